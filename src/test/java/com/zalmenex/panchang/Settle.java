package com.zalmenex.panchang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.UtilsKt;

import standin.backend.BackendServer;

/** Test support: the backend stand-in in the test JVM, and the main looper run while background work finishes. */
public final class Settle {
    private Settle() {
    }

    /**
     * Started from the JVM's own class loader: time4j finds no code source for classes Robolectric loads. Retrofit
     * picks its platform once, by the VM's name: as on a phone, its callbacks then run on the main looper.
     */
    public static void backend() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass(BackendServer.class.getName()).getMethod("start").invoke(null);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, Settle.class.getClassLoader());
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
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds, at most the given seconds of real time. */
    public static boolean until(java.util.function.BooleanSupplier condition, double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }
}
