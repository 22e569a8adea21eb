/*
 * Robolectric tests for the login screen, whose public logIn helper other tests call to get a
 * signed-in session. submit types the email and password and clicks login. The tests cover the
 * local checks (email form, blank password, no network), the eye toggle on the password field and
 * the server's error messages. They also check where a successful login goes next, which depends
 * on whether a latitude is stored. setUp calls Settle.backend(), and tearDown signs out and clears
 * the latitude.
 */
package com.zalmenex.panchang.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.activity.PanchangCalendarActivity;
import com.zalmenex.panchang.activity.SetPrimaryLocationHelper;
import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.LanguagePrefs;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.UtilsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LanguagePrefs words = UtilsKt.getPrefs().getLanguagePrefs();

    @Before
    public void setUp() throws Exception {
        Settle.backend();
    }

    @After
    public void tearDown() {
        Settle.signOut();
        App.Companion.getLocationPref().setLatitude("");
    }

    /** Logs in on the Login screen, as from Help; returns the screen once the session is stored and it has closed. */
    public static LoginActivity logIn(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, email, password);
        // Waits first for a non-empty user token, then for the screen to finish, each with limit
        // 20. A failed wait fails the calling test.
        assertTrue(Settle.until(() -> !NativeUtils.getUserToken().isEmpty(), 20));
        assertTrue(Settle.until(login::isFinishing, 20));
        return login;
    }

    private static void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginStoresTheSessionThenOpensTheCalendar() throws Exception {
        // A stored latitude sends the finished login to the calendar. The no-place test leaves it
        // empty and gets SetPrimaryLocationHelper instead.
        App.Companion.getLocationPref().setLatitude("19.076");
        LoginActivity login = logIn("login.job@mail.example", "secret1");
        assertEquals("login.job@mail.example", UtilsKt.getPrefs().getEmailId());
        assertFalse(UtilsKt.getPrefs().getMasterProfileId().isEmpty());
        assertTrue(Settle.until(login::isFinishing, 20));
        assertEquals(PanchangCalendarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitChecksEmailPasswordAndNetworkAndTheEyeShowsThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "someone@", "secret1");
        assertEquals(words.getStr_valid_email(), ShadowToast.getTextOfLatestToast());
        // A single space counts as no password and gets the enter-password message.
        submit(login, "someone@mail.example", " ");
        assertEquals(words.getStr_enter_password(), ShadowToast.getTextOfLatestToast());
        // With no active network, a submit that passes the other checks stops with the
        // make_sure_device message.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit(login, "someone@mail.example", "secret1");
        assertEquals(words.getStr_make_sure_device(), ShadowToast.getTextOfLatestToast());

        EditText pass = login.findViewById(R.id.pass);
        // The first click removes the transformation so the password shows; the second puts
        // PasswordTransformationMethod back.
        login.findViewById(R.id.lay_img_pwd).performClick();
        assertNull(pass.getTransformationMethod());
        login.findViewById(R.id.lay_img_pwd).performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aLoginWithNoSavedPlaceGoesOnToSetOne() throws Exception {
        // No latitude is set here, and tearDown clears any, so the login goes on to setting a
        // place.
        logIn("login.noplace@mail.example", "secret1");
        assertEquals(SetPrimaryLocationHelper.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedPostShowsTheNetworkMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // BackendServer is stopped by reflection on the copy loaded by the system class loader
        // rather than one loaded by Robolectric's sandbox loader.
        ClassLoader.getSystemClassLoader().loadClass(BackendServer.class.getName()).getMethod("stop").invoke(null);
        try {
            submit(login, "login.down@mail.example", "secret1");
            // With the server down, the post fails and shows the same message as having no
            // network.
            assertTrue(Settle.until(() -> words.getStr_make_sure_device().equals(ShadowToast.getTextOfLatestToast()), 20));
        } finally {
            // Restarting in finally keeps the backend up for later tests even if the wait fails.
            Settle.backend();
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        // A first login with secret1 succeeds, so the later rejection of secret2 comes from the
        // password alone.
        logIn("login.wrong@mail.example", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "login.wrong@mail.example", "secret2");
        assertTrue(Settle.until(() -> "The password is wrong.".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertFalse(login.isFinishing());
    }
}
