/*
 * Binds activity_maintain_search, rooted in a CoordinatorLayout, to a holder with a search text
 * field, a list, a refresh container, a status layout and a toolbar. The inflate overloads inflate
 * the layout and pass the root to bind. bind searches the root's children in the order
 * edit_search, recycler_view, refresh_layout, status_layout, toolbar. The holder is built only
 * after all five are found, so no public field of a constructed instance is null.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chooongg.core.toolbar.BoxToolbar;
import com.chooongg.statusLayout.StatusLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMaintainSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * BoxToolbar comes from the chooongg core toolbar package and is found by the toolbar ID like
   * the other children.
   */
  @NonNull
  public final BoxToolbar toolbar;

  private ActivityMaintainSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText editSearch, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusLayout statusLayout,
      @NonNull BoxToolbar toolbar) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind requires. Passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.activity_maintain_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so after a break it names the view that was missing.
    // For example, a layout without a toolbar passes the first four checks, and the message then
    // ends in id/toolbar.
    missingId: {
      id = R.id.edit_search;
      TextInputEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives the root cast to CoordinatorLayout. A different root type throws
      // ClassCastException only at this point, after all five lookups have succeeded.
      return new ActivityMaintainSearchBinding((CoordinatorLayout) rootView, editSearch,
          recyclerView, refreshLayout, statusLayout, toolbar);
    }
    // Builds the message from the resource name of the failing ID, so the report shows a readable
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
