/*
 * Binds one inflated item_maintain_select_material layout and holds typed references to its five
 * child views, each looked up once by id. Callers get an instance from inflate, which builds the
 * view tree and passes its root to bind, or from bind on a root that is already inflated. After
 * that the public fields are read directly, with no further lookups.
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

import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;

public final class ItemMaintainSelectMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextInputEditText tvNum;

  private ItemMaintainSelectMaterialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivRemove,
      @NonNull TextView tvGroup, @NonNull TextView tvName, @NonNull TextInputEditText tvNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainSelectMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container is involved and the new view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintainSelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind receives the layout root
    // itself rather than the parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_maintain_select_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintainSelectMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block and skips the constructor, so control reaches the
    // throw with id still set to the missing view's id.
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextInputEditText tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemMaintainSelectMaterialBinding((LinearLayoutCompat) rootView, ivAdd, ivRemove,
          tvGroup, tvName, tvNum);
    }
    // Converts the numeric id into its full resource name so the message names the view; if iv_add
    // is found but iv_remove is not, the message names iv_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
