/*
 * Robolectric tests of the account-deletion screen. One test clicks the confirm button under a
 * token the backend refuses. The other reaches the screen from Settings and checks three things:
 * only the exact word DELETE removes the account, the session is then cleared, and the calendar
 * opens. setUp calls Settle.backend() before touching preferences, pins the location to Mumbai
 * with location services off, and empties the delete-account text, so each test starts from the
 * same stored state.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.LocationPref;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Settle.backend();
        LocationPref place = UtilsKt.getLocationPref();
        place.setEnabled(false);
        place.setLatitude("19.076");
        place.setLongitude("72.8777");
        // 19800 seconds is the +5:30 offset, 5.5 × 3600.
        place.setLocationOffset("19800");
        UtilsKt.getPrefs().setDeleteAccountSet("");
    }

    /**
     * Reads the current text of the view with the given id; the cast fails if that view is not a
     * TextView.
     */
    private String text(DeleteAccountActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aRefusedDeleteClosesTheOverlayAndSaysSo() throws Exception {
        // No confirmation text is typed here; the click on ButtonSet goes out under this token.
        // The overlay must show at once and be gone once a toast has appeared.
        NativeUtils.setUserToken("no-such-token");
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        screen.findViewById(R.id.ButtonSet).performClick();
        assertTrue(ProgressHUD.isShowing(screen));
        // The wait is bounded by 20 and its result is not asserted; if no toast came, the
        // assertions after it fail instead.
        Settle.until(() -> ShadowToast.getLatestToast() != null, 20);
        assertFalse(ProgressHUD.isShowing(screen));
        assertEquals("Something went wrong,Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theTypedCodeMustMatchBeforeTheAccountIsDeletedAndTheSessionEnds() throws Exception {
        SettingsActivityTest.logIn(app, "delete.me@home.example");
        SettingsActivity settings = SettingsActivityTest.loaded();
        settings.findViewById(R.id.lldelete).performClick();
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Delete account", text(screen, R.id.textViewTitle1));
        assertEquals("Delete my account", text(screen, R.id.btn_delete));
        screen.findViewById(R.id.btn_delete).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_delete_confirmation).getVisibility());
        assertEquals("Type DELETE below to confirm. This cannot be undone.", text(screen, R.id.textdesc));

        ((TextView) screen.findViewById(R.id.delete_code)).setText("DELET");
        // The typed text is one letter short, so the mismatch toast appears; after Settle.run(1)
        // the screen must still be open, so nothing closed it.
        screen.findViewById(R.id.ButtonSet).performClick();
        assertEquals("The text does not match DELETE.", ShadowToast.getTextOfLatestToast());
        Settle.run(1);
        assertFalse(screen.isFinishing());

        ((TextView) screen.findViewById(R.id.delete_code)).setText("DELETE");
        screen.findViewById(R.id.ButtonSet).performClick();
        assertTrue(Settle.until(screen::isFinishing, 20));
        Intent calendar = shadowOf(app).getNextStartedActivity();
        assertEquals(PanchangCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // After deletion the token and the master profile id both read as empty strings, not null.
        assertEquals("", NativeUtils.getUserToken());
        assertEquals("", UtilsKt.getPrefs().getMasterProfileId());
    }
}
