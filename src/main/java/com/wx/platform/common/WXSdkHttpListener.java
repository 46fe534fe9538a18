package com.wx.platform.common;

/**
 * Answer of a WXSdkHttpTask, on the main thread: the body (null when the request failed), or
 * the cancellation.
 */
public interface WXSdkHttpListener {
    /**
     * The response is null for a non-200 status or any exception during the post.
     */
    void onResponse(String response);

    void onCancelled();
}
