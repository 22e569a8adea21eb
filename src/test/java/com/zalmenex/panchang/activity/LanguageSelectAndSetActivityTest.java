/*
 * Robolectric tests of the language picker. pick opens the list from an intent, taps one row and
 * waits until the screen either closes or drops its progress overlay. The tests then read the
 * texts saved in LanguagePrefs and those shown on Settings and the calendar. An accepted row
 * closes the picker and replaces the texts, while the one-row Klingon list keeps the picker open
 * and leaves the saved texts as they were. setUp pins the location to Mumbai with location
 * services off.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.LanguagePrefs;
import com.zalmenex.panchang.utils.LocationPref;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectAndSetActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Obtained once per test instance; every assertion after a pick reads through this same
     * LanguagePrefs object.
     */
    private final LanguagePrefs texts = UtilsKt.getPrefs().getLanguagePrefs();

    @Before
    public void setUp() throws Exception {
        Settle.backend();
        LocationPref place = UtilsKt.getLocationPref();
        place.setEnabled(false);
        place.setLocationName("Mumbai");
        place.setLatitude("19.076");
        place.setLongitude("72.8777");
        place.setLocationOffset("19800");
    }

    private LanguageSelectAndSetActivity pick(Intent list, int row) throws Exception {
        LanguageSelectAndSetActivity languages = Robolectric.buildActivity(LanguageSelectAndSetActivity.class, list).setup().get();
        RecyclerView rows = languages.findViewById(R.id.recycler_languages);
        // Measures and lays the list out at 1000 by 1000 so that findViewHolderForAdapterPosition
        // has row holders to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Waits for either outcome: an accepted language closes the screen, a refused one only
        // hides the overlay. Callers use isFinishing to tell the two apart.
        Settle.until(() -> languages.isFinishing() || !ProgressHUD.isShowing(languages), 20);
        return languages;
    }

    @Test
    public void aRefusedLanguageKeepsTheSavedName() throws Exception {
        UtilsKt.getPrefs().setLanguage("English");
        assertFalse(pick(new Intent(app, LanguageSelectAndSetActivity.class)
                .putExtra("languageListString", "[{\"LanguageName\":\"Klingon\",\"LanguageKey\":\"tlh\"}]"), 0).isFinishing());
        assertEquals("English", UtilsKt.getPrefs().getLanguage());
    }

    @Test
    public void aLanguageRowReplacesTheTextsOnSettingsAndTheCalendar() throws Exception {
        UtilsKt.getPrefs().setDeleteAccountSet("");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // The delete-account text was emptied just above; its becoming non-empty is taken as the
        // sign that Settings has finished loading.
        assertTrue(Settle.until(() -> !UtilsKt.getPrefs().getDeleteAccountSet().isEmpty(), 20));
        settings.findViewById(R.id.lay_language).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        // Settings is paused and stopped while the picker runs, then restarted and resumed below,
        // where it must show the new texts.
        controller.pause().stop();

        // Row 1 of the list Settings sent is Hindi and row 0 is English, as the later assertions
        // show.
        assertTrue(pick(list, 1).isFinishing());
        assertEquals("सेटिंग्स", texts.getStr_settings());
        assertEquals("भाषा", texts.getStr_language());
        assertEquals("स्थान:", texts.getStr_location());
        assertEquals("कृपया अपना पहला नाम डालें", texts.getStr_please_enter_your_first_name());
        assertEquals("कृपया अपना उपनाम डालें", texts.getStr_please_enter_your_last_name());
        assertEquals("पंचांग - वैदिक कैलेंडर", texts.getApp_name());
        controller.restart().resume();
        assertEquals("सेटिंग्स", ((TextView) settings.findViewById(R.id.tvPageName)).getText().toString());
        assertEquals("Hindi", ((TextView) settings.findViewById(R.id.select_language)).getText().toString());
        assertEquals("स्थान सेट करें", ((TextView) settings.findViewById(R.id.txt_hint_set_location)).getText().toString());
        PanchangCalendarActivity calendar = Robolectric.buildActivity(PanchangCalendarActivity.class).setup().get();
        assertEquals("उन्नत उपकरण", ((TextView) calendar.findViewById(R.id.txt_title1)).getText().toString());

        // A refused pick after Hindi keeps the Hindi texts; picking row 0 from the Settings list
        // afterwards brings back the English ones.
        assertFalse(pick(new Intent(app, LanguageSelectAndSetActivity.class)
                .putExtra("languageListString", "[{\"LanguageName\":\"Klingon\",\"LanguageKey\":\"tlh\"}]"), 0).isFinishing());
        assertEquals("सेटिंग्स", texts.getStr_settings());
        assertTrue(pick(list, 0).isFinishing());
        assertEquals("Settings", texts.getStr_settings());
    }
}
