/*
 * Builds a search dialog with two text fields and a dropdown button, and starts loading the
 * dropdown's options from SearchAPI as soon as the object is constructed. The chosen option's id
 * is stored in the button's tag, and that tag, not the visible label, is what gets reported. The
 * positive button passes both field texts and the tag to the listener set through
 * setOnSearchListener. The negative button clears every input and reports three nulls. Touching
 * outside the dialog does not close it.
 */
package com.valdazo.longhuangf.modules.order.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.chooongg.core.popupMenu.popupMenu
import com.chooongg.ext.attrColor
import com.chooongg.ext.setTextColorAttr
import com.chooongg.ext.showToast
import com.chooongg.ext.doOnClick
import com.chooongg.http.ext.launchRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SearchAPI
import com.valdazo.longhuangf.databinding.DialogIndustrySearchBinding
import com.valdazo.longhuangf.model.DataIdItemEntity

class IndustrySearchDialog(private val activity: AppCompatActivity) {

    private lateinit var dialog: AlertDialog
    /**
     * Stays null until setOnSearchListener is called; both buttons use ?.invoke, so pressing them
     * without a listener just closes the dialog.
     */
    private var onSearchListener: ((companyName: CharSequence?, adminName: CharSequence?, dataId: String?) -> Unit)? =
        null
    /**
     * Stays null while the request is running or if it fails, and the click handler treats null
     * the same as an empty list.
     */
    private var dataList: ArrayList<DataIdItemEntity>? = null

    init {
        val viewHolder = DialogIndustrySearchBinding.inflate(LayoutInflater.from(activity))
        // The request is launched in the activity's lifecycle scope during construction, so it may
        // finish before or after show is called.
        activity.lifecycleScope.launchRequest {
            api { SearchAPI.service.getDataId(10) }
            onStart {
                // While loading, the button shows an indeterminate circular spinner; onEnd puts
                // the menu icon back whether the call succeeded or failed.
                viewHolder.btnData.icon = IndeterminateDrawable.createCircularDrawable(
                    viewHolder.btnData.context,
                    CircularProgressIndicatorSpec(viewHolder.btnData.context, null)
                )
            }
            onSuccess {
                dataList = it
            }
            onFailed {}
            onEnd {
                viewHolder.btnData.setIconResource(R.drawable.box_ic_menu_end)
            }
        }

        viewHolder.btnData.doOnClick {
            if (dataList.isNullOrEmpty()) {
                showToast("暂无可选项")
            } else {
                // The popup is as wide as the button; its first section holds one hint-colored
                // entry that clears the selection, and its second lists every fetched item.
                popupMenu {
                    setFixedWidth(viewHolder.btnData.width)
                    section {
                        item {
                            setLabel("选择大区")
                            setLabelColor(viewHolder.btnData.attrColor(R.attr.hintTextColor))
                            setCallback {
                                viewHolder.btnData.text = null
                                viewHolder.btnData.tag = null
                            }
                        }
                    }
                    section {
                        // The !! relies on the isNullOrEmpty check above, which sends a null list
                        // to the toast branch.
                        dataList!!.forEach { data ->
                            item {
                                setLabel(data.name)
                                setCallback {
                                    viewHolder.btnData.text = data.name
                                    // For example, picking an item with id 7 sets the label to its
                                    // name and the tag to 7, and the positive button later sends
                                    // "7" through toString.
                                    viewHolder.btnData.tag = data.id
                                }
                            }
                        }
                    }
                }.show(viewHolder.btnData.context, viewHolder.btnData)
            }
        }

        dialog = MaterialAlertDialogBuilder(activity)
            .setTitle("高级搜索")
            .setView(viewHolder.root)
            .setPositiveButton("搜索") { _, _ ->
                viewHolder.editCompanyName.clearFocus()
                viewHolder.editAdminName.clearFocus()
                // dataId is null when no option was picked or when the clearing entry was chosen
                // last.
                onSearchListener?.invoke(
                    viewHolder.editCompanyName.text,
                    viewHolder.editAdminName.text,
                    viewHolder.btnData.tag?.toString()
                )
            }
            .setNeutralButton("取消") { _, _ ->
                viewHolder.editCompanyName.clearFocus()
                viewHolder.editAdminName.clearFocus()
            }
            .setNegativeButton("清空") { _, _ ->
                viewHolder.editCompanyName.clearFocus()
                viewHolder.editAdminName.clearFocus()
                viewHolder.btnData.text = null
                viewHolder.btnData.tag = null
                viewHolder.editCompanyName.text = null
                viewHolder.editAdminName.text = null
                // After the inputs are wiped, the listener receives null for all three values.
                onSearchListener?.invoke(null, null, null)
            }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
    }

    fun show() {
        // getButton is only called after show, which is when the buttons exist, so the recoloring
        // below must come after this call.
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColorAttr(R.attr.colorTertiary)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColorAttr(R.attr.hintTextColor)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColorAttr(R.attr.hintTextColor)
    }

    fun setOnSearchListener(block: (companyName: CharSequence?, adminName: CharSequence?, dataId: String?) -> Unit) {
        onSearchListener = block
    }
}
