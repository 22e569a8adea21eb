package com.zalmenex.panchang.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * One location fix from the GPS or the network provider, whichever comes first. If neither gives
 * one within the timeout, the newer last known location is reported instead, which may be null.
 * The caller must hold a location permission.
 */
public class MyLocation {
    /**
     * Timeout in milliseconds: 20 seconds.
     */
    private static final long TIMEOUT = 20000;

    /**
     * The timeout runs on the main looper, the same one the listeners are registered on. A fix and
     * the timeout therefore never run at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager lm;
    private LocationResult locationResult;

    private final LocationListener gpsListener = new FixListener();
    private final LocationListener networkListener = new FixListener();

    private final Runnable lastKnown = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            // Listeners are removed first, so a fix arriving afterwards cannot call gotLocation a
            // second time.
            cancelTimer();
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The newer fix wins, and a tie goes to GPS. When both are null, the null network
            // value is reported.
            if (gps != null && (network == null || gps.getTime() >= network.getTime())) {
                locationResult.gotLocation(gps);
            } else {
                locationResult.gotLocation(network);
            }
        }
    };

    /**
     * Returns false when neither provider is enabled; gotLocation is then never called.
     */
    @SuppressLint("MissingPermission")
    public boolean getLocation(Context context, LocationResult result) {
        locationResult = result;
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled) {
            return false;
        }
        if (gpsEnabled) {
            // Zero minimum time and distance deliver the first update at once; that first fix ends
            // the lookup.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, Looper.getMainLooper());
        }
        if (networkEnabled) {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener, Looper.getMainLooper());
        }
        handler.postDelayed(lastKnown, TIMEOUT);
        return true;
    }

    /**
     * Stops the lookup; gotLocation is not called after this.
     */
    public void cancelTimer() {
        handler.removeCallbacks(lastKnown);
        // lm is null until getLocation has run once.
        if (lm != null) {
            lm.removeUpdates(gpsListener);
            lm.removeUpdates(networkListener);
        }
    }

    private class FixListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // The first fix from either provider wins. cancelTimer drops both listeners and the
            // timeout.
            cancelTimer();
            locationResult.gotLocation(location);
        }
    }

    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
