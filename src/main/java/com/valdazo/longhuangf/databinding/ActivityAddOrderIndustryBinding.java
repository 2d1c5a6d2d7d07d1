/*
 * Wraps a layout whose root view is the RecyclerView itself. Because bind needs no id lookups, it
 * can fail only if the root has the wrong type.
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
 * Views of activity_add_order_industry. The root is itself the recycler view.
 */
public final class ActivityAddOrderIndustryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAddOrderIndustryBinding(@NonNull RecyclerView rootView,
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
  public static ActivityAddOrderIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrderIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached still lets the parent supply layout params. Attaching happens only on
    // the next line, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_order_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrderIndustryBinding bind(@NonNull View rootView) {
    // This is a cast, not a lookup, so a root of another type throws ClassCastException rather
    // than the missing-view NullPointerException. The same object is then passed as both the
    // private root and recyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new ActivityAddOrderIndustryBinding(recyclerView, recyclerView);
  }
}
