package com.zalmenex.panchang;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.UtilsKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import standin.backend.BackendServer;

/** Test support: the backend stand-in in the test JVM, the main looper run while background work finishes, and the phone's location. */
public final class Settle {
    private Settle() {
    }

    /**
     * Started from the JVM's own class loader: time4j finds no code source for classes Robolectric loads. Retrofit
     * picks its platform once, by the VM's name: as on a phone, its callbacks then run on the main looper.
     */
    public static void backend() throws Exception {
        // Started by reflection on the system loader's copy of the class. Calling
        // BackendServer.start() directly would start the copy Robolectric loaded.
        ClassLoader.getSystemClassLoader().loadClass(BackendServer.class.getName()).getMethod("start").invoke(null);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // initialize=true runs Platform's static setup now, while the VM name reads Dalvik. It
        // does so in the test loader's copy, which the app code uses.
        Class.forName("retrofit2.Platform", true, Settle.class.getClassLoader());
        // The real name is restored at once; the platform already chosen stays.
        System.setProperty("java.vm.name", vm);
    }

    /** Clears what a login stores: the session token, the profile id and the email. */
    public static void signOut() {
        NativeUtils.setUserToken("");
        UtilsKt.getPrefs().setMasterProfileId("");
        UtilsKt.getPrefs().setEmailId("");
    }

    /** Runs the main looper for the given seconds of its clock, letting threads and AsyncTasks finish their work. */
    public static void run(double seconds) throws InterruptedException {
        // Each step sleeps 20 ms of real time and advances the looper clock by 100 ms. run(2) is
        // 20 steps: 400 ms real and 2 s looper. Fractions round up to the next 100 ms.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            // idleFor only advances the looper clock, so the real sleep gives background threads
            // time to progress.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Answers the screen's pending permission request as the phone's allow does (PERMISSION_GRANTED is 0). */
    public static void allow(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Location permission withheld and the GPS provider turned on or off; the network provider off. */
    public static ShadowLocationManager providers(boolean gps) {
        // Denied first, so the screen has to ask again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return location;
    }

    /** A GPS fix at the given place, then half a second of the main looper. */
    public static void fix(double lat, double lon) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Both timestamps are set to now, so the fix reads as current by either clock.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        run(0.5);
    }

    /** Runs the main looper until the condition holds, at most the given seconds of real time. */
    public static boolean until(java.util.function.BooleanSupplier condition, double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline, so one that already holds returns true
            // even with 0 seconds.
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }
}
