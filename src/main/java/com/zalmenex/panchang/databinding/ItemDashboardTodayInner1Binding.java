/*
 * Binds the item_dashboard_today_inner_1 layout, a LinearLayout root holding a RecyclerView and a
 * title TextView. inflate builds the tree and calls bind. bind finds recylerView and then
 * tv_title, and returns a binding holding both with the root. If either is absent, no binding is
 * returned and the exception names the first one not found.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ItemDashboardTodayInner1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name keeps the spelling of its layout id, R.id.recylerView, from which it is
   * generated; renaming the id changes this field and every caller using it.
   */
  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final TextView tvTitle;

  private ItemDashboardTodayInner1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recylerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recylerView = recylerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardTodayInner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardTodayInner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is inflated unattached and
    // then added with addView. bind thus always sees the layout's own root.
    View root = inflater.inflate(R.layout.item_dashboard_today_inner_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardTodayInner1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root is cast to LinearLayout
      // unchecked, so a differently typed root throws ClassCastException here.
      return new ItemDashboardTodayInner1Binding((LinearLayout) rootView, recylerView, tvTitle);
    }
    // If recylerView is missing, id still holds R.id.recylerView and tv_title is never searched;
    // the message shows the name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
