/*
 * Binds activity_node_79t to a holder with two lists and the status layout that is also the root.
 * The inflate overloads inflate the layout and pass its root to bind. bind searches form_view and
 * then recycler_view below the root, and takes the status layout by casting the root. If either
 * list is missing, bind throws an exception naming the first missing ID.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chooongg.statusLayout.StatusLayout;
import com.valdazo.longhuangf.R;

public final class ActivityNode79tBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  /**
   * A RecyclerView found under form_view, separate from recyclerView.
   */
  @NonNull
  public final RecyclerView formView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  private ActivityNode79tBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView formView,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.formView = formView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNode79tBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNode79tBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_node_79t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNode79tBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // form_view is searched first, so a layout missing both lists reports form_view. With only
      // recycler_view absent, id has moved on and the message names recycler_view.
      id = R.id.form_view;
      RecyclerView formView = ViewBindings.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast rather than searched, because the status layout is the root. The cast runs after both
      // list lookups, so a wrong root type throws ClassCastException only when both lists exist.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ActivityNode79tBinding((StatusLayout) rootView, formView, recyclerView,
          statusLayout);
    }
    // getResourceName turns the failing integer ID into its full resource name, which is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
