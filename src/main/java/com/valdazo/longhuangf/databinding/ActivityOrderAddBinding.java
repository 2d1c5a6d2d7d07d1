/*
 * Binds a layout whose single root is a RecyclerView, exposed both as getRoot() and as
 * recyclerView. There are no id lookups, so bind fails only on a null root or one of the wrong
 * type.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdazo.longhuangf.R;

/**
 * Views of activity_order_add: the form list is the root.
 */
public final class ActivityOrderAddBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOrderAddBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAddBinding bind(@NonNull View rootView) {
    // Turns a null root into an immediate NullPointerException named rootView. Without this check,
    // the cast below would accept null and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView recyclerView = (RecyclerView) rootView;
    // The same object fills both fields, so they can never refer to different views.
    return new ActivityOrderAddBinding(recyclerView, recyclerView);
  }
}
