/*
 * Lists an order's workflow nodes. It picks a row layout from each node's item type and fills
 * either layout with the node's name and status.
 */
package com.valdazo.longhuangf.modules.order.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.OrderInfoEntity

/**
 * An order's workflow nodes: item type 0 read-only, 1 writable (OrderInfoEntity.NodeInfo.itemType).
 */
class OrderNodeAdapter : BaseMultiItemQuickAdapter<OrderInfoEntity.NodeInfo, BaseViewHolder>() {

    init {
        // Both layouts must contain tv_name and tv_status, because convert sets those two views
        // for every item type.
        addItemType(0, R.layout.item_order_node)
        addItemType(1, R.layout.item_order_node_write)
    }

    override fun convert(holder: BaseViewHolder, item: OrderInfoEntity.NodeInfo) {
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_status, item.status)
    }
}
