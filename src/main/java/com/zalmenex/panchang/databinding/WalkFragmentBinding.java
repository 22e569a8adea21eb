/*
 * Gives typed access to the walk_fragment layout: its root RelativeLayout, an image view and a
 * title text view. inflate creates the layout detached, adds it to a parent only when asked, and
 * passes the root to bind. bind finds img and txt_title by id and returns a binding only when both
 * exist, otherwise throwing with the missing id. layoutWalkBg is the root itself rather than a
 * looked-up child, so it and getRoot return the same view.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class WalkFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout layoutWalkBg;

  @NonNull
  public final TextView txtTitle;

  private WalkFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView img,
      @NonNull RelativeLayout layoutWalkBg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.img = img;
    this.layoutWalkBg = layoutWalkBg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.walk_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is not updated and this step cannot break out.
      // A root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout layoutWalkBg = (RelativeLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new WalkFragmentBinding((RelativeLayout) rootView, img, layoutWalkBg, txtTitle);
    }
    // id holds R.id.img or R.id.txt_title, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
