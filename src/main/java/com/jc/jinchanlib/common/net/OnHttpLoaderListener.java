package com.jc.jinchanlib.common.net;

import com.jc.jinchanlib.JCError;

/**
 * The outcome of one of the SDK's requests, delivered on the main thread.
 */
public interface OnHttpLoaderListener {

    void onLoadStart(int reqCode);

    void onLoadFinish(int reqCode, Object result);

    void onLoadError(int reqCode, String msg, JCError errorCode);

    void onLoadCanceled(int reqCode);
}
