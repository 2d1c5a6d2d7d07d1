/*
 * Inflates or wraps fragment_login4_password and exposes the account and password inputs and a
 * text view. bind does the lookups for both inflate paths, in the order edit_account,
 * edit_password, tv_forget. The first ID that yields no view is reported through a
 * NullPointerException carrying its resource name.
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
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;

/** Views of fragment_login4_password. */
public final class FragmentLogin4PasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editPassword;

  /**
   * Plain TextView; bind assigns whatever view carries tv_forget, so a view that is not a TextView
   * fails with ClassCastException there.
   */
  @NonNull
  public final TextView tvForget;

  private FragmentLogin4PasswordBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editPassword, @NonNull TextView tvForget) {
    this.rootView = rootView;
    this.editAccount = editAccount;
    this.editPassword = editPassword;
    this.tvForget = tvForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin4PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false, then calling addView, keeps attachment under this method's
   * control; a true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentLogin4PasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login4_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin4PasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the ID whose view
    // was null.
    missingId: {
      id = R.id.edit_account;
      TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast to LinearLayout is the last
      // check.
      return new FragmentLogin4PasswordBinding((LinearLayout) rootView, editAccount, editPassword, tvForget);
    }
    // Converts the numeric ID into its package:type/entry name so the message reads as a resource
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

