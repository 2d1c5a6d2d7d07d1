/*
 * An activity that shows one roof record as an editable form and hands the result back to the
 * activity that started it. The caller's intent extras set the title, whether fields can be
 * edited, whether removal is offered, the list position and the starting data. initConfig attaches
 * the adapter, and initContent then fills it. Saving returns the position and the rebuilt entity.
 * Removing returns only the position.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.http.ResponseData
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.Node52Entity
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class Node52ItemActivity : BindingActivity<ActivityNodeBinding>(), OnOperationClickListener {

    private var addMenu: MenuItem? = null
    private val formAdapter = FormAdapter(operationText = "保存")

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        if (title != null) {
            setTitle(title)
        }
        binding.recyclerView.adapter = formAdapter
        // Without the "is_write" extra the form is read-only.
        formAdapter.isEditable = intent.getBooleanExtra("is_write", false)
        formAdapter.onOperationClickListener = this@Node52ItemActivity
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.text_remove, menu)
        val remove = menu.findItem(R.id.remove)
        // The remove item is hidden unless the caller passes "isCanRemove" as true.
        remove.isVisible = intent.getBooleanExtra("isCanRemove", false)
        addMenu = remove
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.remove) {
            setResult(Activity.RESULT_OK, Intent().apply {
                // The caller gets the position under the key "remove", or -1 if no position was
                // passed.
                putExtra("remove", intent.getIntExtra("position", -1))
            })
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // When no data is passed, every field starts empty, as for a new record.
        val data: Node52Entity? = intent.getParcelableExtra("data")
        formAdapter.setNewInstance {
            // The roof structure options are not preloaded; the selector asks getRoofStructure for
            // them and gets them through the callback.
            addSelectMust("屋顶结构", "roof_structure", data?.roof_structure) { getRoofStructure(it) }
            addInputMust("屋顶面积(㎡)", "roof_area", data?.roof_area, 6)
            addMedia("屋顶照片", "roof_pic", data?.roof_pic)
            addInput("备注", "remarks", data?.remarks)
        }
        binding.statusLayout.showSuccess()
    }

    private fun getRoofStructure(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>> {
            api { IndexAPI.service.getConfigNew("roof_structure", 10) }
            onSuccess { block.invoke(it) }
            // On failure the selector gets an empty list, so it still receives a reply.
            onFailed { block.invoke(ArrayList()) }
        }
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // Saving goes ahead only once checkDataIsComplete passes; otherwise the click does nothing
        // here.
        if (formAdapter.checkDataIsComplete()) {
            // The adapter's JSON content is parsed into Node52Entity, so the form keys such as
            // "roof_area" must match the entity's field names.
            val data = gson.fromJson(formAdapter.contentData, Node52Entity::class.java)
            // A missing position defaults to 0 here, while the remove path uses -1.
            val position = intent.getIntExtra("position", 0)
            nodeSave(position, data)
        }
    }

    fun nodeSave(position: Int, data: Node52Entity) {
        // The position is sent back with the data so the caller can match the saved record to its
        // list entry.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("position", position)
            putExtra("data", data)
        })
        finish()
    }

}
