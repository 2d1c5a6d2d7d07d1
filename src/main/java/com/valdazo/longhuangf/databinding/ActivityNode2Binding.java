/*
 * Binds a StatusLayout root with one list child. bind makes a single lookup, for recycler_view,
 * and reuses the root for both getRoot() and statusLayout.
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

/**
 * Views of activity_node_2: one list inside a root that is also the status layout.
 */
public final class ActivityNode2Binding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  private ActivityNode2Binding(@NonNull StatusLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_node_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNode2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_view is searched below the root, not on the root itself. This is why the root is
      // handled by cast instead.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root is cast once for each parameter. Both references point at the same StatusLayout,
      // and a root of another type throws ClassCastException here.
      return new ActivityNode2Binding((StatusLayout) rootView, recyclerView, (StatusLayout) rootView);
    }
    // The only way here is a failed recycler_view lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
