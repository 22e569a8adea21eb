/*
 * Binds the item_auspicious layout to three required TextViews and to its LinearLayout root. The
 * root is exposed twice: through getRoot and as layItems. inflate builds the tree and calls bind.
 * bind finds description, subTitle and title in that order, and throws naming the first one
 * absent.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ItemAuspiciousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layItems;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemAuspiciousBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull LinearLayout layItems, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.layItems = layItems;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuspiciousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuspiciousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auspicious, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuspiciousBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // layItems is the root itself rather than a child, so it needs no lookup or null check and
      // cannot cause the missing-view exception. It is cast without a check, so a non-LinearLayout
      // root fails here with ClassCastException.
      LinearLayout layItems = (LinearLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and layItems end up referring to the same view, so changes through either field
      // affect the same LinearLayout.
      return new ItemAuspiciousBinding((LinearLayout) rootView, description, layItems, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
