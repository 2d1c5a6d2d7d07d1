/*
 * Binds fragment_charts_statistics, giving typed access to its chart web view, status layout and
 * unit label. Inflation goes through bind, which looks up echarts_view, status_layout and tv_unit
 * in that order. It stops at the first one absent and reports that ID's resource name in a
 * NullPointerException. A returned binding therefore holds all three views plus the LinearLayout
 * root.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.chooongg.statusLayout.StatusLayout;
import com.valdazo.longhuangf.widget.EChartsWebView;
import com.valdazo.longhuangf.R;

/** Views of fragment_charts_statistics. */
public final class FragmentChartsStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind is generic; if the view carrying echarts_view is not an EChartsWebView, the
   * assignment there throws ClassCastException.
   */
  @NonNull
  public final EChartsWebView echartsView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvUnit;

  private FragmentChartsStatisticsBinding(@NonNull LinearLayout rootView, @NonNull EChartsWebView echartsView, @NonNull StatusLayout statusLayout, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.echartsView = echartsView;
    this.statusLayout = statusLayout;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the returned root stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentChartsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charts_statistics, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins parent; a null
    // parent with true here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartsStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps one exit point for all three failed lookups, and id tells that exit
    // which one failed.
    missingId: {
      id = R.id.echarts_view;
      EChartsWebView echartsView = ViewBindings.findChildViewById(rootView, id);
      if (echartsView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last step, so an absent child is reported before a
      // wrong root type.
      return new FragmentChartsStatisticsBinding((LinearLayout) rootView, echartsView, statusLayout, tvUnit);
    }
    // For example, if only tv_unit is absent, id is still R.id.tv_unit here and the message ends
    // in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

