/*
 * Wraps the consume_test layout, whose root is a LinearLayout, and exposes its single Button so
 * callers skip a lookup by id. inflate passes the new root to bind, which checks that the button
 * exists.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ConsumeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button all;

  private ConsumeTestBinding(@NonNull LinearLayout rootView, @NonNull Button all) {
    this.rootView = rootView;
    this.all = all;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.consume_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumeTestBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: the single lookup is tested directly, and a
    // miss throws with that id's resource name.
    int id = R.id.all;
    Button all = ViewBindings.findChildViewById(rootView, id);
    if (all == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root of the bound view is a LinearLayout; a root of another type throws
    // ClassCastException.
    return new ConsumeTestBinding((LinearLayout) rootView, all);
  }
}
