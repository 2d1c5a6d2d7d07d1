/*
 * Binds activity_node_76 to a holder with two buttons (add material, download), three lists, a
 * text view, and the status layout that is also the root. The inflate overloads inflate the layout
 * and delegate to bind. bind searches six children in field order and takes the status layout from
 * the root by cast. It returns only when every searched child exists, and otherwise throws naming
 * the first missing ID.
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

public final class ActivityNode76Binding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final MaterialButton btnAddMaterial;

  @NonNull
  public final MaterialButton btnDownload;

  /**
   * One of three RecyclerViews in this layout. Each is matched solely by its own ID:
   * recycler_material_view, recycler_view or recycler_view2.
   */
  @NonNull
  public final RecyclerView recyclerMaterialView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by recycler_view2, after recyclerView. If both list IDs are missing, the message
   * names recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Filled from the cast root, so it is the same view that getRoot returns.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvMaterial;

  private ActivityNode76Binding(@NonNull StatusLayout rootView,
      @NonNull MaterialButton btnAddMaterial, @NonNull MaterialButton btnDownload,
      @NonNull RecyclerView recyclerMaterialView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull StatusLayout statusLayout,
      @NonNull TextView tvMaterial) {
    this.rootView = rootView;
    this.btnAddMaterial = btnAddMaterial;
    this.btnDownload = btnDownload;
    this.recyclerMaterialView = recyclerMaterialView;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.statusLayout = statusLayout;
    this.tvMaterial = tvMaterial;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNode76Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNode76Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout root. Manual attachment
    // follows only when attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_node_76, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNode76Binding bind(@NonNull View rootView) {
    int id;
    // Searches run in the order btn_add_material, btn_download, recycler_material_view,
    // recycler_view, recycler_view2, tv_material. A layout lacking only tv_material passes five
    // checks, then throws naming tv_material.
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

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // Cast rather than searched, because the status layout is the root itself. A
      // non-StatusLayout root throws ClassCastException here, before tv_material is checked.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      return new ActivityNode76Binding((StatusLayout) rootView, btnAddMaterial, btnDownload,
          recyclerMaterialView, recyclerView, recyclerView2, statusLayout, tvMaterial);
    }
    // id still holds the ID of the search that failed. getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
