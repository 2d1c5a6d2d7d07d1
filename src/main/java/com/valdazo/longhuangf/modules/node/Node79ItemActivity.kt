/*
 * Edits one entry of meter numbers and completion files and returns it to the screen that launched
 * it as an activity result. initConfig sets the title, the adapter and whether fields can be
 * edited from intent extras. initContent builds a nested form from the Parcelable "data" entry.
 * Each number field gets an OCR action that picks one photo, runs general text recognition and
 * lets the user pick one recognized line as the field value. Saving checks the form, turns its
 * content into the entity with gson and finishes with RESULT_OK; the remove menu item finishes
 * with RESULT_OK as well, but carries only a "remove" position.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.media.MediaPickerManager
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.ext.gson
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.provider.BaseFormProvider
import com.valdazo.longhuangf.model.Node79Entity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import kotlin.math.max

class Node79ItemActivity : BindingActivity<ActivityNodeBinding>(),
    OnOperationClickListener {
    /**
     * One adapter serves the recycler view, the OCR callbacks and the save path, where
     * checkDataIsComplete and contentData read it.
     */
    private val formAdapter = FormAdapter(true, "保存")

    private var addMenu: MenuItem? = null

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.recyclerView.adapter = formAdapter
        // Without an "is_write" extra the form opens read-only.
        formAdapter.isEditable = intent.getBooleanExtra("is_write", false)
        formAdapter.onOperationClickListener = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated inside also so the remove item can be looked up and kept in one
        // expression. The item stays hidden unless the caller passes "isCanRemove" as true.
        addMenu = menu.also {
            menuInflater.inflate(R.menu.text_remove, it)
            it.findItem(R.id.remove).isVisible =
                intent.getBooleanExtra("isCanRemove", false)
        }.findItem(R.id.remove)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.remove -> {
                Intent().apply {
                    // If the launching intent had no "position", the result carries -1.
                    putExtra("remove", intent.getIntExtra("position", -1))
                }.also {
                    setResult(RESULT_OK, it)
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The entry may be null for a new item; then every prefill below is null and the meter
        // list starts with no rows.
        val parcelableExtra = intent.getParcelableExtra<Node79Entity.OrderOtherEntity>("data")
        formAdapter.setNewInstance {
            addNestedList("电表号", null, null, FormArrayList {
                // The row count is the longer of the two lists. For example, 3 generator numbers
                // and 2 meter numbers give 3 rows, and getOrNull leaves the third row's meter
                // field empty instead of throwing.
                val electricLength = max(
                    parcelableExtra?.generator_number?.size ?: 0,
                    parcelableExtra?.ele_number?.size ?: 0
                )
                repeat(electricLength) { position ->
                    addNested(null, null, null, null, FormArrayList {
                        addInputMust("发电户号", "generator_number",
                            parcelableExtra?.generator_number?.getOrNull(position),
                            7
                        ).apply {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                        addInputMust("光伏专用电表号", "ele_number",
                            parcelableExtra?.ele_number?.getOrNull(position),
                            7
                        ).apply {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }, R.drawable.ic_form_edit, false, 1)
                }
            }) {
                // The trailing lambda builds a row with the same two OCR-enabled fields but no
                // values.
                FormNested(null, null, null, null, FormArrayList {
                    addInputMust("发电户号", "generator_number",
                        null, 7
                    ).apply {
                        otherIcon = R.drawable.ic_ocr
                        otherBlock = configOcrBlock()
                    }
                    addInputMust("光伏专用电表号", "ele_number",
                        null, 7
                    ).apply {
                        otherIcon = R.drawable.ic_ocr
                        otherBlock = configOcrBlock()
                    }
                }, R.drawable.ic_form_edit, false, 1)
            }
            // Completion files: an optional PDF, a required PDF and required meter photos, each
            // prefilled from the entry when present.
            addNested("完工资料", null, null, null, FormArrayList {
                addFile("并网调度协议(pdf)", "scheduling_protocol",
                    parcelableExtra?.scheduling_protocol, fileTypes = arrayOf("pdf")
                )
                addFileMust("购售电合同(pdf)", "electricity_sales",
                    parcelableExtra?.electricity_sales, fileTypes = arrayOf("pdf")
                )
                addMediaMust("光伏电表照片", "electricity_pic",
                    parcelableExtra?.electricity_pic
                )
            }, R.drawable.ic_form_image, false, 1)

        }
        binding.statusLayout.showSuccess()
    }

    /**
     * Each call returns a new closure. The provider, holder and form item are bound only when it
     * is invoked, so a recognized line is written into the field whose icon was tapped.
     */
    protected fun configOcrBlock(): (BaseFormProvider, BaseViewHolder, BaseForm) -> Unit = { provider: BaseFormProvider, holder: BaseViewHolder, item: BaseForm ->
        MediaPickerManager.picture(this@Node79ItemActivity, 1,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Cancelling or picking nothing returns before the loading indicator is shown,
                    // so there is nothing to hide.
                    if (result.isNullOrEmpty()) return
                    showLoading("识别中")
                    // Only the first picked file is read, which matches the limit of 1 passed to
                    // the picker.
                    OCR.getInstance(this@Node79ItemActivity).recognizeGeneral(GeneralParams().apply {
                        imageFile = File(result[0].availablePath)
                    }, object : OnResultListener<GeneralResult> {
                        override fun onResult(result: GeneralResult?) {
                            // A null result or no recognized words ends with a toast. hideLoading
                            // runs here as on every other exit.
                            if (result == null || result.wordList.isNullOrEmpty()) {
                                "识别失败".showToast()
                                hideLoading()
                                return
                            }
                            // The dialog lists the recognized lines in order. Choosing index which
                            // copies that line into the form item, and notifyCurrentItem redraws
                            // only that holder.
                            MaterialAlertDialogBuilder(this@Node79ItemActivity)
                                .setTitle("识别结果")
                                .setItems(
                                    Array(result.wordList.size) { result.wordList[it].words }
                                ) { _, which ->
                                    item.content = result.wordList[which].words
                                    provider.notifyCurrentItem(holder)
                                }
                                .show()
                            // Loading is hidden once the dialog is shown, not when the user picks
                            // a line.
                            hideLoading()
                        }

                        override fun onError(error: OCRError?) {
                            "识别失败".showToast()
                            hideLoading()
                        }
                    })
                }

                // A cancelled pick does nothing and leaves the field unchanged.
                override fun onCancel() {

                }
            })
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // When the check fails, nothing is saved and the screen stays open.
        if (formAdapter.checkDataIsComplete()) {
            // The form keys (generator_number, ele_number, scheduling_protocol and so on) must
            // match the Node79Entity.OrderOtherEntity property names, or gson leaves those
            // properties unset.
            // bank_no is in no field, so the entry's own value is carried over.
            val content = formAdapter.contentData.apply {
                // bank_no is read again from the launching intent, so it is null when that intent
                // had no entry.
                addProperty("bank_no", intent.getParcelableExtra<Node79Entity.OrderOtherEntity>("data")?.bank_no)
            }
            val data = gson.fromJson(content, Node79Entity.OrderOtherEntity::class.java)
            // Here the position defaults to 0, while the remove path defaults to -1.
            nodeSave(intent.getIntExtra("position", 0), data)
        }
    }

    /**
     * Returns the edited entry with its position under the same "position" and "data" keys the
     * screen was started with, then closes the screen.
     */
    fun nodeSave(position: Int, data: Node79Entity.OrderOtherEntity) {
        Intent().apply {
            putExtra("position", position)
            putExtra("data", data)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }


}
