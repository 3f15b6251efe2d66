// Stand-in for the Baidu ad SDK's init listener: code 0 means the SDK is ready.
package com.bridetra.alone.ssp.listener;

public interface InitListener {
    void onBack(int code, String msg);
}
