/*
 * Binds fragment_main_my, giving typed access to logout and password-change buttons and name and
 * phone labels. Both inflate overloads hand the root to bind. bind resolves btn_logout,
 * btn_password_change, tv_name and tv_phone in that order and stops at the first absent view. That
 * view's resource name goes into a NullPointerException, so a returned binding always has all four
 * views.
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
import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;

/** Views of fragment_main_my. */
public final class FragmentMainMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID in bind; like the other fields it is final and set once in the constructor.
   */
  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnPasswordChange;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private so every instance goes through bind's null checks.
   */
  private FragmentMainMyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLogout, @NonNull MaterialButton btnPasswordChange, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnPasswordChange = btnPasswordChange;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only when attachToParent is true, and in that case a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMyBinding bind(@NonNull View rootView) {
    int id;
    // After any break out of this block, id names the view that was not found.
    missingId: {
      id = R.id.btn_logout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_password_change;
      MaterialButton btnPasswordChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordChange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // All four lookups succeeded; the final cast requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new FragmentMainMyBinding((LinearLayout) rootView, btnLogout, btnPasswordChange, tvName, tvPhone);
    }
    // For example, if tv_name and tv_phone are both absent, the message names only tv_name,
    // because its lookup ran first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

