/*
 * Shows and saves one order node: a form of tender data, a list of BOM materials, and a second
 * form with a signed material-request image whose button saves everything. getNode loads the node
 * by the order_id and node_id extras and fills both FormAdapters and the MaterialAdapter,
 * switching the status layout between progress, success, empty, network and error states. The
 * is_write extra makes both forms and the material list editable or read-only. Materials are
 * edited in MaintainSelectMaterialActivity, whose returned list replaces the current one. The
 * download button posts the materials to get a file path that startDownload hands to the system
 * DownloadManager, and nodeSave merges both forms' data with the materials before posting.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.launch
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.doOnClick
import com.chooongg.ext.gone
import com.chooongg.ext.showToast
import com.chooongg.ext.visible
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.api.PublicAPI
import com.valdazo.longhuangf.databinding.ActivityNode76Binding
import com.valdazo.longhuangf.databinding.ItemMaintainDetailMaterialBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity
import java.io.File

/**
 * 订单节点录入
 * node-76
 */
class Node76Activity : BindingActivity<ActivityNode76Binding>() {

    /**
     * Top form with the tender fields; nodeSave uses its contentData as the base object of the
     * save request.
     */
    val formAdapter = FormAdapter()
    val materialAdapter = MaterialAdapter()
    /**
     * Second form; its operation button, labelled with the given text, is the only place that
     * starts nodeSave.
     */
    val formAdapter2 = FormAdapter(operationText = "保存")

    override fun initBinding() = ActivityNode76Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { setTitle(it) }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = formAdapter
        binding.recyclerView2.adapter = formAdapter2
        // Defaults to false, so a missing extra opens the node read-only.
        val isWrite = intent.getBooleanExtra("is_write", false)
        formAdapter.isEditable = isWrite
        formAdapter2.isEditable = isWrite


        //BOM
        //FlexLayoutWrap 默认左对齐
        binding.recyclerMaterialView.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerMaterialView.adapter = materialAdapter
        materialAdapter.isEditable = isWrite
        // The download button is visible in both branches; only the add-material button depends on
        // is_write.
        if (isWrite) {
            binding.btnAddMaterial.visible()
            binding.btnDownload.visible()
        } else {
            binding.btnAddMaterial.gone()
            binding.btnDownload.visible()

        }

        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so the launcher is created here during setup rather than inside the click handler.
        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                //解析返回的数据
                if (it.resultCode == Activity.RESULT_OK) {
                    // The selector's list replaces the whole adapter list rather than being
                    // appended, because the current list is passed to it as its starting point.
                    it.data?.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                        ?.let { data -> materialAdapter.setNewInstance(data) }
                }
            }
        binding.btnAddMaterial.doOnClick {
            // Passes a copy of the current materials so the selector starts from what is already
            // chosen.
            launcher.launch(this, MaintainSelectMaterialActivity::class) {
                putExtra("isIndustry", true)
                putParcelableArrayListExtra("data", ArrayList(materialAdapter.data))
            }
        }
        //获取下载链接
        binding.btnDownload.doOnClick {
            lifecycleScope.launchRequest {
                api {
                    // The export request sends each material's name and quantity, whereas nodeSave
                    // sends materiel_id and num for the same list.
                    OrderAPI.service.exportBomApply(JsonObject().apply {
                        addProperty("order_id", intent.getStringExtra("order_id"))
                        val array = JsonArray()
                        materialAdapter.data.forEach { material ->
                            val json = JsonObject().apply {
                                addProperty("materiel_name", material.materiel_name)
                                addProperty("num", material.num)
                            }
                            array.add(json)
                        }
                        add("bom", array)

                    }.toRequestBody())
                }
                onStart {showLoading("获取文件")}
                // The success value is used as the file path for startDownload, which rejects a
                // null or empty value.
                onSuccess {startDownload(it)}
                onFailed {
                    showToast(it.message)
                    it.printStackTrace()
                }
                onEnd {hideLoading()}
            }
        }

        formAdapter2.onOperationClickListener = object : OnOperationClickListener {
            override fun onOperationClick(
                currentAdapter: FormAdapter,
                isRoot: Boolean,
                view: View,
                item: FormOperation
            ) {
                //检测必填
                if (!formAdapter.checkDataIsComplete()) {
                    return
                }
                if (!formAdapter2.checkDataIsComplete()) {
                    return
                }
                nodeSave(intent.getStringExtra("order_id"))
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }


    protected fun getNode() {
        lifecycleScope.launchRequest {
            // Both ids come straight from the intent extras, so a missing extra is sent as null.
            api { OrderAPI.service.getNode(intent.getStringExtra("order_id"), intent.getStringExtra("node_id")) }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess { response ->
                response ?: throw HttpException(HttpException.Type.EMPTY)
                // node may still be null, so every field below is read with a safe call and the
                // form items get null values.
                val node = response.node_76
                formAdapter.setNewInstance {
                    addNested("招标资料", null, null, null, FormArrayList {
                        addFileMust("EPC合同(小E)", "e_pic", node?.e_pic)
                        addFile("总包合同", "general_contract", node?.general_contract)
                        addSelectMust("小E确认", "partner_id", node?.partner_id) {
                            getPartner(it)
                        }
                        addInputMust("EPC结算总额", "cost", node?.cost)
                        addSelect("安装组件", "component_power", node?.component_power) {
                            getOptionalPower(it)
                        }
                        // The final argument is passed only for the install angle; its meaning
                        // lies inside FormAdapter's addInput.
                        addInput("安装角度", "install_angle", node?.install_angle, 6)
                        addInput("装机规模", "component_all", node?.component_all)
                        addInput("总面计算", "roof_area", node?.roof_area)
                    }, R.drawable.ic_form_edit, false, 1)
                }
                formAdapter2.setNewInstance {
                    addNested(null, null, null, null, FormArrayList {
                        addMediaMust("物料申请表(项目经理签字)", "application_pic", node?.application_pic)
                    }, R.drawable.ic_form_edit, false, 1)
                }

                val materials=node?.materiel_info
                // The material title is hidden only when there are no materials and the page is
                // read-only; in write mode with no materials it keeps its current visibility so
                // the add button has a heading.
                if (materials.isNullOrEmpty()){
                    if (!intent.getBooleanExtra("is_write", false)){
                        binding.tvMaterial.gone()
                    }
                }else{
                    binding.tvMaterial.visible()
                }
                //注意如果materials是null，会清空
                materialAdapter.setNewInstance(materials?.toMutableList())

                binding.statusLayout.showSuccess()

            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> {
                        binding.statusLayout.show(
                            EmptyStatus::class,
                            "无法获取${intent.getStringExtra("title") ?: "节点信息"}"
                        )
                    }
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }




    fun startDownload(link: String?) {
        // A null or empty path ends here with a toast, and no request is queued.
        if (link.isNullOrEmpty()){
            showToast("下载失败，文件路径为空")
            return
        }
        // Keeps the text after the last slash, for example "a/b/bom.xlsx" gives "bom.xlsx". With
        // no slash, lastIndexOf returns -1, so the whole path is used as the name.
        val fileName=link.substring(link.lastIndexOf('/')+1)
        // The file goes to a subfolder of the public Downloads directory, with the file name taken
        // from the path.
        val destinationUri = Uri.fromFile(
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath+"/ShanHai",
                fileName
            )
        )
        // The download is queued with the system DownloadManager, which runs it outside this
        // activity and shows a notification while running and after completion.
        val request = DownloadManager.Request(Uri.parse(link))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(destinationUri)
        //提交下载请求
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            .enqueue(request)

        showToast("$fileName:开始下载")
    }



    private fun nodeSave(orderId: String?) {
        lifecycleScope.launchRequest {
            api {
                //添加值
                val data = formAdapter.contentData
                //合并content_data，得到最终结果项
                formAdapter2.contentData.entrySet().forEach {
                    data.add(it.key, it.value)
                }
                data.addProperty("node_id", intent.getStringExtra("node_id"))
                data.addProperty("order_id", orderId)
                // An empty material list sends no materiel_info key at all, rather than an empty
                // array.
                if (materialAdapter.data.isNotEmpty()) {
                    val array = JsonArray()
                    materialAdapter.data.forEach { material ->
                        val json = JsonObject().apply {
                            addProperty("materiel_id", material.materiel_id)
                            addProperty("num", material.num)
                        }
                        array.add(json)
                    }
                    data.add("materiel_info", array)
                }
                OrderAPI.service.nodeSave(data.toRequestBody())
            }
            onStart { showLoading("保存中") }
            // Shows the server message, or a default text if it is null, then closes the page.
            onSuccessMessage {
                showToast(it ?: "保存成功")
                finish()
            }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }

    /**
     * Loads partners for the confirmation select item and passes them to block, which receives the
     * options for that item.
     */
    fun getPartner(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api { PublicAPI.service.getPartner() }
            onStart { showLoading() }
            onSuccess { response ->
                val partnerList = ArrayList<BaseSelectItem>()
                response?.list?.forEach { item ->
                    if (item.type == "2") {
                        partnerList.add(SelectItem(item.id, item.partner_title))
                    }
                }
                // With no matching partners, block is not called, so no option list is delivered.
                // The toast appears only when the form is editable.
                if (partnerList.isEmpty()) {
                    if (formAdapter.isEditable) {
                        showToast("暂无合伙人可选")
                    }
                    return@onSuccess
                }
                block(partnerList)
            }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }

    /**
     * Unlike getPartner, a failed request still calls block, with an empty list.
     */
    fun getOptionalPower(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api { PublicAPI.service.getOptionalPower() }
            onStart { showLoading() }
            onSuccess { response ->
                val selectList = ArrayList<BaseSelectItem>()
                response?.forEach {
                    // Each returned string serves as both the value and the label of its option.
                    selectList.add(SelectItem(it, it))
                }
                block.invoke(selectList)
            }
            onFailed { block.invoke(ArrayList<BaseSelectItem>()) }
            onEnd { hideLoading() }
        }
    }

    class MaterialAdapter : BindingAdapter<MaintainMaterialItemEntity, ItemMaintainDetailMaterialBinding>() {

        /**
         * Changing the flag rebinds every row, so the clear icons appear or disappear. With no
         * data, nothing is redrawn.
         */
        var isEditable: Boolean = false
            set(value) {
                field = value
                if (data.isNotEmpty()) {
                    notifyDataSetChanged()
                }
            }

        init {
            // Registers the clear icon for the base adapter's child-click handling, while convert
            // also attaches its own click listener.
            addChildClickViewIds(R.id.iv_clear)
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainDetailMaterialBinding,
            item: MaintainMaterialItemEntity
        ) {
            // Builds a label such as group "A", name "Cable", num 3, unit "m" giving "A-Cable 3m".
            // The group prefix and unit are skipped when null or empty.
            StringBuilder().apply {
                if (!item.materiel_group_text.isNullOrEmpty()) {
                    append(item.materiel_group_text).append('-')
                }
                append(item.materiel_name).append(' ').append(item.num)
                if (!item.unit.isNullOrEmpty()) {
                    append(item.unit)
                }
            }.toString().let { binding.tvName.text = it }
            if (isEditable) {
                binding.ivClear.visible()
                binding.ivClear.doOnClick {
                    // Removes the bound item from the adapter data, so the change is seen by
                    // nodeSave and the export request.
                    remove(item)
                    // Asks the list to lay out again after the row is removed.
                    recyclerViewOrNull?.requestLayout()
                }
            } else {
                binding.ivClear.gone()
                // Rows are recycled, so the listener set during an editable bind is cleared here
                // to stop a hidden icon from still removing items.
                binding.ivClear.setOnClickListener(null)
            }
        }
    }

}
