/*
 * Holds typed references to the views of the setprimary_location layout, so callers reach each
 * child without repeated lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind called directly on a root inflated elsewhere. bind looks up
 * the nine children by id in a fixed order and either returns a binding with every field set or
 * throws on the first one absent. A returned binding therefore never holds a null field. The root
 * must be a RelativeLayout, since bind casts it.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class SetprimaryLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chLoc;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final FrameLayout enableLocation;

  @NonNull
  public final TextView locNotNow;

  @NonNull
  public final TextView setPrimaryLoc;

  @NonNull
  public final FrameLayout setlocation;

  @NonNull
  public final TextView turnLocation;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvSetPrimary;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private SetprimaryLocationBinding(@NonNull RelativeLayout rootView, @NonNull TextView chLoc,
      @NonNull TextView cityName, @NonNull FrameLayout enableLocation, @NonNull TextView locNotNow,
      @NonNull TextView setPrimaryLoc, @NonNull FrameLayout setlocation,
      @NonNull TextView turnLocation, @NonNull TextView tvCurrentCity,
      @NonNull TextView tvSetPrimary) {
    this.rootView = rootView;
    this.chLoc = chLoc;
    this.cityName = cityName;
    this.enableLocation = enableLocation;
    this.locNotNow = locNotNow;
    this.setPrimaryLoc = setPrimaryLoc;
    this.setlocation = setlocation;
    this.turnLocation = turnLocation;
    this.tvCurrentCity = tvCurrentCity;
    this.tvSetPrimary = tvSetPrimary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetprimaryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetprimaryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true and adds the root by hand below.
    // This way bind always receives the inflated root, not the parent that LayoutInflater returns
    // when it attaches.
    View root = inflater.inflate(R.layout.setprimary_location, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetprimaryLocationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break reports the id of the view that
      // failed.
      id = R.id.ch_loc;
      TextView chLoc = ViewBindings.findChildViewById(rootView, id);
      if (chLoc == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.enable_location;
      FrameLayout enableLocation = ViewBindings.findChildViewById(rootView, id);
      if (enableLocation == null) {
        break missingId;
      }

      id = R.id.loc_not_now;
      TextView locNotNow = ViewBindings.findChildViewById(rootView, id);
      if (locNotNow == null) {
        break missingId;
      }

      id = R.id.set_primary_loc;
      TextView setPrimaryLoc = ViewBindings.findChildViewById(rootView, id);
      if (setPrimaryLoc == null) {
        break missingId;
      }

      id = R.id.setlocation;
      FrameLayout setlocation = ViewBindings.findChildViewById(rootView, id);
      if (setlocation == null) {
        break missingId;
      }

      id = R.id.turn_location;
      TextView turnLocation = ViewBindings.findChildViewById(rootView, id);
      if (turnLocation == null) {
        break missingId;
      }

      id = R.id.tv_current_city;
      TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      id = R.id.tv_set_primary;
      TextView tvSetPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPrimary == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SetprimaryLocationBinding((RelativeLayout) rootView, chLoc, cityName,
          enableLocation, locNotNow, setPrimaryLoc, setlocation, turnLocation, tvCurrentCity,
          tvSetPrimary);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message, for
    // example ending in id/ch_loc when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
