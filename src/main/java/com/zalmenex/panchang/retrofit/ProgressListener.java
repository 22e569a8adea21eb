/*
 * Callback that both network interceptors hand to ProgressResponseBody to report bytes read,
 * length and completion.
 */
package com.zalmenex.panchang.retrofit;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
