/*
 * Checks the splash screen's routing: it goes to the help walkthrough until FLAG_HELPER_SCREENS is
 * set, then to the calendar, and it starts that screen once after a delay that Settle.run(1.1)
 * lets pass. It also checks that leaving and returning within the delay still starts one screen
 * and that backing out starts none. A separate test checks that the help layout binding carries
 * the expected view ids.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.databinding.ActivityHelpBinding;
import com.zalmenex.panchang.walkthrough.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void layoutInflatesWithTheCommittedIds() {
        ActivityHelpBinding binding = ActivityHelpBinding.inflate(LayoutInflater.from(app));
        assertEquals(R.id.bt, binding.bt.getId());
        assertEquals(R.id.login, binding.login.getId());
    }

    @Test
    public void firstRunShowsHelpAndLaterRunsTheCalendar() throws Exception {
        assertEquals(HelpActivity.class.getName(), launch());
        // The flag lives in the USER_REGISTERATION preferences; once it is true, the splash goes
        // to the calendar instead of help.
        app.getSharedPreferences("USER_REGISTERATION", 0).edit().putBoolean("FLAG_HELPER_SCREENS", true).apply();
        assertEquals(PanchangCalendarActivity.class.getName(), launch());
    }

    @Test
    public void leavingWithinTheDelayStartsTheNextScreenOnceOrNotAtAll() throws Exception {
        // A splash paused, stopped and resumed before the delay ends must start help exactly once;
        // the null read shows that no second start was queued.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().restart().resume();
        Settle.run(1.1);
        assertEquals(HelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Backing out and destroying the splash before the delay must cancel the pending start.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Settle.run(1.1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds a splash, lets its delay run out, and returns the class name of the screen it
     * started; it throws a NullPointerException if nothing was started.
     */
    private String launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Settle.run(1.1);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
