// Stand-in for Google Places' Autocomplete: the intent opens the stand-in picker, AutocompleteActivity.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String NAME = "place_name";
    static final String LAT_LNG = "place_lat_lng";

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(NAME), intent.<LatLng>getParcelableExtra(LAT_LNG));
    }

    public static class IntentBuilder {
        /**
         * This stub ignores mode and fields; in Google Places they choose the display mode and
         * which place fields are returned.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
