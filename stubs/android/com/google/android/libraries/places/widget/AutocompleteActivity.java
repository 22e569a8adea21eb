// Stand-in for Google Places' autocomplete screen: a plain picker where a place's name, latitude and longitude are typed.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;

/**
 * OK returns the typed place; leaving any other way returns RESULT_CANCELED with an empty intent.
 * The views carry the tags name, latitude, longitude and ok.
 */
public class AutocompleteActivity extends Activity {
    private EditText name, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so every exit but OK is a cancel; unlike the SDK, this picker never returns
        // AutocompleteActivity.RESULT_ERROR.
        setResult(RESULT_CANCELED, new Intent());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        name = field(layout, "name", "Place", InputType.TYPE_CLASS_TEXT);
        latitude = field(layout, "latitude", "Latitude", number);
        longitude = field(layout, "longitude", "Longitude", number);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setTag("ok");
        ok.setOnClickListener(v -> pick());
        layout.addView(ok);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String tag, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    private void pick() {
        LatLng latLng;
        try {
            latLng = new LatLng(Double.parseDouble(latitude.getText().toString()), Double.parseDouble(longitude.getText().toString()));
        } catch (NumberFormatException e) {
            latitude.setError("Latitude and longitude must be numbers");
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(Autocomplete.NAME, name.getText().toString())
                .putExtra(Autocomplete.LAT_LNG, latLng));
        finish();
    }
}
