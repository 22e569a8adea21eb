/*
 * Checks BaseActivity.enableAllPermission when the system asks for a rationale. The rationale
 * dialog appears first, its positive button leads to one request for five permissions, and
 * granting them reaches the caller's onDone.
 */
package com.zalmenex.panchang.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zalmenex.panchang.Settle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Empty subclass that gives Robolectric a concrete activity carrying only BaseActivity's
     * behaviour.
     */
    public static class Screen extends BaseActivity {
    }

    @Test
    public void allPermissionsAfterARationaleAnswerTheirOwnCallback() {
        // Setting a rationale flag on coarse location makes the request go through the rationale
        // dialog first.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A single-element array lets the anonymous callback record which method ran.
        String[] answer = {""};
        screen.enableAllPermission(new BaseActivity.CallBack() {
            public void onDone() { answer[0] = "done"; }
            public void onCancel() { answer[0] = "cancel"; }
        });
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the request that follows the button click go out before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(5, request.requestedPermissions.length);
        Settle.allow(screen);
        assertEquals("done", answer[0]);
    }
}
