// Stand-in for the torvanix ad SDK's init listener.
package com.torvanix.api;

public interface TorvaNixSDKInitListener {

    void onSuccess();

    void onFail(String msg);
}
