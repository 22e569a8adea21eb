/*
 * Binds the info_detail_v1 layout, whose root is a LinearLayoutCompat, to six typed child
 * references: a RelativeLayout, two image views and three text views. inflate builds the tree and
 * calls bind. bind looks up each child by id in a fixed order and either builds the binding
 * through the private constructor or throws with the name of the first absent view. All fields are
 * final and assigned once.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class InfoDetailV1Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout addContent;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView des1;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name1;

  @NonNull
  public final AppCompatTextView subtitle;

  private InfoDetailV1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout addContent, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView des1, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView name1, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.addContent = addContent;
    this.close = close;
    this.des1 = des1;
    this.image = image;
    this.name1 = name1;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDetailV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately through addView,
    // so a true attachToParent needs a non-null parent and bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.info_detail_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailV1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The first absent child stops the search. For example, if des_1 is missing, add_content and
    // close are found, id remains R.id.des_1, and image, name_1 and subtitle are not looked up.
    missingId: {
      id = R.id.add_content;
      RelativeLayout addContent = ViewBindings.findChildViewById(rootView, id);
      if (addContent == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.des_1;
      AppCompatTextView des1 = ViewBindings.findChildViewById(rootView, id);
      if (des1 == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name_1;
      AppCompatTextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The unchecked cast means a tree whose root is not a LinearLayoutCompat throws
      // ClassCastException here, even though every child lookup succeeded.
      return new InfoDetailV1Binding((LinearLayoutCompat) rootView, addContent, close, des1, image,
          name1, subtitle);
    }
    // id is the last value assigned before the break, so the resource name in the message is that
    // of the first missing view rather than any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
