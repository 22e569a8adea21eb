// Phone stand-in (stands for the device of the start command): boots the app on Robolectric and follows its screens by command.
package standin.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone under the start command (stubs/phone/start.sh): Android's launcher and
 * activity manager, screen, finger and GPS, on Robolectric. It boots the app as a launcher does,
 * follows its activities, reads commands on standard input and prints the screen after each.
 * Not a test: its one method is the session, run from main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {Phone.AffinityShadow.class, Phone.NoGeocoder.class})
public class Phone {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Activity.finishAffinity also finishes the activities below in the task. */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static final Set<Activity> affinity = Collections.newSetFromMap(new IdentityHashMap<>());

        @RealObject
        private Activity real;

        @Implementation
        @Override
        protected void finishAffinity() {
            affinity.add(real);
            super.finishAffinity();
        }
    }

    /** No geocoding service runs on this phone: as on a device without one, a lookup fails with an IOException. */
    @Implements(Geocoder.class)
    public static class NoGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            throw new IOException("Service not Available");
        }
    }

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final List<String> leaving = new ArrayList<>();
    private double[] place;
    private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void session() throws Exception {
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ShadowAlarmManager.setAutoSchedule(true);
        // Every media source reports a fixed duration of 2000 ms and a preparation delay of 100
        // ms, whatever it holds, whereas a real player reads both from the media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 100)); // plays any stream
        String vm = System.getProperty("java.vm.name"); // Retrofit picks its platform by the VM's name: as on a phone,
        System.setProperty("java.vm.name", "Dalvik"); // its callbacks then run on the main looper
        Class.forName("retrofit2.Platform", true, Phone.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                command(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + (e.getMessage() == null ? e : e.getMessage()));
            }
            settle();
            print();
        }
    }

    private void command(String line) throws Exception {
        String[] word = line.split("\\s+", 3);
        Activity top = top();
        switch (word[0]) {
            case "tap" -> click(word.length > 1 && line.indexOf('"') > 0
                    ? byText(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')))
                    : byId(word[1]));
            case "type" -> ((TextView) byId(word[1])).setText(word.length > 2 ? word[2] : "");
            case "back" -> {
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else if (popup() != null) {
                    popup().dismiss();
                } else if (top != null) {
                    top.onBackPressed();
                }
            }
            case "wait" -> {
                // The wait sleeps in real time and advances the main looper by the same amount in
                // steps of at most 50 ms, so it does not skip ahead instantly the way an idle
                // emulator clock would.
                long ms = (long) (Double.parseDouble(word[1]) * 1000);
                for (long step, done = 0; done < ms; done += step) {
                    step = Math.min(50, ms - done);
                    Thread.sleep(step);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                    if (place != null && (done + step) % 1000 < step) {
                        fix();
                    }
                    settle();
                }
            }
            case "allow", "deny" -> {
                PermissionsRequest request = pending();
                if (request == null) {
                    throw new IllegalStateException("no permission request");
                }
                int[] results = new int[request.requestedPermissions.length];
                // One answer covers every permission in the request, unlike the system dialog,
                // which asks about each permission group in turn and lets some be granted and
                // others denied.
                Arrays.fill(results, word[0].equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (word[0].equals("allow")) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(request.requestedPermissions);
                }
                seen.add(request);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            case "gps" -> {
                place = new double[] {Double.parseDouble(word[1]), Double.parseDouble(word[2])};
                fix();
            }
            case "screen" -> {
                View screen = top().getWindow().getDecorView();
                Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(shot);
                screen.draw(canvas); // the first frame starts the layout animations, which the shot shows ended
                settleAnimations(screen);
                screen.draw(canvas);
                windows().forEach((kind, window) -> {
                    if (window != screen) {
                        // Dialogs get a fixed dim of 0x99 alpha, whereas a device takes the dim
                        // amount from the dialog's window attributes. Popups get no dim at all.
                        canvas.drawColor(kind.equals("dialog") ? 0x99000000 : 0);
                        canvas.save();
                        // Every dialog and popup is drawn centred on the screen. On a device a
                        // popup appears at its anchor or at the location it was shown at, and a
                        // dialog follows its window gravity.
                        canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                        window.draw(canvas);
                        canvas.restore();
                    }
                });
                try (OutputStream out = new FileOutputStream(word[1])) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("wrote " + word[1]);
            }
            default -> throw new IllegalArgumentException("commands: tap ID, tap \"TEXT\", type ID TEXT, back, wait SECONDS, allow, deny, gps LAT LON, screen FILE.png, quit");
        }
    }

    /** Ends the views' running animations (a layout animation's fade-in): the shot shows the settled screen. */
    private static void settleAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                settleAnimations(group.getChildAt(i));
            }
        }
    }

    /** A location fix from both providers, as they give one each second once location is on. */
    private void fix() {
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setLocationEnabled(true);
        for (String provider : List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            location.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(place[0]);
            fix.setLongitude(place[1]);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle(); // each provider's fix comes at its own moment
        }
    }

    /** Runs what is due on the main looper and carries out the activity starts and finishes it asked for. */
    private void settle() {
        for (boolean moved = true; moved; ) {
            shadowOf(Looper.getMainLooper()).idle();
            IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            moved = next != null;
            if (moved) {
                start(next.intent, next.requestCode);
                continue;
            }
            for (Screen screen : stack) {
                if (screen.controller.get().isFinishing()) {
                    finish(screen);
                    moved = true;
                    break;
                }
            }
        }
    }

    /** The app's activity that the intent opens, or null when it leaves the app. */
    private Class<? extends Activity> activity(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            return component == null || !component.getPackageName().equals(app.getPackageName())
                    ? null : Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> type = activity(intent);
        if (type == null) {
            Screen top = stack.peek();
            // A permission request opens no system dialog here. The request stays pending until an
            // allow or deny command answers it, and the activity is neither paused nor stopped
            // meanwhile.
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                // No other app opens here. The intent, or the one wrapped inside a chooser, is
                // only recorded and printed. The current screen then stops and comes back at once
                // with RESULT_CANCELED, as if the user had returned straight away.
                leaving.add((inner == null ? intent : inner).toUri(0));
                if (top != null && top.resumed) {
                    top.controller.pause().stop();
                    comeBack(top, requestCode, Activity.RESULT_CANCELED, null);
                }
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // Every screen already on the stack is marked finishing before the new activity is
            // pushed. Those screens are destroyed by the next settle, which runs after the new
            // screen is already showing.
            stack.forEach(screen -> screen.controller.get().finish());
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(screen -> screen.controller.get().getClass() == type)) {
            for (Screen screen : stack) {
                screen.controller.get().finish();
                if (screen.controller.get().getClass() == type) {
                    break;
                }
            }
        }
        Screen below = stack.peek();
        if (below != null && below.resumed) {
            below.controller.pause();
        }
        stack.push(new Screen(Robolectric.buildActivity(type, intent), requestCode));
        roots();
        stack.peek().controller.setup();
        if (below != null && below.resumed) {
            below.controller.stop();
            below.resumed = false;
        }
    }

    private void finish(Screen screen) {
        Activity activity = screen.controller.get();
        boolean top = screen == stack.peek();
        if (screen.resumed) {
            screen.controller.pause();
        }
        stack.remove(screen);
        roots();
        Screen below = stack.peek();
        if (top && below != null && !below.controller.get().isFinishing()) {
            comeBack(below, screen.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        if (screen.resumed) {
            screen.controller.stop();
        }
        screen.controller.destroy();
        if (AffinityShadow.affinity.remove(activity)) {
            // Every screen still on the stack is finished, whatever its affinity and position.
            // Android finishes only the activities below in the same task that share the caller's
            // affinity.
            stack.forEach(other -> other.controller.get().finish());
        }
    }

    /** The stopped screen shows again, with the result of what it started for one. */
    private void comeBack(Screen screen, int requestCode, int resultCode, Intent data) {
        screen.controller.restart();
        if (requestCode >= 0) {
            shadowOf(screen.controller.get()).internalCallDispatchActivityResult(null, requestCode, resultCode, data);
        }
        screen.controller.resume().topActivityResumed(true);
        screen.resumed = true;
    }

    private void roots() {
        // Only the bottom screen of the single stack counts as task root, because this phone keeps
        // all of the app's activities in one task.
        stack.forEach(screen -> shadowOf(screen.controller.get()).setIsTaskRoot(screen == stack.peekLast()));
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private PermissionsRequest pending() {
        PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        return request == null || seen.contains(request) ? null : request;
    }

    /** The windows on screen, the uppermost first. */
    private Map<String, View> windows() {
        Map<String, View> windows = new LinkedHashMap<>();
        if (dialog() != null) {
            windows.put("dialog", dialog().getWindow().getDecorView());
        }
        if (popup() != null) {
            windows.put("popup", popup().getContentView());
        }
        if (top() != null) {
            windows.put("activity", top().getWindow().getDecorView());
        }
        return windows;
    }

    private void print() {
        System.out.println("screen: " + (top() == null ? "(none: the app has closed)" : top().getClass().getName().replace(app.getPackageName() + ".", "")));
        windows().forEach((kind, window) -> {
            if (!kind.equals("activity")) {
                System.out.println(kind + ":");
            }
            walk(window, "  ");
        });
        if (ShadowToast.getLatestToast() != null && seen.add(ShadowToast.getLatestToast())) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Notification> notes = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (!notes.isEmpty() && seen.add(notes.get(notes.size() - 1))) {
            Notification note = notes.get(notes.size() - 1);
            System.out.println("notification: " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + note.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (pending() != null) {
            System.out.println("permission request: " + String.join(", ", pending().requestedPermissions));
        }
        leaving.forEach(uri -> System.out.println("leaving the app: " + uri));
        leaving.clear();
        System.out.flush();
    }

    private void walk(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view)) {
            return;
        }
        String text = null;
        if (view instanceof TextView t) {
            text = t.getText().length() > 0 ? quote(t.getText()) : t.getHint() != null && t.getHint().length() > 0 ? "hint " + quote(t.getHint()) : null;
            if (text != null && view instanceof CompoundButton c) {
                text = (c.isChecked() ? "[x] " : "[ ] ") + text;
            }
        } else if (view instanceof ImageView && view.isClickable() && name(view) != null) {
            text = "(image)";
        }
        if (text != null) {
            System.out.println(indent + (label(view) == null ? "" : label(view) + ": ") + text + (view instanceof EditText ? " (field)" : ""));
        }
        if (view instanceof ViewGroup group) {
            // Only the rows a list has laid out are printed. As on a device, a RecyclerView or
            // AdapterView holds children just for the rows currently in view, so rows scrolled
            // away are not listed.
            boolean list = group instanceof RecyclerView || group instanceof AdapterView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (list) {
                    System.out.println(indent + "row " + (i + 1) + ":");
                }
                walk(group.getChildAt(i), list ? indent + "  " : indent);
            }
        }
    }

    /** Off-screen pages (a ViewPager's neighbours) are not shown; what lies below in a scroll view is. */
    private boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + view.getWidth() > 0 && at[0] < view.getRootView().getWidth();
    }

    /** The view's id name, or else that of the clickable container it is in. */
    private String label(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View parent ? parent : null) {
            if (name(v) != null && (v == view || v.isClickable())) {
                return name(v);
            }
        }
        return null;
    }

    private String name(View view) {
        try {
            return view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String quote(CharSequence text) {
        return "\"" + text.toString().replace("\n", "\\n") + "\"";
    }

    private View byId(String name) {
        for (View window : windows().values()) {
            for (String pkg : List.of(app.getPackageName(), "android")) {
                int id = app.getResources().getIdentifier(name, "id", pkg);
                View view = id == 0 ? null : window.findViewById(id);
                if (view != null && view.isShown()) {
                    return view;
                }
            }
            View tagged = window.findViewWithTag(name);
            if (tagged != null && tagged.isShown()) {
                return tagged;
            }
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    private View byText(String text) {
        List<TextView> all = new ArrayList<>();
        windows().values().forEach(window -> collect(window, all));
        for (TextView view : all) {
            if (view.getText().toString().trim().equalsIgnoreCase(text)) {
                return view;
            }
        }
        for (TextView view : all) {
            if (view.getText().toString().toLowerCase().contains(text.toLowerCase())) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view shows \"" + text + "\"");
    }

    private void collect(View view, List<TextView> all) {
        if (view.getVisibility() == View.VISIBLE && onScreen(view)) {
            if (view instanceof TextView t) {
                all.add(t);
            }
            if (view instanceof ViewGroup group) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), all);
                }
            }
        }
    }

    /** Taps the view, or its nearest clickable ancestor, or the list row it is in. */
    private void click(View view) {
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView<?> list) {
                list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
                return;
            }
            if (v.isClickable() || !(v.getParent() instanceof View)) {
                if (!v.isEnabled()) {
                    throw new IllegalStateException((name(v) == null ? "the view" : name(v)) + " is not enabled");
                }
                v.performClick();
                return;
            }
        }
    }
}
