/*
 * Binds fragment_home_list, whose root is a StatusLayout holding a refresh layout and a
 * RecyclerView. bind finds recycler_view and refresh_layout under the root and throws a
 * NullPointerException naming the first one absent. The status layout is not searched for, because
 * it is the root itself, so getRoot and the statusLayout field return the same object.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.chooongg.statusLayout.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdazo.longhuangf.R;

/** Views of fragment_home_list. */
public final class FragmentHomeListBinding implements ViewBinding {
  /**
   * Typed as StatusLayout, matching the outermost element of this layout rather than a
   * LinearLayout.
   */
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same instance as rootView; it exists as a separate field so callers can reach the status
   * layout by name.
   */
  @NonNull
  public final StatusLayout statusLayout;

  private FragmentHomeListBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with false, the parent only informs the root's
   * layout parameters.
   */
  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root is taken by cast instead of a child lookup, since it is the status layout; a root
      // of another type throws ClassCastException here.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new FragmentHomeListBinding((StatusLayout) rootView, recyclerView, refreshLayout, statusLayout);
    }
    // Only the two lookups above can break to this point, so id is either recycler_view or
    // refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

