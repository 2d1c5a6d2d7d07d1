/*
 * Binds PowerItem rows. A full bind sets both the name and the number, while the payload overload
 * redraws only the number.
 */
package com.valdazo.longhuangf.modules.main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.core.adapter.BindingAdapter
import com.valdazo.longhuangf.databinding.ItemHomePowerBinding
import com.valdazo.longhuangf.model.PowerItem

/**
 * The power totals of the industry home; an "update" payload redraws the number only.
 */
class HomePowerAdapter : BindingAdapter<PowerItem, ItemHomePowerBinding>() {

    override fun convert(holder: BaseViewHolder, binding: ItemHomePowerBinding, item: PowerItem) {
        binding.tvName.text = item.name
        // Delegates the number to the payload overload with an empty list, so both bind paths
        // share one formatting rule.
        convert(holder, binding, item, emptyList())
    }

    override fun convert(holder: BaseViewHolder, binding: ItemHomePowerBinding, item: PowerItem, payloads: List<Any>) {
        // A null num shows "---". Otherwise the unit follows with no space, so num "12.5" and unit
        // "kWh" give "12.5kWh".
        binding.tvNum.text = item.num?.let { "$it${item.unit}" } ?: "---"
    }
}
