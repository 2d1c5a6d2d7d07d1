/*
 * Gives typed access to the six required child views under the login screen's LinearLayout root.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The fields are final and
 * set once in the private constructor, so a binding keeps the views of the tree it was built from.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

/** Views of activity_login. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox btnAgreement;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final FragmentContainerView inputFragment;

  @NonNull
  public final RecyclerView recyclerOtherView;

  @NonNull
  public final TabLayout tabIdentityLayout;

  @NonNull
  public final TextView tvAgreement;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox btnAgreement, @NonNull MaterialButton btnLogin, @NonNull FragmentContainerView inputFragment, @NonNull RecyclerView recyclerOtherView, @NonNull TabLayout tabIdentityLayout, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnLogin = btnLogin;
    this.inputFragment = inputFragment;
    this.recyclerOtherView = recyclerOtherView;
    this.tabIdentityLayout = tabIdentityLayout;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. id is set just
    // before each lookup, so on a break it holds the id that failed.
    missingId: {
      id = R.id.btn_agreement;
      // findChildViewById searches the root's children and their descendants and returns null when
      // no view has the id. The result is assigned to the declared type, so a view of another type
      // fails with ClassCastException instead.
      MaterialCheckBox btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.input_fragment;
      FragmentContainerView inputFragment = ViewBindings.findChildViewById(rootView, id);
      if (inputFragment == null) {
        break missingId;
      }

      id = R.id.recycler_other_view;
      RecyclerView recyclerOtherView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherView == null) {
        break missingId;
      }

      id = R.id.tab_identity_layout;
      TabLayout tabIdentityLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabIdentityLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast of the root to LinearLayout happens
      // here, after the children were found.
      return new ActivityLoginBinding((LinearLayout) rootView, btnAgreement, btnLogin, inputFragment, recyclerOtherView, tabIdentityLayout, tvAgreement);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, an absent
    // tv_agreement gives a message ending in id/tv_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

