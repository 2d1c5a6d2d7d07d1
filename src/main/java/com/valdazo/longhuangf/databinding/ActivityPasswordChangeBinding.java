/*
 * Binds a ConstraintLayout root with two buttons and four text inputs, all required. Both inflate
 * overloads hand the new root to bind. bind looks up the six children in the order btn_code,
 * btn_confirm, edit_account, edit_code, edit_password, edit_password_again. It builds the binding
 * only if every lookup succeeds; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;

/**
 * Holds typed references to the views of R.layout.activity_password_change.
 */
public final class ActivityPasswordChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPasswordAgain;

  private ActivityPasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCode, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editCode,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editPasswordAgain) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editPasswordAgain = editPasswordAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordChangeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup a single exit to the error path, with id naming
    // the view just tried.
    missingId: {
      // Each lookup searches the root's descendants. A view that exists but has another type
      // throws ClassCastException on assignment rather than reaching the missing-view path.
      id = R.id.btn_code;
      MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.edit_password;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // edit_password and edit_password_again are separate required views. bind only checks that
      // both exist and reads neither's text.
      id = R.id.edit_password_again;
      TextInputEditText editPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordAgain == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type surfaces only
      // when every child is present.
      return new ActivityPasswordChangeBinding((ConstraintLayout) rootView, btnCode, btnConfirm,
          editAccount, editCode, editPassword, editPasswordAgain);
    }
    // For example, a layout missing only edit_code passes three lookups and ends here with id set
    // to R.id.edit_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
