/*
 * Binds a layout that exposes no child views, so the binding holds only its FrameLayout root and
 * bind makes no id lookups.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import com.valdazo.longhuangf.R;

/** Views of activity_main_home_double. */
public final class ActivityMainHomeDoubleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityMainHomeDoubleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainHomeDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainHomeDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_home_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainHomeDoubleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. Without this check, casting null would succeed and
    // yield a binding with a null root; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than FrameLayout throws ClassCastException here.
    return new ActivityMainHomeDoubleBinding((FrameLayout) rootView);
  }
}
