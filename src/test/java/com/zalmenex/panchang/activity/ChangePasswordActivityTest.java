/*
 * Robolectric tests of the change-password screen against the local backend. Each test logs in
 * with its own email and the password "secret1" through LoginActivityTest.logIn, then opens the
 * screen. The login is cleared afterwards. The tests cover a successful change that closes the
 * screen, and the order of refusals on save: empty fields, mismatched passwords, a wrong current
 * password from the server, then a missing network.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.widget.EditText;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.signing.LoginActivityTest;
import com.zalmenex.panchang.utils.LanguagePrefs;
import com.zalmenex.panchang.utils.UtilsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * Expected toasts are read from the language prefs rather than written out, so they follow the
     * current wording.
     */
    private final LanguagePrefs words = UtilsKt.getPrefs().getLanguagePrefs();
    private ChangePasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        Settle.backend();
    }

    @After
    public void tearDown() {
        Settle.signOut();
    }

    private void open(String email) throws Exception {
        LoginActivityTest.logIn(email, "secret1");
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * Each call overwrites all three fields before tapping save, so earlier values never leak into
     * the next check.
     */
    private void change(String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.oldpass)).setText(old);
        ((EditText) screen.findViewById(R.id.newwpass)).setText(fresh);
        ((EditText) screen.findViewById(R.id.conpass)).setText(confirm);
        screen.findViewById(R.id.save).performClick();
    }

    @Test
    public void changesThePasswordAndShowsTheServersMessage() throws Exception {
        open("password.job@mail.example");
        change("secret1", "secret2", "secret2");
        assertTrue(Settle.until(screen::isFinishing, 20));
        // The toast text is the message returned by the backend.
        assertEquals("Your password has now been changed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveChecksEachFieldThenTheServerThenTheNetwork() throws Exception {
        open("password.checks@mail.example");
        // Field checks run in order and stop at the first failure. An empty old password is
        // reported even though the other two fields are valid.
        change("", "secret2", "secret2");
        assertEquals(words.getStr_enter_oldpassword(), ShadowToast.getTextOfLatestToast());
        change("secret1", "", "secret2");
        assertEquals(words.getStr_enter_newpassword(), ShadowToast.getTextOfLatestToast());
        change("secret1", "secret2", "");
        assertEquals(words.getStr_enter_confirm_password(), ShadowToast.getTextOfLatestToast());
        change("secret1", "secret2", "secret3");
        // Every field is filled but the two new entries differ, so the confirm check fails.
        assertEquals(words.getStr_not_match_password(), ShadowToast.getTextOfLatestToast());
        change("wrong", "secret2", "secret2");
        // Valid-looking fields reach the server. Its refusal arrives asynchronously, hence the
        // wait, and the screen stays open.
        assertTrue(Settle.until(() -> "The current password is wrong.".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertFalse(screen.isFinishing());
        // With no active network, the next save is refused right away: the toast is checked
        // without waiting.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        change("secret1", "secret2", "secret2");
        assertEquals(words.getStr_make_sure_device(), ShadowToast.getTextOfLatestToast());
    }
}
