/*
 * Wraps an OkHttp response body so that every read through its source reports three things to a
 * ProgressListener: the running byte count, the declared length and whether the end was reached.
 * The content type and the length come straight from the wrapped body. source() builds the
 * counting source once and returns the same one after that, so the count runs across every read of
 * the body.
 */
package com.zalmenex.panchang.retrofit;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and tells the listener how many bytes have been read each time more of
 * it is read; done is true once the body is exhausted.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * Built on the first source() call and then reused, so the count in totalBytesRead is never
     * reset by a second call.
     */
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A return of -1 marks end of stream and adds nothing. For example, reads of
                    // 8192, 1808 and -1 give totals of 8192, 10000 and 10000, and done is true
                    // only on the third.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength() is -1 when the length is unknown, and it is passed on to the
                    // listener unchanged.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
