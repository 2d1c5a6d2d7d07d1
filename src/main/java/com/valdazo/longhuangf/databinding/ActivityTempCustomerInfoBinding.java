/*
 * Inflates or wraps activity_temp_customer_info and exposes its next button and its name and phone
 * text inputs as typed fields. Both inflate methods end in bind. bind resolves the three children
 * in order and either returns a binding or throws a NullPointerException naming the first ID it
 * could not find.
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

/** Views of activity_temp_customer_info. */
public final class ActivityTempCustomerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputEditText editPhone;

  /**
   * Reachable only through bind, so none of these fields is null once an instance exists.
   */
  private ActivityTempCustomerInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext, @NonNull TextInputEditText editName, @NonNull TextInputEditText editPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.editPhone = editPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches the root itself afterwards. The parent still shapes
   * the root's layout parameters, and it must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityTempCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_temp_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempCustomerInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_next, edit_name, edit_phone; if both edit_name and edit_phone are absent,
    // only edit_name is reported.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      TextInputEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so any other root type fails here with
      // ClassCastException.
      return new ActivityTempCustomerInfoBinding((LinearLayout) rootView, btnNext, editName, editPhone);
    }
    // Reached only by a break above, with id left at the lookup that returned null; its resource
    // name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
