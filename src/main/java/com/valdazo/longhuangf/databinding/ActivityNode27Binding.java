/*
 * Binds activity_node_27 to a holder with three buttons (add material, download, save), two lists,
 * a text view, and the status layout that is also the root. Either inflate overload feeds the
 * inflated root to bind. bind searches six children in field order. The status layout is instead
 * taken from the root by a cast, placed between the recycler_view and tv_material lookups. If any
 * child is missing, bind throws naming the first missing ID.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chooongg.statusLayout.StatusLayout;
import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;

public final class ActivityNode27Binding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final MaterialButton btnAddMaterial;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * A second list, separate from recyclerView. The two are told apart only by their IDs,
   * recycler_material_view and recycler_view, so swapping those IDs in the layout would swap the
   * fields.
   */
  @NonNull
  public final RecyclerView recyclerMaterialView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvMaterial;

  private ActivityNode27Binding(@NonNull StatusLayout rootView,
      @NonNull MaterialButton btnAddMaterial, @NonNull MaterialButton btnDownload,
      @NonNull MaterialButton btnSave, @NonNull RecyclerView recyclerMaterialView,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout,
      @NonNull TextView tvMaterial) {
    this.rootView = rootView;
    this.btnAddMaterial = btnAddMaterial;
    this.btnDownload = btnDownload;
    this.btnSave = btnSave;
    this.recyclerMaterialView = recyclerMaterialView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.tvMaterial = tvMaterial;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNode27Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNode27Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached, and is then attached only when attachToParent is true. A
    // true flag with a null parent fails at addView before bind runs.
    View root = inflater.inflate(R.layout.activity_node_27, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNode27Binding bind(@NonNull View rootView) {
    int id;
    // Searches run in the order btn_add_material, btn_download, btn_save, recycler_material_view,
    // recycler_view, tv_material. With btn_save and tv_material both missing, the break at
    // btn_save fires first and the message names btn_save.
    missingId: {
      id = R.id.btn_add_material;
      MaterialButton btnAddMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMaterial == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recycler_material_view;
      RecyclerView recyclerMaterialView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMaterialView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs before the tv_material check. A root that is not a StatusLayout therefore
      // throws ClassCastException, even when tv_material is missing too.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      return new ActivityNode27Binding((StatusLayout) rootView, btnAddMaterial, btnDownload,
          btnSave, recyclerMaterialView, recyclerView, statusLayout, tvMaterial);
    }
    // Only a break out of the labelled block reaches this point. id then holds the ID of the
    // failing search, turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
