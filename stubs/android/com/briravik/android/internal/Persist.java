// Stand-in for the Heap analytics SDK's event store (not served): the stand-in keeps no events, so close() has nothing to release.
package com.briravik.android.internal;

public class Persist {
    public void close() {
    }
}
