/*
 * Binds one inflated item_node_69 layout and keeps typed references to its eight child views,
 * including a card, a nested RecyclerView, three text views, an image view and two plain views. An
 * instance comes from inflate, which builds the view tree and hands its root to bind, or from bind
 * on a root that is already inflated. bind must find every view, or construction fails, so each
 * public field is non-null once an instance exists.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemNode69Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPositionTip;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final AppCompatImageView viewCircle;

  @NonNull
  public final View viewTop;

  private ItemNode69Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContent, @NonNull TextView tvCreateTime, @NonNull TextView tvPositionTip,
      @NonNull View viewBottom, @NonNull AppCompatImageView viewCircle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvPositionTip = tvPositionTip;
    this.viewBottom = viewBottom;
    this.viewCircle = viewCircle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNode69Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached view tree that the caller attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNode69Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used during inflation but not attached to here; attachment happens explicitly
    // below, and only when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_node_69, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNode69Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in declaration order and stop at the first null, so only one missing view is
    // reported; if both card_view and view_top are absent, the message names card_view.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_position_tip;
      TextView tvPositionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTip == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_circle;
      AppCompatImageView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so all eight arguments are non-null.
      return new ItemNode69Binding((ConstraintLayout) rootView, cardView, recyclerView, tvContent,
          tvCreateTime, tvPositionTip, viewBottom, viewCircle, viewTop);
    }
    // Turns the numeric id into its full resource name so the exception names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
