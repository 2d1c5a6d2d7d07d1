package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.http.exception.HttpException
import com.chooongg.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.databinding.ItemNodeTextBinding

/**
 * A plain list screen of the node area (design BOM / connection lists, pickers): one row per item,
 * name on the left and value on the right, with progress, empty and error states.
 */
abstract class NodeListActivity<T> : BindingActivity<ActivityNodeBinding>() {

    val adapter = NodeTextAdapter<T> { item, _ -> row(item) }

    abstract fun row(item: T): Pair<CharSequence?, CharSequence?>

    abstract fun load()

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.statusLayout.setOnRetryListener { load() }
    }

    override fun initContent(savedInstanceState: Bundle?) = load()

    fun showStart() = binding.statusLayout.show(ProgressStatus::class)

    fun showList(list: List<T>?) {
        adapter.setList(list)
        if (list.isNullOrEmpty()) binding.statusLayout.show(EmptyStatus::class)
        else binding.statusLayout.showSuccess()
    }

    fun showFailed(e: HttpException) {
        if (e.type == HttpException.Type.NETWORK) binding.statusLayout.show(NetworkStatus::class)
        else binding.statusLayout.show(ErrorStatus::class, e.message)
    }
}

/** Rows of a name and a value, given by [text] from the item and its position. */
class NodeTextAdapter<T>(private val text: (T, Int) -> Pair<CharSequence?, CharSequence?>) :
    BindingAdapter<T, ItemNodeTextBinding>() {
    override fun convert(holder: BaseViewHolder, binding: ItemNodeTextBinding, item: T) {
        val (name, content) = text(item, holder.bindingAdapterPosition)
        binding.tvName.text = name
        binding.tvContent.text = content
    }
}
