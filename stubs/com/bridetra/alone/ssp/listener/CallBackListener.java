// Stand-in for the Baidu ad SDK's video listener. onClick position 1 is the close.
package com.bridetra.alone.ssp.listener;

public interface CallBackListener {
    void onReady();

    void onFailMsg(String msg);

    void onComplete();

    void onClick(int position);
}
