// Stand-in for the h5ad SDK's listener for a shown ad.
package com.magich5;

public interface H5Listener {
    void onShowed(String gameId);

    void onClosed(String gameId, boolean isShow);

    void onError(String gameId, int code, String msg);
}
