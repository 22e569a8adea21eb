/*
 * Robolectric tests for the forgot-password screen. setUp calls Settle.backend() and opens
 * Activity_ForgetPassword, and tearDown signs out. The reset helper types an email into the
 * oldpass field and clicks login. A known email, logged in first through LoginActivityTest.logIn,
 * must close the screen with the password-sent message and start LoginActivity. A malformed email
 * is rejected with a toast at once, and an unknown one shows the server's text while the screen
 * stays open.
 */
package com.zalmenex.panchang.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.UtilsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_ForgetPasswordTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity_ForgetPassword forget;

    @Before
    public void setUp() throws Exception {
        Settle.backend();
        forget = Robolectric.buildActivity(Activity_ForgetPassword.class).setup().get();
    }

    @After
    public void tearDown() {
        Settle.signOut();
    }

    private void reset(String email) {
        ((EditText) forget.findViewById(R.id.oldpass)).setText(email);
        forget.findViewById(R.id.login).performClick();
    }

    @Test
    public void aKnownEmailIsToldThePasswordWasSentAndGoesBackToLogin() throws Exception {
        LoginActivityTest.logIn("forget.job@mail.example", "secret1");
        // Clears the activities the login started, so the next started activity is the one this
        // screen starts.
        shadowOf(app).clearNextStartedActivities();
        reset("forget.job@mail.example");
        assertTrue(Settle.until(forget::isFinishing, 20));
        assertEquals(UtilsKt.getPrefs().getLanguagePrefs().getStr_pasword_sent(), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMalformedEmailIsCheckedAndAnUnknownOneShowsTheServersMessage() throws Exception {
        // "nobody@" fails the local email check, so the toast is read right away without waiting.
        reset("nobody@");
        assertEquals(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_email(), ShadowToast.getTextOfLatestToast());
        reset("forget.nobody@mail.example");
        assertTrue(Settle.until(() -> "No account uses this email address.".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertFalse(forget.isFinishing());
    }
}
