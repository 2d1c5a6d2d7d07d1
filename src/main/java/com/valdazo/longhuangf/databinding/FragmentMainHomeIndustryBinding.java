/*
 * Holds typed references to the views of the industry home layout. These include a refresh layout,
 * a scroll view, a toolbar, two RecyclerViews, a ViewPager2, an OrderTimelineView, four
 * LinearLayoutCompat groups and four auto-sizing text views. inflate builds the layout and hands
 * its root to bind. bind looks up nineteen children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. coordinatorLayout is not looked up: it
 * is the root itself, so it and getRoot return the same object.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chooongg.core.toolbar.BoxToolbar;
import com.chooongg.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.modules.main.view.OrderTimelineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final with a private constructor, so bind is the only way to obtain an instance, and every
 * reference it holds is final.
 */
public final class FragmentMainHomeIndustryBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddOrder;

  @NonNull
  public final MaterialButton btnBusiness;

  @NonNull
  public final LinearLayoutCompat btnPowerAll;

  @NonNull
  public final LinearLayoutCompat btnPowerOnline;

  @NonNull
  public final LinearLayoutCompat btnPowerWait;

  @NonNull
  public final LinearLayoutCompat btnPowerWarning;

  @NonNull
  public final MaterialButton btnSuper;

  @NonNull
  public final MaterialCardView cardSuper;

  /**
   * Refers to the same view as rootView, because bind assigns the cast root to it. Changes made
   * through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Typed as the app's own OrderTimelineView, so the element with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final OrderTimelineView orderTimelineView;

  @NonNull
  public final RecyclerView recyclerModelView;

  @NonNull
  public final RecyclerView recyclerPowerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final AutoSizeTextView tvPowerAll;

  @NonNull
  public final AutoSizeTextView tvPowerOnline;

  @NonNull
  public final AutoSizeTextView tvPowerWait;

  @NonNull
  public final AutoSizeTextView tvPowerWarning;

  @NonNull
  public final ViewPager2 viewStatisticsPager;

  /**
   * Stores the twenty references plus the root without checking them; bind has already rejected
   * any missing view.
   */
  private FragmentMainHomeIndustryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddOrder, @NonNull MaterialButton btnBusiness,
      @NonNull LinearLayoutCompat btnPowerAll, @NonNull LinearLayoutCompat btnPowerOnline,
      @NonNull LinearLayoutCompat btnPowerWait, @NonNull LinearLayoutCompat btnPowerWarning,
      @NonNull MaterialButton btnSuper, @NonNull MaterialCardView cardSuper,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull OrderTimelineView orderTimelineView,
      @NonNull RecyclerView recyclerModelView, @NonNull RecyclerView recyclerPowerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull BoxToolbar toolbar, @NonNull AutoSizeTextView tvPowerAll,
      @NonNull AutoSizeTextView tvPowerOnline, @NonNull AutoSizeTextView tvPowerWait,
      @NonNull AutoSizeTextView tvPowerWarning, @NonNull ViewPager2 viewStatisticsPager) {
    this.rootView = rootView;
    this.btnAddOrder = btnAddOrder;
    this.btnBusiness = btnBusiness;
    this.btnPowerAll = btnPowerAll;
    this.btnPowerOnline = btnPowerOnline;
    this.btnPowerWait = btnPowerWait;
    this.btnPowerWarning = btnPowerWarning;
    this.btnSuper = btnSuper;
    this.cardSuper = cardSuper;
    this.coordinatorLayout = coordinatorLayout;
    this.orderTimelineView = orderTimelineView;
    this.recyclerModelView = recyclerModelView;
    this.recyclerPowerView = recyclerPowerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvPowerAll = tvPowerAll;
    this.tvPowerOnline = tvPowerOnline;
    this.tvPowerWait = tvPowerWait;
    this.tvPowerWarning = tvPowerWarning;
    this.viewStatisticsPager = viewStatisticsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller attaches the returned root.
   */
  @NonNull
  public static FragmentMainHomeIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here. The root is added to parent afterwards only when
   * attachToParent is true, so bind always gets the layout root. A null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static FragmentMainHomeIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen lookups run in the order of the fields. Each one records its id first, so a failed
   * lookup leaves id pointing at the view that was not found.
   */
  @NonNull
  public static FragmentMainHomeIndustryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Leaving this block by break reaches the error below. Only a pass in which every lookup
    // succeeds reaches the return.
    missingId: {
      id = R.id.btn_add_order;
      MaterialButton btnAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrder == null) {
        break missingId;
      }

      id = R.id.btn_business;
      MaterialButton btnBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnBusiness == null) {
        break missingId;
      }

      id = R.id.btn_power_all;
      LinearLayoutCompat btnPowerAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerAll == null) {
        break missingId;
      }

      id = R.id.btn_power_online;
      LinearLayoutCompat btnPowerOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOnline == null) {
        break missingId;
      }

      id = R.id.btn_power_wait;
      LinearLayoutCompat btnPowerWait = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerWait == null) {
        break missingId;
      }

      id = R.id.btn_power_warning;
      LinearLayoutCompat btnPowerWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerWarning == null) {
        break missingId;
      }

      id = R.id.btn_super;
      MaterialButton btnSuper = ViewBindings.findChildViewById(rootView, id);
      if (btnSuper == null) {
        break missingId;
      }

      id = R.id.card_super;
      MaterialCardView cardSuper = ViewBindings.findChildViewById(rootView, id);
      if (cardSuper == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly and id is left unchanged, which is
      // harmless because the next step sets id before any break. This cast runs mid-sequence. A
      // root that is not a ConstraintLayout therefore throws ClassCastException before the
      // remaining eleven lookups run, even if one of those views is missing.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.order_timeline_view;
      OrderTimelineView orderTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimelineView == null) {
        break missingId;
      }

      id = R.id.recycler_model_view;
      RecyclerView recyclerModelView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModelView == null) {
        break missingId;
      }

      id = R.id.recycler_power_view;
      RecyclerView recyclerPowerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPowerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_power_all;
      AutoSizeTextView tvPowerAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerAll == null) {
        break missingId;
      }

      id = R.id.tv_power_online;
      AutoSizeTextView tvPowerOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOnline == null) {
        break missingId;
      }

      id = R.id.tv_power_wait;
      AutoSizeTextView tvPowerWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerWait == null) {
        break missingId;
      }

      id = R.id.tv_power_warning;
      AutoSizeTextView tvPowerWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerWarning == null) {
        break missingId;
      }

      id = R.id.view_statistics_pager;
      ViewPager2 viewStatisticsPager = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsPager == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts yield the same object, so
      // rootView and coordinatorLayout are identical.
      return new FragmentMainHomeIndustryBinding((ConstraintLayout) rootView, btnAddOrder,
          btnBusiness, btnPowerAll, btnPowerOnline, btnPowerWait, btnPowerWarning, btnSuper,
          cardSuper, coordinatorLayout, orderTimelineView, recyclerModelView, recyclerPowerView,
          refreshLayout, scrollView, toolbar, tvPowerAll, tvPowerOnline, tvPowerWait,
          tvPowerWarning, viewStatisticsPager);
    }
    // Only the earliest missing view in lookup order is reported. For example, if both
    // btn_add_order and toolbar are absent, the message ends with id/btn_add_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
