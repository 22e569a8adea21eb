/*
 * Binds the item_addition_panchang layout, rooted at a LinearLayout, to five required children:
 * two ImageViews, a RelativeLayout, an inner LinearLayout and a TextView. inflate creates the tree
 * and always passes it to bind. bind searches the children in a fixed order and builds the binding
 * only when every one is present. Otherwise it throws with the resource name of the first one not
 * found.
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

public final class ItemAdditionPanchangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final RelativeLayout layItems;

  @NonNull
  public final LinearLayout layOutline;

  @NonNull
  public final TextView txtTitle;

  private ItemAdditionPanchangBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgLock, @NonNull RelativeLayout layItems,
      @NonNull LinearLayout layOutline, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.img = img;
    this.imgLock = imgLock;
    this.layItems = layItems;
    this.layOutline = layOutline;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionPanchangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionPanchangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; a true attachToParent then adds
    // the root with addView, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_addition_panchang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionPanchangBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each null result jumps past the return to the throw below. With img present but img_lock
    // missing, id holds R.id.img_lock and lay_items, lay_outline and txt_title are not searched.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.lay_items;
      RelativeLayout layItems = ViewBindings.findChildViewById(rootView, id);
      if (layItems == null) {
        break missingId;
      }

      id = R.id.lay_outline;
      LinearLayout layOutline = ViewBindings.findChildViewById(rootView, id);
      if (layOutline == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is unchecked and would throw ClassCastException
      // after all five lookups succeed.
      return new ItemAdditionPanchangBinding((LinearLayout) rootView, img, imgLock, layItems,
          layOutline, txtTitle);
    }
    // The id left by the failed lookup is turned into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
