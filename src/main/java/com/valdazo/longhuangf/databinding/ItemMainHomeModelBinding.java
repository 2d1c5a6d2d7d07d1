/*
 * Inflates or wraps item_main_home_model and exposes an icon, a count label and a name label under
 * a LinearLayout root. bind, called by both inflate overloads, resolves iv_icon, tv_count and
 * tv_name in that order. It returns a fully populated binding or throws a NullPointerException
 * naming the first ID that had no view.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valdazo.longhuangf.R;

/** Views of item_main_home_model. */
public final class ItemMainHomeModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Plain TextView; bind takes whatever view has ID tv_count, and a view of another class there
   * throws ClassCastException.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Private constructor; only bind creates instances, after confirming that each view exists.
   */
  private ItemMainHomeModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters when present and is dereferenced only if attachToParent
   * is true, which then requires it to be non-null.
   */
  @NonNull
  public static ItemMainHomeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_home_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeModelBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id still set, so the error names the exact view that was
    // absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All three children exist; the cast of the root to LinearLayout is the last thing that can
      // fail.
      return new ItemMainHomeModelBinding((LinearLayout) rootView, ivIcon, tvCount, tvName);
    }
    // For example, if iv_icon is found but tv_count is not, id is R.id.tv_count and the message
    // ends in id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

