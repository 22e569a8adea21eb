/*
 * Binds the item_choghadiya_mudra_new layout, rooted at a RelativeLayout, to typed references for
 * four TextViews, two ImageViews, an inner LinearLayout and the root again as layItems. inflate
 * builds the tree and calls bind. bind finds seven children by id in a fixed order and builds the
 * binding through the private constructor. If a child is missing, bind throws naming the first
 * absent one.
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

public final class ItemChoghadiyaMudraNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgNow;

  @NonNull
  public final LinearLayout layF1;

  /**
   * Holds the same object as rootView, because bind assigns the root to it instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout layItems;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvBulletPoints;

  private ItemChoghadiyaMudraNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activity, @NonNull TextView endTime, @NonNull ImageView img,
      @NonNull ImageView imgNow, @NonNull LinearLayout layF1, @NonNull RelativeLayout layItems,
      @NonNull TextView startTime, @NonNull TextView tvBulletPoints) {
    this.rootView = rootView;
    this.activity = activity;
    this.endTime = endTime;
    this.img = img;
    this.imgNow = imgNow;
    this.layF1 = layF1;
    this.layItems = layItems;
    this.startTime = startTime;
    this.tvBulletPoints = tvBulletPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoghadiyaMudraNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoghadiyaMudraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. If attachToParent is true, the root is
    // added with addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_choghadiya_mudra_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoghadiyaMudraNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. For example, if img_now is absent after activity, end_time
    // and img were found, id holds R.id.img_now and lay_f1, start_time and tvBulletPoints are
    // never searched.
    missingId: {
      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_now;
      ImageView imgNow = ViewBindings.findChildViewById(rootView, id);
      if (imgNow == null) {
        break missingId;
      }

      id = R.id.lay_f1;
      LinearLayout layF1 = ViewBindings.findChildViewById(rootView, id);
      if (layF1 == null) {
        break missingId;
      }

      // No id lookup or null check here: layItems is taken from the root, so it cannot be the view
      // named in the exception. The unchecked cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layItems = (RelativeLayout) rootView;

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tvBulletPoints;
      TextView tvBulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletPoints == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the binding two fields that point at
      // one view.
      return new ItemChoghadiyaMudraNewBinding((RelativeLayout) rootView, activity, endTime, img,
          imgNow, layF1, layItems, startTime, tvBulletPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
