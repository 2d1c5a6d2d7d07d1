/*
 * Binds fragment_main_home_agent, exposing an add-order button, a RecyclerView and a
 * SmartRefreshLayout. The inflate paths call bind, which checks btn_add_order, recycler_view and
 * refresh_layout in that order. bind either builds a binding holding all of them under a
 * LinearLayout root, or throws a NullPointerException naming the first ID it could not find.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdazo.longhuangf.R;

/** Views of fragment_main_home_agent. */
public final class FragmentMainHomeAgentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the three public fields are children found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentMainHomeAgentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddOrder, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnAddOrder = btnAddOrder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters to the inflater even when attachToParent is false; it is
   * dereferenced only when attachToParent is true.
   */
  @NonNull
  public static FragmentMainHomeAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeAgentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for error reporting: when several views are absent, the earliest
    // in this sequence is the one named.
    missingId: {
      id = R.id.btn_add_order;
      MaterialButton btnAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrder == null) {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentMainHomeAgentBinding((LinearLayout) rootView, btnAddOrder, recyclerView, refreshLayout);
    }
    // For example, if btn_add_order is found but recycler_view is not, id is R.id.recycler_view
    // here and the message ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

