/*
 * Pairs a protobuf request message with an optional handler and response parser. writeTo
 * serializes the message for sending, and handleResponse turns the raw reply bytes into a parsed
 * message when it can, then passes the status, endpoint, parsed result and any error to the
 * handler.
 */
package com.briravik.android.internal;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

public class ProtobufRequest<REQ extends MessageLite, RES extends MessageLite> {
    public interface ResponseHandler<RES extends MessageLite> {
        void handleResponse(int responseCode, URL endpoint, RES response, Exception e);
    }

    private static final String TAG = "HeapProtobufRequest";

    private final REQ message;
    private final ResponseHandler<RES> handler;
    /**
     * Null when built with the two-argument constructor, so the handler then gets a null response.
     */
    private final Parser<RES> parser;

    public ProtobufRequest(REQ message, ResponseHandler<RES> handler) {
        this(message, handler, null /* parser */);
    }

    public ProtobufRequest(REQ message, ResponseHandler<RES> handler, Parser<RES> parser) {
        this.message = message;
        this.handler = handler;
        this.parser = parser;
    }

    public void writeTo(OutputStream os) throws IOException {
        message.writeTo(os);
    }

    public void handleResponse(int responseCode, URL endpoint, byte[] response, Exception e) {
        if (handler == null) {
            return;
        }

        RES parsedResponse = null;
        try {
            // Parsing is skipped after an earlier error or when the body is null.
            if (e == null && parser != null && response != null) {
                parsedResponse = parser.parseFrom(response);
            }
        } catch (InvalidProtocolBufferException protoException) {
            // A malformed body becomes the error given to the handler.
            e = protoException;
            Log.e(TAG, "Failed to parse response for " + endpoint + " (response code = "
                  + responseCode + ").");
        } finally {
            // Runs from finally, so the handler is called even when parsing throws.
            handler.handleResponse(responseCode, endpoint, parsedResponse, e);
        }
    }

    public REQ getMessage() {
        return message;
    }
}
