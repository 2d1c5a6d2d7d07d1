/*
 * Gives typed access to the nine child views of the item_order layout, a MaterialCardView row: a
 * management button, an inner type card and seven text views. inflate creates the tree and passes
 * its root to bind, and bind may also be called directly on an existing root. bind looks the
 * children up in a fixed order, alphabetical by id, and builds the binding only when every one is
 * found. The first missing id ends the search and is thrown with its resource name, so later ids
 * are not checked.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Views of item_order, one row of an order list.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnManagement;

  /**
   * A card nested inside the row's card. It is a separate view from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemOrderBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnManagement, @NonNull MaterialCardView cardType, @NonNull TextView tvAddress, @NonNull TextView tvCapacity, @NonNull TextView tvCreateTime, @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvState, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnManagement = btnManagement;
    this.cardType = cardType;
    this.tvAddress = tvAddress;
    this.tvCapacity = tvCapacity;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvState = tvState;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The root is attached
    // below only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the code after the labelled block can name whichever view
    // was missing. For example, it names tv_no when the six earlier lookups succeeded.
    int id;
    missingId: {
      id = R.id.btn_management;
      MaterialButton btnManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnManagement == null) {
        break missingId;
      }

      id = R.id.card_type;
      MaterialCardView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast assumes rootView is the layout's MaterialCardView root, as it is for views
      // that come from inflate.
      return new ItemOrderBinding((MaterialCardView) rootView, btnManagement, cardType, tvAddress, tvCapacity, tvCreateTime, tvName, tvNo, tvState, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
