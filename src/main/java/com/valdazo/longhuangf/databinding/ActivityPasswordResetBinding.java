/*
 * Holds typed references to the views of the password reset layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from one of the two inflate methods,
 * which build the layout and pass its root to bind, or by calling bind on a view tree that already
 * exists. bind finds all fifteen children by id and throws a NullPointerException naming the first
 * one that is absent. Only after every lookup succeeds does bind run the private constructor, so a
 * returned object has every field set. All fields are final, so the references never change
 * afterwards.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdazo.longhuangf.R;

/**
 * The class is final and its constructor private, so bind is the only way to create an instance.
 * Implementing ViewBinding lets generic code reach the root through getRoot.
 */
public final class ActivityPasswordResetBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a layout whose
   * top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAgent;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Typed as a toggle group rather than a plain button. If the view under this id is of another
   * class, the assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MaterialButtonToggleGroup btnIdentity;

  @NonNull
  public final MaterialButton btnSystem;

  @NonNull
  public final MaterialButton btnUser;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPasswordAgain;

  @NonNull
  public final TextInputLayout inputAccount;

  @NonNull
  public final TextInputLayout inputCode;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordAgain;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Only stores the references and runs no checks, because bind has already confirmed that every
   * view is non-null.
   */
  private ActivityPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAgent, @NonNull MaterialButton btnCode,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButtonToggleGroup btnIdentity,
      @NonNull MaterialButton btnSystem, @NonNull MaterialButton btnUser,
      @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editCode,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editPasswordAgain,
      @NonNull TextInputLayout inputAccount, @NonNull TextInputLayout inputCode,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputPasswordAgain,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.btnAgent = btnAgent;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.btnIdentity = btnIdentity;
    this.btnSystem = btnSystem;
    this.btnUser = btnUser;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editPasswordAgain = editPasswordAgain;
    this.inputAccount = inputAccount;
    this.inputCode = inputCode;
    this.inputPassword = inputPassword;
    this.inputPasswordAgain = inputPasswordAgain;
    this.ivImage = ivImage;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view a caller attaches to a
   * window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root is detached and the caller must attach
   * it.
   */
  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand when asked, so bind
   * receives the layout's own root and never the parent. Passing parent still lets the inflater
   * build layout params from it. parent must be non-null when attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching. When a lookup returns null, the block is left
   * with id still naming that view. A view found under the id but of the wrong class fails at the
   * assignment with ClassCastException.
   */
  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A break skips the constructor and falls through to the error below; only a full pass through
    // all fifteen lookups reaches the return.
    missingId: {
      id = R.id.btn_agent;
      MaterialButton btnAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnAgent == null) {
        break missingId;
      }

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

      id = R.id.btn_identity;
      MaterialButtonToggleGroup btnIdentity = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentity == null) {
        break missingId;
      }

      id = R.id.btn_system;
      MaterialButton btnSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnSystem == null) {
        break missingId;
      }

      id = R.id.btn_user;
      MaterialButton btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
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

      id = R.id.edit_password_again;
      TextInputEditText editPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordAgain == null) {
        break missingId;
      }

      id = R.id.input_account;
      TextInputLayout inputAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputAccount == null) {
        break missingId;
      }

      id = R.id.input_code;
      TextInputLayout inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_again;
      TextInputLayout inputPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordAgain == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup has succeeded.
      return new ActivityPasswordResetBinding((ConstraintLayout) rootView, btnAgent, btnCode,
          btnConfirm, btnIdentity, btnSystem, btnUser, editAccount, editCode, editPassword,
          editPasswordAgain, inputAccount, inputCode, inputPassword, inputPasswordAgain, ivImage);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example,
    // if only edit_code is absent, the message ends with id/edit_code.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
