// Stand-in for the Baidu ad SDK's view listener (banner, block, splash). onClick type 1 is a
// close, type 2 a click on the details.
package com.bridetra.alone.ssp.listener;

public interface TimeOutListener {
    void onSuccess(String bid);

    void onFailed(int errorCode);

    void onClick(int type);
}
