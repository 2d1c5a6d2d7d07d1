/*
 * Inflates or wraps fragment_login4_code and exposes a button plus account and code text inputs.
 * The inflate overloads delegate to bind, which resolves btn_code, edit_account and edit_code in
 * that order. bind returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent ID.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;

/** Views of fragment_login4_code. */
public final class FragmentLogin4CodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned in bind from the view with ID btn_code; a view of another class under that ID makes
   * the assignment throw ClassCastException.
   */
  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editCode;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null.
   */
  private FragmentLogin4CodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCode, @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editCode) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.editAccount = editAccount;
    this.editCode = editCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin4CodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added manually, so parent.addView runs only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static FragmentLogin4CodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login4_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin4CodeBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and lands at the exception below, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.btn_code;
      MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.edit_account;
      TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_code;
      TextInputEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentLogin4CodeBinding((LinearLayout) rootView, btnCode, editAccount, editCode);
    }
    // For example, with edit_code absent but the other two present, the message ends in
    // id/edit_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

