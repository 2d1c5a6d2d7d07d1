/*
 * Node63Activity builds the form for the node_63 section of a NodeEntity and loads the options for
 * its two select fields. Each loader runs a request in lifecycleScope and invokes its callback
 * with the list on success or with null on failure. Only the component-model loader shows a
 * loading indicator, which onEnd hides.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity

class Node63Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node63FormFields(nodeEntity.node_63, this))
    }

    /**
     * 合作模式
     */
    internal fun getInternetAccessMode(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("internet_access_mode") }
            onSuccess { block(it) }
            onFailed { block(null) }
        }
    }

    /**
     * 预安装组件型号
     */
    internal fun getOptionalPower(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getOptionalPower() }
            onStart { showLoading() }
            // Each returned item is wrapped in BaseSelectItem, so both loaders hand their callback
            // the same list type.
            onSuccess { list -> block(ArrayList(list.map { BaseSelectItem(it) })) }
            onFailed { block(null) }
            onEnd { hideLoading() }
        }
    }
}
