// Stand-in for Google Places' AutocompleteActivityMode; the stand-in picker is always full screen.
package com.google.android.libraries.places.widget.model;

/**
 * No OVERLAY here, unlike the SDK's enum.
 */
public enum AutocompleteActivityMode { FULLSCREEN }
