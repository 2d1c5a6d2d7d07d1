/*
 * Builds the project-company data form for this node: one nested group whose fields are prefilled
 * from nodeEntity.node_74, with a required company name, a general-contractor select whose options
 * are fetched from the server, five optional text inputs and two required images. Each field key
 * matches the node_74 property it reads.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity

/**
 * 文件说明: 项目公司资料收集
 */
class Node74Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_74 may be null; reading every value through this@run?. then leaves each field
            // without an initial value.
            nodeEntity.node_74.run {
                addNested("公司资料", null, null, null, FormArrayList {
                    addInputMust("项目公司名称", "title", this@run?.title)
                     addSelect("总包方", "general", this@run?.general) {
                         // The request runs in lifecycleScope, so it is cancelled if the activity
                         // is destroyed before a reply arrives.
                         lifecycleScope.launchRequest {
                             api { IndexAPI.service.getConfigNew("general") }
                             onSuccess { list ->
                                 val items = arrayListOf<BaseSelectItem>()
                                 // A missing body goes to onFailed (EMPTY); an empty list is
                                 // still a successful result.
                                 list.forEach {
                                     // Each returned entry becomes a SelectItem carrying only its
                                     // name.
                                     items.add(SelectItem(it.name))
                                 }
                                 it.invoke(items)
                             }
                             // On failure the option callback receives null instead of a list.
                             onFailed { _ ->
                                 it.invoke(null)
                             }
                         }
                     }
                    addInput("项目公司地址", "ticket_address", this@run?.ticket_address)
                    addInput("纳税人识别号", "taxpayer_no", this@run?.taxpayer_no)
                    addInput("对公账户名", "public_account_name", this@run?.public_account_name)
                    addInput("对公账户", "corporate_account", this@run?.corporate_account)
                    addInput("开户行名称", "open_bank_name", this@run?.open_bank_name)
                    // Both image fields are mandatory, unlike the text inputs above.
                    addMediaMust("营业执照图片", "attach_pic", this@run?.attach_pic)
                    addMediaMust("投决会审批图", "screenshot_nail_review_pic", this@run?.screenshot_nail_review_pic)
                }, R.drawable.ic_form_edit, false, 1)
            }

        }
    }

}
