package com.briravik.android.internal;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides a hook for shutting off Heap when an unhandled exception or error occurs, thereby
 * rendering it invisible to the host app.
 */
public final class HeapBailer {
    private static final String EXT_TAG = "Heap";

    private static final AtomicBoolean bailCalled = new AtomicBoolean(false);
    /**
     * Set only after the store is closed, so hasBailed() turns true once bailing has finished;
     * bailCalled alone decides whether bail() proceeds.
     */
    private static volatile boolean bailed = false;

    private static Persist persist;

    /** Sets the persistence store that is closed when bailing. */
    public static void setPersist(Persist persist) {
        HeapBailer.persist = persist;
    }

    /** Query if we've been bailed. */
    public static boolean hasBailed() {
        return bailed;
    }

    /**
     * Bails on Heap, rendering it invisible to host. Call on unhandled exceptions or errors so that
     * Heap failures don't spill out to the host app.
     */
    public static void bail(Throwable t) {
        try {
            // If we've already bailed, don't ever bail again. This eliminates recursive bailing.
            if (!bailCalled.compareAndSet(false, true)) {
                return;
            }

            Log.e(EXT_TAG, "Disabling Heap due to unhandled exception/error:\n"
                          + Log.getStackTraceString(t));

            if (persist != null) {
                persist.close();
            }

            bailed = true;
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable e) {
            // Do nothing
        }
    }

    /**
     * Reset internal state.
     */
    static void reset() {
        bailCalled.set(false);
        bailed = false;
    }

}
