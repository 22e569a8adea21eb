/*
 * Holds typed references to the views of the activity_addtional_tools_purchase layout, so callers
 * need no findViewById casts. Both inflate overloads create the layout and hand its root to bind.
 * bind looks up each child by ID, checks that it is present, and passes them all with the root to
 * the private constructor; getRoot then returns that root.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ActivityAddtionalToolsPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final, set once by the constructor and non-null, because bind
   * returns a binding only after every lookup succeeds.
   */
  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imgAdvance;

  @NonNull
  public final ImageView imgChochadiya;

  @NonNull
  public final ImageView imgGowri;

  @NonNull
  public final ImageView imgMuhurta;

  @NonNull
  public final ImageView imgTarabala;

  @NonNull
  public final ImageView imgTithi;

  @NonNull
  public final RelativeLayout layAdvance;

  @NonNull
  public final RelativeLayout layChochadiya;

  @NonNull
  public final RelativeLayout layGowri;

  @NonNull
  public final RelativeLayout layMuhurta;

  @NonNull
  public final RelativeLayout layTarabala;

  @NonNull
  public final RelativeLayout layTithiYoga;

  @NonNull
  public final TextView txtAdvance;

  @NonNull
  public final TextView txtChochadiya;

  @NonNull
  public final TextView txtGowri;

  @NonNull
  public final TextView txtMuhurta;

  @NonNull
  public final TextView txtOneTimePurchase;

  @NonNull
  public final TextView txtTarabala;

  @NonNull
  public final TextView txtTithi;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ActivityAddtionalToolsPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPurchase, @NonNull ImageView close, @NonNull ImageView imgAdvance,
      @NonNull ImageView imgChochadiya, @NonNull ImageView imgGowri, @NonNull ImageView imgMuhurta,
      @NonNull ImageView imgTarabala, @NonNull ImageView imgTithi,
      @NonNull RelativeLayout layAdvance, @NonNull RelativeLayout layChochadiya,
      @NonNull RelativeLayout layGowri, @NonNull RelativeLayout layMuhurta,
      @NonNull RelativeLayout layTarabala, @NonNull RelativeLayout layTithiYoga,
      @NonNull TextView txtAdvance, @NonNull TextView txtChochadiya, @NonNull TextView txtGowri,
      @NonNull TextView txtMuhurta, @NonNull TextView txtOneTimePurchase,
      @NonNull TextView txtTarabala, @NonNull TextView txtTithi) {
    // Stores the arguments as given; no lookup or check happens here, so the caller must supply
    // non-null views.
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.close = close;
    this.imgAdvance = imgAdvance;
    this.imgChochadiya = imgChochadiya;
    this.imgGowri = imgGowri;
    this.imgMuhurta = imgMuhurta;
    this.imgTarabala = imgTarabala;
    this.imgTithi = imgTithi;
    this.layAdvance = layAdvance;
    this.layChochadiya = layChochadiya;
    this.layGowri = layGowri;
    this.layMuhurta = layMuhurta;
    this.layTarabala = layTarabala;
    this.layTithiYoga = layTithiYoga;
    this.txtAdvance = txtAdvance;
    this.txtChochadiya = txtChochadiya;
    this.txtGowri = txtGowri;
    this.txtMuhurta = txtMuhurta;
    this.txtOneTimePurchase = txtOneTimePurchase;
    this.txtTarabala = txtTarabala;
    this.txtTithi = txtTithi;
  }

  /**
   * Returns the root stored by the constructor; the binding keeps no other state.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the result is detached and the root's
   * layout_ XML attributes have no parent to produce layout params from.
   */
  @NonNull
  public static ActivityAddtionalToolsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityAddtionalToolsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent, which bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_addtional_tools_purchase, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating has the same effect as attaching during inflate, while
      // keeping the returned view the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated view tree; rootView must be a RelativeLayout holding every ID below,
   * or this throws.
   */
  @NonNull
  public static ActivityAddtionalToolsPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block: any missing view breaks out past the return to the throw at its end, while id
    // still holds the ID that failed.
    missingId: {
      // When several IDs are missing, this order decides which one gets named; adding a view means
      // adding its lookup and null check here.
      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img_advance;
      ImageView imgAdvance = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvance == null) {
        break missingId;
      }

      id = R.id.img_chochadiya;
      ImageView imgChochadiya = ViewBindings.findChildViewById(rootView, id);
      if (imgChochadiya == null) {
        break missingId;
      }

      id = R.id.img_gowri;
      ImageView imgGowri = ViewBindings.findChildViewById(rootView, id);
      if (imgGowri == null) {
        break missingId;
      }

      id = R.id.img_muhurta;
      ImageView imgMuhurta = ViewBindings.findChildViewById(rootView, id);
      if (imgMuhurta == null) {
        break missingId;
      }

      id = R.id.img_tarabala;
      ImageView imgTarabala = ViewBindings.findChildViewById(rootView, id);
      if (imgTarabala == null) {
        break missingId;
      }

      id = R.id.img_tithi;
      ImageView imgTithi = ViewBindings.findChildViewById(rootView, id);
      if (imgTithi == null) {
        break missingId;
      }

      id = R.id.lay_advance;
      RelativeLayout layAdvance = ViewBindings.findChildViewById(rootView, id);
      if (layAdvance == null) {
        break missingId;
      }

      id = R.id.lay_chochadiya;
      RelativeLayout layChochadiya = ViewBindings.findChildViewById(rootView, id);
      if (layChochadiya == null) {
        break missingId;
      }

      id = R.id.lay_gowri;
      RelativeLayout layGowri = ViewBindings.findChildViewById(rootView, id);
      if (layGowri == null) {
        break missingId;
      }

      id = R.id.lay_muhurta;
      RelativeLayout layMuhurta = ViewBindings.findChildViewById(rootView, id);
      if (layMuhurta == null) {
        break missingId;
      }

      id = R.id.lay_tarabala;
      RelativeLayout layTarabala = ViewBindings.findChildViewById(rootView, id);
      if (layTarabala == null) {
        break missingId;
      }

      id = R.id.lay_tithi_yoga;
      RelativeLayout layTithiYoga = ViewBindings.findChildViewById(rootView, id);
      if (layTithiYoga == null) {
        break missingId;
      }

      id = R.id.txt_advance;
      TextView txtAdvance = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvance == null) {
        break missingId;
      }

      id = R.id.txt_chochadiya;
      TextView txtChochadiya = ViewBindings.findChildViewById(rootView, id);
      if (txtChochadiya == null) {
        break missingId;
      }

      id = R.id.txt_gowri;
      TextView txtGowri = ViewBindings.findChildViewById(rootView, id);
      if (txtGowri == null) {
        break missingId;
      }

      id = R.id.txt_muhurta;
      TextView txtMuhurta = ViewBindings.findChildViewById(rootView, id);
      if (txtMuhurta == null) {
        break missingId;
      }

      id = R.id.txt_one_time_purchase;
      TextView txtOneTimePurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtOneTimePurchase == null) {
        break missingId;
      }

      id = R.id.txt_tarabala;
      TextView txtTarabala = ViewBindings.findChildViewById(rootView, id);
      if (txtTarabala == null) {
        break missingId;
      }

      id = R.id.txt_tithi;
      TextView txtTithi = ViewBindings.findChildViewById(rootView, id);
      if (txtTithi == null) {
        break missingId;
      }

      // All 21 lookups have succeeded here; the cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new ActivityAddtionalToolsPurchaseBinding((RelativeLayout) rootView, btnPurchase,
          close, imgAdvance, imgChochadiya, imgGowri, imgMuhurta, imgTarabala, imgTithi,
          layAdvance, layChochadiya, layGowri, layMuhurta, layTarabala, layTithiYoga, txtAdvance,
          txtChochadiya, txtGowri, txtMuhurta, txtOneTimePurchase, txtTarabala, txtTithi);
    }
    // Turns the failing numeric ID into its resource name, in package:type/entry form, so the
    // error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a later null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
