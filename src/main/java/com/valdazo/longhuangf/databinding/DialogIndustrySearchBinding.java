/*
 * Holds typed references to the views of the industry search dialog layout: one button and two
 * text fields under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind finds the three children by id in order and throws a NullPointerException naming the first
 * one absent. A returned instance therefore always has every field set.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;

public final class DialogIndustrySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnData;

  @NonNull
  public final TextInputEditText editAdminName;

  @NonNull
  public final TextInputEditText editCompanyName;

  private DialogIndustrySearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnData, @NonNull TextInputEditText editAdminName,
      @NonNull TextInputEditText editCompanyName) {
    this.rootView = rootView;
    this.btnData = btnData;
    this.editAdminName = editAdminName;
    this.editCompanyName = editCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndustrySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand if asked, so bind receives the
   * layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogIndustrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_industry_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndustrySearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_data;
      MaterialButton btnData = ViewBindings.findChildViewById(rootView, id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.edit_admin_name;
      TextInputEditText editAdminName = ViewBindings.findChildViewById(rootView, id);
      if (editAdminName == null) {
        break missingId;
      }

      id = R.id.edit_company_name;
      TextInputEditText editCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three lookups pass. A root of any other
      // type throws ClassCastException.
      return new DialogIndustrySearchBinding((LinearLayout) rootView, btnData, editAdminName,
          editCompanyName);
    }
    // id still holds the id of the lookup that failed. For example, if btn_data is present but
    // edit_admin_name is not, the message names edit_admin_name and edit_company_name is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
