/*
 * Robolectric tests for LocationSearchActivity, which starts the place picker for a result when
 * created and returns PLACE, LATITUDE and LONGITUDE extras with RESULT_OK. The tests build the
 * picker from the started intent, fill its tagged fields, click ok and pass its result back. A
 * cancel must return the place saved in preferences, whether the picker's data is an empty intent
 * or null. Recreating the screen must not start the picker again.
 */
package com.zalmenex.panchang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchActivityTest {
    @Test
    public void returnsThePickedPlace() {
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        Intent picker = shadowOf(search).getNextStartedActivityForResult().intent;
        // The picker is built from the exact intent LocationSearchActivity started, then driven
        // through its view tags.
        Activity pick = Robolectric.buildActivity(AutocompleteActivity.class, picker).setup().get();
        View screen = pick.getWindow().getDecorView();
        ((TextView) screen.findViewWithTag("name")).setText("Delhi");
        ((TextView) screen.findViewWithTag("latitude")).setText("28.61");
        ((TextView) screen.findViewWithTag("longitude")).setText("77.21");
        screen.findViewWithTag("ok").performClick();
        // Robolectric does not pass a result between the two activities by itself, so the picker's
        // code and intent are handed back by hand.
        shadowOf(search).receiveResult(picker, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("Delhi 28.61 77.21", result(search));
    }

    @Test
    public void cancelReturnsTheSavedPlace() {
        UtilsKt.getPrefs().getLocationPref().setLocationName("Pune");
        UtilsKt.getPrefs().getLocationPref().setLatitude("18.52");
        UtilsKt.getPrefs().getLocationPref().setLongitude("73.86");
        // Both an empty intent and null data are tried, since a cancel can come with either.
        for (Intent data : new Intent[]{new Intent(), null}) {
            LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
            Intent picker = shadowOf(search).getNextStartedActivityForResult().intent;
            shadowOf(search).receiveResult(picker, Activity.RESULT_CANCELED, data);
            assertTrue(search.isFinishing());
            assertEquals("Pune 18.52 73.86", result(search));
        }
    }

    @Test
    public void recreationOpensNoSecondSearch() {
        ActivityController<LocationSearchActivity> search = Robolectric.buildActivity(LocationSearchActivity.class).setup();
        assertNotNull(shadowOf(search.get()).getNextStartedActivityForResult());
        // getNextStartedActivityForResult takes the first start off the list, so null after
        // recreate means no new picker was started.
        search.recreate();
        assertNull(shadowOf(search.get()).getNextStartedActivityForResult());
    }

    private static String result(Activity search) {
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent data = shadowOf(search).getResultIntent();
        return data.getStringExtra("PLACE") + " " + data.getStringExtra("LATITUDE") + " " + data.getStringExtra("LONGITUDE");
    }
}
