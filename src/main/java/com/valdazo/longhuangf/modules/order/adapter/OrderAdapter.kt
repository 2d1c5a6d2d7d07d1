/*
 * Binds each order row in a list that supports load-more. Each row shows a colored type badge
 * chosen by the order type code, then the name, workflow state, number, capacity, address and
 * creation time. Any missing field falls back to placeholder text. A management button appears
 * only when is_m is "1". Clicking it opens SetIndustryManagementActivity with the row's item
 * attached through OrderItemExtras.
 */
package com.valdazo.longhuangf.modules.order.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.doOnClick
import com.chooongg.ext.gone
import com.chooongg.ext.resourcesColor
import com.chooongg.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ItemOrderBinding
import com.valdazo.longhuangf.model.OrderIndexItem
import com.valdazo.longhuangf.modules.order.SetIndustryManagementActivity
import java.text.DecimalFormat

class OrderAdapter : BindingAdapter<OrderIndexItem, ItemOrderBinding>(), LoadMoreModule {

    override fun convert(
        holder: BaseViewHolder,
        binding: ItemOrderBinding,
        item: OrderIndexItem
    ) {
        // Each known code sets the badge colors, the text and its visibility, and uses a default
        // label when order_type_text is null. Because rows are recycled, every branch must either
        // fully set or hide the badge so that no state from a previous row remains.
        when (item.order_type) {
            "1" -> {
                binding.cardType.setCardBackgroundColor(resourcesColor(context, R.color.tertiary))
                binding.tvType.setTextColor(resourcesColor(context, R.color.onTertiary))
                binding.tvType.text = item.order_type_text ?: "户用"
                binding.cardType.visible()
            }
            "2", "3" -> {
                binding.cardType.setCardBackgroundColor(resourcesColor(context, R.color.fourth))
                binding.tvType.setTextColor(resourcesColor(context, R.color.onFourth))
                binding.tvType.text = item.order_type_text ?: "工商业"
                binding.cardType.visible()
            }
            "5" -> {
                // Type 5 uses a hard-coded color literal and white text instead of theme color
                // resources.
                binding.cardType.setCardBackgroundColor(Color.parseColor("#8500e5"))
                binding.tvType.setTextColor(Color.WHITE)
                binding.tvType.text = item.order_type_text ?: "整村汇流"
                binding.cardType.visible()
            }
            "4" -> {
                binding.cardType.setCardBackgroundColor(
                    resourcesColor(
                        context,
                        R.color.fourthContainer
                    )
                )
                binding.tvType.setTextColor(resourcesColor(context, R.color.onFourthContainer))
                binding.tvType.text = item.order_type_text ?: "工商业贷款"
                binding.cardType.visible()
            }
            else -> {
                // For any other code, the badge appears only when the item supplies a non-empty
                // label, and it reuses the type 1 colors.
                if (item.order_type_text.isNullOrEmpty()) {
                    binding.cardType.gone()
                } else {
                    binding.cardType.setCardBackgroundColor(
                        resourcesColor(
                            context,
                            R.color.tertiary
                        )
                    )
                    binding.tvType.setTextColor(resourcesColor(context, R.color.onTertiary))
                    binding.tvType.text = item.order_type_text
                    binding.cardType.visible()
                }
            }
        }
        // Type 10 rows show the company name. All other rows, including those with a null type,
        // show the user name.
        binding.tvName.text = if (item.order_type == "10") {
            item.company_name ?: "未知公司"
        } else item.user_name ?: "未知用户"
        binding.tvState.text = item.workflow_name ?: "未知状态"
        binding.tvNo.text = item.order_no ?: "无编号"
        // all_power is read as a number of watts. Text that is not numeric is shown as is, and
        // null or empty text shows the unknown-capacity placeholder.
        val capacity = item.all_power?.toDoubleOrNull()
        binding.tvCapacity.text = when {
            capacity == null -> {
                if (item.all_power.isNullOrEmpty()) "未知容量" else item.all_power
            }
            // Example: 2500000 becomes "2.500MWp".
            capacity >= 1000000 -> {
                DecimalFormat("#.000").format(capacity / 1000000) + "MWp"
            }
            // Example: 4500 becomes "4.500kWp".
            capacity >= 1000 -> {
                DecimalFormat("#.000").format(capacity / 1000) + "kWp"
            }
            else -> {
                // Values below 1000 are truncated, so 999.9 becomes "999Wp".
                capacity.toInt().toString() + "Wp"
            }
        }
        binding.tvAddress.text = item.address ?: "未知地址"
        binding.tvCreateTime.text = item.c_t ?: "未知时间"
        binding.btnManagement.apply {
            // A hidden button receives no new listener, and a view that is gone cannot be tapped.
            if (item.is_m == "1") {
                visible()
                doOnClick(OpenManagementClick(item))
            } else {
                gone()
            }
        }
    }

    /**
     * Keeps the row's item, so each click opens the management screen for that exact order. It is
     * an inner class so that it can use the adapter's context.
     */
    private inner class OpenManagementClick(private val item: OrderIndexItem) : Function1<View, Unit> {
        override fun invoke(view: View) {
            context.startActivity(SetIndustryManagementActivity::class) {
                OrderItemExtras.set(it, item)
            }
        }
    }
}
