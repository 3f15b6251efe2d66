// Stand-in for the Baidu game platform's callback: answers arrive as a JSON string.
package com.bridetra.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String response);
}
