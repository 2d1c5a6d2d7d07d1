/*
 * Gives typed access to the clear icon and the name text of the item_maintain_detail_material
 * layout, rooted at a LinearLayoutCompat. Both inflate overloads end in bind, which finds iv_clear
 * and then tv_name under the given root. The binding is built only when both exist. A missing
 * child stops the lookup and is reported by its resource name in a NullPointerException.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;

/**
 * Views of item_maintain_detail_material: a material's text and its clear icon.
 */
public final class ItemMaintainDetailMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final TextView tvName;

  private ItemMaintainDetailMaterialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClear, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainDetailMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintainDetailMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only to shape the root's layout params. Attaching is done separately
    // by addView, so bind always receives the root of the layout itself.
    View root = inflater.inflate(R.layout.item_maintain_detail_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintainDetailMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast holds only if rootView is the layout's LinearLayoutCompat root. If bind is given
      // another view type, it throws ClassCastException here, after both lookups pass.
      return new ItemMaintainDetailMaterialBinding((LinearLayoutCompat) rootView, ivClear, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
