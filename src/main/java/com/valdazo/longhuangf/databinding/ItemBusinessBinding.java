/*
 * Holds typed references to the views of one business item layout whose root is a
 * MaterialCardView. The views are a button, a Space, six TextViews and one auto-sizing text view.
 * inflate builds the item and passes its root to bind. bind finds all nine children by id and
 * throws a NullPointerException naming the first one absent. Only after all nine are found is the
 * instance created, so every field is set.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chooongg.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Final with a private constructor; instances come only from bind and their references never
 * change.
 */
public final class ItemBusinessBinding implements ViewBinding {
  /**
   * Card that wraps the whole item; bind casts the passed root to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAddOrder;

  /**
   * A Space draws nothing, but it must still be present under this id, or bind fails as it would
   * for any other missing view.
   */
  @NonNull
  public final Space dividerLabel;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvComponentAll;

  @NonNull
  public final TextView tvDataId;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final AutoSizeTextView tvName;

  /**
   * Only stores the references; the null checks were done in bind.
   */
  private ItemBusinessBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAddOrder, @NonNull Space dividerLabel, @NonNull TextView tvAgent,
      @NonNull TextView tvComponentAll, @NonNull TextView tvDataId, @NonNull TextView tvDate,
      @NonNull TextView tvDepartment, @NonNull TextView tvMode, @NonNull AutoSizeTextView tvName) {
    this.rootView = rootView;
    this.btnAddOrder = btnAddOrder;
    this.dividerLabel = dividerLabel;
    this.tvAgent = tvAgent;
    this.tvComponentAll = tvComponentAll;
    this.tvDataId = tvDataId;
    this.tvDate = tvDate;
    this.tvDepartment = tvDepartment;
    this.tvMode = tvMode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the card gets no layout params from a container.
   */
  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the future container as parent with attachToParent false gives the card layout params
   * from that container without adding it. Passing true adds the card by hand after inflation and
   * requires a non-null parent.
   */
  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id before searching, so the id of the first view not found is still in
   * id when the block is left.
   */
  @NonNull
  public static ItemBusinessBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_order;
      MaterialButton btnAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrder == null) {
        break missingId;
      }

      id = R.id.divider_label;
      Space dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      TextView tvAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tv_component_all;
      TextView tvComponentAll = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentAll == null) {
        break missingId;
      }

      id = R.id.tv_data_id;
      TextView tvDataId = ViewBindings.findChildViewById(rootView, id);
      if (tvDataId == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // MaterialCardView throws ClassCastException here.
      return new ItemBusinessBinding((MaterialCardView) rootView, btnAddOrder, dividerLabel, tvAgent,
          tvComponentAll, tvDataId, tvDate, tvDepartment, tvMode, tvName);
    }
    // Turns the stored id into its resource name. For example, if only tv_mode is missing, the
    // message ends with id/tv_mode and tv_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
