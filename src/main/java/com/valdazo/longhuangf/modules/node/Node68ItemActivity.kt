/*
 * Edits one node-68 entry in a form built by Node68ItemFormFields from the "data" extra, and the
 * form is editable only when "is_write" is true. Saving runs onOperationClick: once the form is
 * complete, its values are merged over the original entry and handed back with the position. The
 * remove menu item instead returns only the position, under "remove". configOcrBlock lets a field
 * be filled by picking a picture, running the OCR SDK's general recognition on it and choosing one
 * recognized line from a dialog.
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
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.provider.BaseFormProvider
import com.valdazo.longhuangf.model.Node68Entity
import java.io.File

/**
 * One entry of node 68 (Node68Activity): its inverter SN-code rows, completion files and
 * installation photos (Node68ItemFormFields). Returns "position" + "data", or "remove".
 */
class Node68ItemActivity : BindingActivity<ActivityNodeBinding>(), OnOperationClickListener {

    /**
     * One adapter serves the whole screen: initConfig attaches it and its listener, initContent
     * fills it, and onOperationClick reads it on save.
     */
    private val formAdapter = FormAdapter(true, "保存")

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.recyclerView.adapter = formAdapter
        // Without the extra the form is read-only.
        formAdapter.isEditable = intent.getBooleanExtra("is_write", false)
        formAdapter.onOperationClickListener = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.text_remove, menu)
        // Hidden unless the caller passes isCanRemove = true.
        menu.findItem(R.id.remove).isVisible = intent.getBooleanExtra("isCanRemove", false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.remove) {
            // The position falls back to -1 when none was passed, and no "data" is returned on
            // removal.
            setResult(RESULT_OK, Intent().putExtra("remove", intent.getIntExtra("position", -1)))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A missing "data" extra yields null, so the form starts with no inverter rows.
        formAdapter.setNewInstance(Node68ItemFormFields(intent.getParcelableExtra("data"), this))
        binding.statusLayout.showSuccess()
    }

    /**
     * Returns a fresh handler; each OCR-enabled field gets its own from a separate call.
     */
    fun configOcrBlock(): (BaseFormProvider, BaseViewHolder, BaseForm) -> Unit = { provider, holder, item ->
        MediaPickerManager.picture(this, 1, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // A cancelled or empty pick does nothing, so no loading is shown.
                if (result.isNullOrEmpty()) return
                showLoading("识别中")
                OCR.getInstance(this@Node68ItemActivity).recognizeGeneral(GeneralParams().apply {
                    // Only the first picked item is recognized.
                    imageFile = File(result[0].availablePath)
                }, object : OnResultListener<GeneralResult> {
                    override fun onResult(result: GeneralResult?) {
                        // Hidden before the checks, so the loading also closes on an empty result.
                        hideLoading()
                        // On a null result or no words, a toast is shown and the field stays as it
                        // was.
                        if (result == null || result.wordList.isNullOrEmpty()) {
                            "识别失败".showToast()
                            return
                        }
                        MaterialAlertDialogBuilder(this@Node68ItemActivity)
                            .setTitle("识别结果")
                            .setItems(Array(result.wordList.size) { result.wordList[it].words }) { _, which ->
                                item.content = result.wordList[which].words
                                // Rebinds only this row so the chosen text shows.
                                provider.notifyCurrentItem(holder)
                            }
                            .show()
                    }

                    override fun onError(error: OCRError?) {
                        "识别失败".showToast()
                        // Loading is hidden on failure as well as on success.
                        hideLoading()
                    }
                })
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * The form's fields over the entry it was opened with, so fields the form does not show
     * (construction_plan, distributor_pic, dc_voltage_pic, completion_report) are kept.
     */
    override fun onOperationClick(currentAdapter: FormAdapter, isRoot: Boolean, view: View, item: FormOperation) {
        // An incomplete form keeps the screen open with no result set.
        if (!formAdapter.checkDataIsComplete()) return
        // With no "data" extra, Gson turns Any() into an empty object, so the merge starts from
        // {}.
        val json = gson.toJsonTree(intent.getParcelableExtra<Node68Entity>("data") ?: Any()).asJsonObject
        // Form keys replace the entry's keys of the same name. For example, an edited sncode array
        // replaces the old one, while construction_plan stays.
        formAdapter.contentData.entrySet().forEach { json.add(it.key, it.value) }
        setResult(Activity.RESULT_OK, Intent().apply {
            // Defaults to 0 here, unlike the -1 used by the remove path.
            putExtra("position", intent.getIntExtra("position", 0))
            putExtra("data", gson.fromJson(json, Node68Entity::class.java))
        })
        finish()
    }
}
