/*
 * Gives typed, final references to the views of the chandrabala_tarabala layout so callers need no
 * lookups by id of their own. Both inflate overloads inflate that layout and pass the new root to
 * bind, and bind can also wrap a root inflated elsewhere. bind looks up nineteen child views in a
 * fixed order and builds an instance only when every one is found; otherwise it throws, naming the
 * first absent id. No state is shared beyond the fields set once in the private constructor.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ChandrabalaTarabalaBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a LinearLayout because bind casts it to that type; getRoot
   * hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView chandraDes;

  @NonNull
  public final ImageView imgCalcForward;

  @NonNull
  public final ImageView imgCalcPrev;

  @NonNull
  public final RelativeLayout layDateChange;

  @NonNull
  public final TextView nakDetails;

  @NonNull
  public final TextView supportfromMoon;

  @NonNull
  public final TextView taraDes;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvChandrabala;

  @NonNull
  public final TextView tvSupportFromMoon;

  @NonNull
  public final TextView tvTarabala;

  @NonNull
  public final TextView tvYourTarabala;

  @NonNull
  public final TextView updatedDate;

  @NonNull
  public final LinearLayout updatedDes;

  @NonNull
  public final TextView updatedPlace;

  @NonNull
  public final ImageView updatedPlaceChange;

  @NonNull
  public final TextView yourTarabala;

  @NonNull
  public final TextView yourTarabalaDes;

  /**
   * Private, so bind is the only place an instance is made, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private ChandrabalaTarabalaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView chandraDes, @NonNull ImageView imgCalcForward,
      @NonNull ImageView imgCalcPrev, @NonNull RelativeLayout layDateChange,
      @NonNull TextView nakDetails, @NonNull TextView supportfromMoon, @NonNull TextView taraDes,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvChandrabala,
      @NonNull TextView tvSupportFromMoon, @NonNull TextView tvTarabala,
      @NonNull TextView tvYourTarabala, @NonNull TextView updatedDate,
      @NonNull LinearLayout updatedDes, @NonNull TextView updatedPlace,
      @NonNull ImageView updatedPlaceChange, @NonNull TextView yourTarabala,
      @NonNull TextView yourTarabalaDes) {
    this.rootView = rootView;
    this.back = back;
    this.chandraDes = chandraDes;
    this.imgCalcForward = imgCalcForward;
    this.imgCalcPrev = imgCalcPrev;
    this.layDateChange = layDateChange;
    this.nakDetails = nakDetails;
    this.supportfromMoon = supportfromMoon;
    this.taraDes = taraDes;
    this.topLayout = topLayout;
    this.tvChandrabala = tvChandrabala;
    this.tvSupportFromMoon = tvSupportFromMoon;
    this.tvTarabala = tvTarabala;
    this.tvYourTarabala = tvYourTarabala;
    this.updatedDate = updatedDate;
    this.updatedDes = updatedDes;
    this.updatedPlace = updatedPlace;
    this.updatedPlaceChange = updatedPlaceChange;
    this.yourTarabala = yourTarabala;
    this.yourTarabalaDes = yourTarabalaDes;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind received, so callers can place or remove
   * the whole layout through it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChandrabalaTarabalaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent, and false
    // keeps the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChandrabalaTarabalaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, is used only to build
    // layout parameters for the root, and attaching is done just below.
    View root = inflater.inflate(R.layout.chandrabala_tarabala, parent, false);
    // Setting attachToParent true needs a non-null parent, since addView is called on it. The root
    // is added before bind runs, so a missing view still throws after the root has joined the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view rather than collecting all of them, so several absent ids
   * surface one per call, in the order checked below.
   */
  @NonNull
  public static ChandrabalaTarabalaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      // Each lookup searches under rootView for the id and yields null when there is no such view.
      // id is set before every lookup, so it holds the id being checked when the block is left.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chandra_des;
      TextView chandraDes = ViewBindings.findChildViewById(rootView, id);
      if (chandraDes == null) {
        break missingId;
      }

      id = R.id.img_calc_forward;
      ImageView imgCalcForward = ViewBindings.findChildViewById(rootView, id);
      if (imgCalcForward == null) {
        break missingId;
      }

      id = R.id.img_calc_prev;
      ImageView imgCalcPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgCalcPrev == null) {
        break missingId;
      }

      id = R.id.lay_date_change;
      RelativeLayout layDateChange = ViewBindings.findChildViewById(rootView, id);
      if (layDateChange == null) {
        break missingId;
      }

      id = R.id.nak_details;
      TextView nakDetails = ViewBindings.findChildViewById(rootView, id);
      if (nakDetails == null) {
        break missingId;
      }

      id = R.id.supportfrom_moon;
      TextView supportfromMoon = ViewBindings.findChildViewById(rootView, id);
      if (supportfromMoon == null) {
        break missingId;
      }

      id = R.id.tara_des;
      TextView taraDes = ViewBindings.findChildViewById(rootView, id);
      if (taraDes == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_chandrabala;
      TextView tvChandrabala = ViewBindings.findChildViewById(rootView, id);
      if (tvChandrabala == null) {
        break missingId;
      }

      id = R.id.tv_support_from_moon;
      TextView tvSupportFromMoon = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportFromMoon == null) {
        break missingId;
      }

      id = R.id.tv_tarabala;
      TextView tvTarabala = ViewBindings.findChildViewById(rootView, id);
      if (tvTarabala == null) {
        break missingId;
      }

      id = R.id.tv_your_tarabala;
      TextView tvYourTarabala = ViewBindings.findChildViewById(rootView, id);
      if (tvYourTarabala == null) {
        break missingId;
      }

      id = R.id.updated_date;
      TextView updatedDate = ViewBindings.findChildViewById(rootView, id);
      if (updatedDate == null) {
        break missingId;
      }

      id = R.id.updated_des;
      LinearLayout updatedDes = ViewBindings.findChildViewById(rootView, id);
      if (updatedDes == null) {
        break missingId;
      }

      id = R.id.updated_place;
      TextView updatedPlace = ViewBindings.findChildViewById(rootView, id);
      if (updatedPlace == null) {
        break missingId;
      }

      id = R.id.updated_place_change;
      ImageView updatedPlaceChange = ViewBindings.findChildViewById(rootView, id);
      if (updatedPlaceChange == null) {
        break missingId;
      }

      id = R.id.your_tarabala;
      TextView yourTarabala = ViewBindings.findChildViewById(rootView, id);
      if (yourTarabala == null) {
        break missingId;
      }

      id = R.id.your_tarabala_des;
      TextView yourTarabalaDes = ViewBindings.findChildViewById(rootView, id);
      if (yourTarabalaDes == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the layout's root
      // element to be a LinearLayout, or a ClassCastException is thrown.
      return new ChandrabalaTarabalaBinding((LinearLayout) rootView, back, chandraDes,
          imgCalcForward, imgCalcPrev, layDateChange, nakDetails, supportfromMoon, taraDes,
          topLayout, tvChandrabala, tvSupportFromMoon, tvTarabala, tvYourTarabala, updatedDate,
          updatedDes, updatedPlace, updatedPlaceChange, yourTarabala, yourTarabalaDes);
    }
    // Example: if back and chandra_des are found but img_calc_forward is not, id still holds
    // R.id.img_calc_forward. getResourceName gives the package:type/entry form, so the message
    // ends with id/img_calc_forward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
