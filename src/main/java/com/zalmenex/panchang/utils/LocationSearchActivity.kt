/*
 * Opens the Places autocomplete search full screen and hands the chosen place back to the activity
 * that started this one. onCreate makes sure Places is initialised with the key from prefs and
 * launches the search under request code 1001. onActivityResult answers that same code: it puts
 * PLACE, LATITUDE and LONGITUDE extras on the result and then finishes. A cancelled search still
 * returns RESULT_OK, carrying the stored location instead.
 */
package com.zalmenex.panchang.utils

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalmenex.panchang.R
import com.zalmenex.panchang.logging.L
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

class LocationSearchActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        // Any exception during setup is only logged through L, so the activity can stay open
        // without ever launching the search.
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_location_search)
            if (!Places.isInitialized()) {
                Places.initialize(applicationContext, prefs.googlePlacesAPI)
            }
            // Only these two fields are requested, so only the name and the coordinates can be
            // read from the returned Place.
            val fields = listOf(Place.Field.NAME, Place.Field.LAT_LNG)
            val intent: Intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this)
            // A recreated activity already has its search screen open.
            if (savedInstanceState == null) startActivityForResult(intent, 1001)

        } catch (e: Exception) {
            L.error(e)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                val intent = Intent()
                intent.putExtra("PLACE", place.getName())
                // If getLatLng() is null, toString() on the null result puts the text "null" in
                // both coordinate extras.
                intent.putExtra("LATITUDE", place.getLatLng()?.latitude.toString())
                intent.putExtra("LONGITUDE", place.getLatLng()?.longitude.toString())
                setResult(RESULT_OK, intent)
            }
            // A cancel returns the stored location as a successful result. Any other result code
            // sets nothing, so the caller gets the activity's default cancelled result.
            if (resultCode == RESULT_CANCELED) {
                val intent = Intent()
                intent.putExtra("PLACE", prefs.locationPref.locationName)
                intent.putExtra("LATITUDE",  prefs.locationPref.latitude )
                intent.putExtra("LONGITUDE",  prefs.locationPref.longitude )
                setResult(RESULT_OK, intent)
            }

            // Finish and return back
            finish()
        }
    }
}
