/*
 * Shows a list of Node69Entity records, loading them through a request launched in the activity's
 * lifecycleScope and showing any failure in the status layout. initConfig sets up the retry
 * listener and the adapter, and then initContent starts the first load. Retries call the same
 * getNode. The nested adapter turns each record into a card with connector views that depend on
 * its position, a multi-line block built from the non-empty fields, and an optional picture grid.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.media.MediaBean
import com.chooongg.common.media.MediaPickerAdapter
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.ext.dp2px
import com.chooongg.ext.getScreenWidth
import com.chooongg.ext.gone
import com.chooongg.ext.visible
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.databinding.ActivityNode2Binding
import com.valdazo.longhuangf.databinding.ItemNode69Binding
import com.valdazo.longhuangf.model.Node69Entity

class Node69Activity : BindingActivity<ActivityNode2Binding>() {
    override fun initBinding(): ActivityNode2Binding {
        return ActivityNode2Binding.inflate(layoutInflater)
    }

    internal val adapter = Adapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        // The screen title is replaced only when the launching intent carries a "title" extra.
        intent.getStringExtra("title")?.let { title = it }
        // A retry runs getNode again, so the first load and every retry are built the same way.
        binding.statusLayout.setOnRetryListener {
            getNode()
        }
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    private fun getNode() {
        lifecycleScope.launchRequest {
            api(getNodeApi(this@Node69Activity))
            onStart(getNodeStart(this@Node69Activity))
            onSuccess(getNodeSuccess(this@Node69Activity))
            onFailed {
                // An EMPTY failure shows the empty status with a fixed message. NETWORK shows the
                // network status. Any other type shows the error status with the exception's
                // message.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无工程管理资料")
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    internal class Adapter : BindingAdapter<Node69Entity, ItemNode69Binding>() {
        override fun convert(
            holder: BaseViewHolder, binding: ItemNode69Binding, item: Node69Entity
        ) {
            // Subtracting headerLayoutCount turns the adapter position into an index into data.
            // The top connector is hidden only for index 0, and the bottom connector only for the
            // last index. With 3 records, index 0 shows only the bottom connector, index 1 shows
            // both and index 2 shows only the top.
            val itemPosition = holder.bindingAdapterPosition - headerLayoutCount
            binding.viewTop.isVisible = itemPosition > 0
            binding.viewBottom.isVisible = itemPosition < data.lastIndex
            binding.tvCreateTime.text = item.create_time

            // isFirst records whether anything has been appended yet, so a newline goes between
            // fields and never before the first one. Each field below is skipped when it is null
            // or empty.
            var isFirst = true
            val stringBuilder = StringBuilder()
            if (!item.occur_time.isNullOrEmpty()) {
                isFirst = false
                stringBuilder.append("发生时间：${item.occur_time}")
            }
            if (!item.position.isNullOrEmpty()) {
                if (isFirst) isFirst = false
                else stringBuilder.append('\n')
                stringBuilder.append("施工部位：${item.position}")
            }
            if (!item.weather.isNullOrEmpty()) {
                if (isFirst) isFirst = false
                else stringBuilder.append('\n')
                stringBuilder.append("天气：${item.weather}")
            }
            if (!item.workload.isNullOrEmpty()) {
                if (isFirst) isFirst = false
                else stringBuilder.append('\n')
                stringBuilder.append("当日计划完成工程量：${item.workload}")
            }
            if (!item.content.isNullOrEmpty()) {
                if (isFirst) isFirst = false
                else stringBuilder.append('\n')
                stringBuilder.append("主要施工内容：${item.content}")
            }
            if (!item.fee_type.isNullOrEmpty()) {
                if (isFirst) isFirst = false
                else stringBuilder.append('\n')
                // fee_type codes "1" to "10" map to fixed labels, and any other non-empty value
                // gets the else label.
                stringBuilder.append("工程费用类型：${
                    when (item.fee_type) {
                        "1" -> "人工费用"
                        "2" -> "设备费用"
                        "3" -> "租聘费用"
                        "4" -> "维修费用"
                        "5" -> "整改费用"
                        "6" -> "审计支出"
                        "7" -> "管理费用"
                        "8" -> "意外支出"
                        "9" -> "人情往来"
                        "10" -> "其他"
                        else -> "无"
                    }
                }")
            }
            if (!item.fee_money.isNullOrEmpty()) {
                if (isFirst) isFirst = false
                else stringBuilder.append('\n')
                stringBuilder.append("工程费用金额：${item.fee_money}")
            }
            if (!item.remark.isNullOrEmpty()) {
                if (isFirst) isFirst = false
                else stringBuilder.append('\n')
                stringBuilder.append("费用情况说明：${item.remark}")
            }
            if (!item.full_name.isNullOrEmpty()) {
                // The submitter text itself starts with a newline. After earlier fields this
                // leaves an empty line before it, and on its own it begins on the second line.
                if (!isFirst) stringBuilder.append('\n')
                stringBuilder.append("\n提交人：${item.full_name}")
            }
            binding.tvContent.text = stringBuilder.toString()

            item.position_pic?.takeIf { it.isNotEmpty() }?.let {
                binding.tvPositionTip.visible()
                binding.recyclerView.visible()
                // The grid layout manager is created only once per row view and is then kept
                // across rebinds. The span count is the screen width divided by 96dp in pixels,
                // using integer division. For example, 1080 px over 288 px at 3x density gives 3
                // columns.
                if (binding.recyclerView.layoutManager == null) {
                    // As many 96dp columns as fit across the screen
                    binding.recyclerView.layoutManager = GridLayoutManager(
                        context, holder.itemView.context.getScreenWidth() / dp2px(96f)
                    )
                }
                // A new adapter is built on every bind, with one MediaBean per picture entry, so
                // it replaces whatever the recycled row showed before.
                val adapter = MediaPickerAdapter(false, 0)
                val mediaList: MutableList<MediaBean> = mutableListOf()
                it.forEach { pic -> mediaList.add(MediaBean(pic)) }
                adapter.setNewInstance(mediaList)
                binding.recyclerView.adapter = adapter
            } ?: kotlin.run {
                // Setting the adapter to null as well as hiding the grid keeps a recycled row from
                // holding on to the previous record's pictures.
                binding.tvPositionTip.gone()
                binding.recyclerView.gone()
                binding.recyclerView.adapter = null
            }
        }
    }
}
