/*
 * Binds a StatusLayout root that is also exposed as statusLayout, together with two cards, a
 * MotionLayout, a node list and six text views. bind looks up ten children by id in a fixed
 * sequence and casts the root for statusLayout. The first missing child stops bind with a
 * NullPointerException naming that id, so a binding is returned only when every view exists.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chooongg.statusLayout.StatusLayout;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Views of activity_order_info: the order card and its node list inside a root that is also the status layout.
 */
public final class ActivityOrderInfoBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final MaterialCardView cardBaseData;

  @NonNull
  public final MaterialCardView cardType;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerNodeView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  private ActivityOrderInfoBinding(@NonNull StatusLayout rootView, @NonNull MaterialCardView cardBaseData, @NonNull MaterialCardView cardType, @NonNull MotionLayout motionLayout, @NonNull RecyclerView recyclerNodeView, @NonNull StatusLayout statusLayout, @NonNull TextView tvAddress, @NonNull TextView tvCapacity, @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardBaseData = cardBaseData;
    this.cardType = cardType;
    this.motionLayout = motionLayout;
    this.recyclerNodeView = recyclerNodeView;
    this.statusLayout = statusLayout;
    this.tvAddress = tvAddress;
    this.tvCapacity = tvCapacity;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. With attachToParent true,
    // parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing, the
      // earliest one in this sequence is the one reported.
      id = R.id.card_base_data;
      MaterialCardView cardBaseData = ViewBindings.findChildViewById(rootView, id);
      if (cardBaseData == null) {
        break missingId;
      }

      id = R.id.card_type;
      MaterialCardView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // recycler_node_view is a distinct id from the plain recycler_view used by other bindings,
      // so a layout that only has recycler_view fails here.
      id = R.id.recycler_node_view;
      RecyclerView recyclerNodeView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNodeView == null) {
        break missingId;
      }

      // This cast sits between lookups but is not one itself, so it never breaks to the error
      // path. A root that is not a StatusLayout throws ClassCastException only after the first
      // four children were found.
      StatusLayout statusLayout = (StatusLayout) rootView;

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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all ten children exist.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // (StatusLayout) rootView and statusLayout are the same object, so getRoot() and
      // statusLayout return one view.
      return new ActivityOrderInfoBinding((StatusLayout) rootView, cardBaseData, cardType, motionLayout, recyclerNodeView, statusLayout, tvAddress, tvCapacity, tvName, tvNo, tvStatus, tvType);
    }
    // For example, a layout with every view except tv_status gets through the first eight lookups,
    // fails the ninth, and ends here with id equal to R.id.tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
