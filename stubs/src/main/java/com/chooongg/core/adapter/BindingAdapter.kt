// Stand-in for the com.chooongg UI framework (not served by any registry): a BRVAH 3.x adapter
// whose item views are the ViewBinding named by the subclass's second type argument.
package com.chooongg.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class BindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BaseViewHolder>(0) {

    private class BindingViewHolder(val binding: ViewBinding) : BaseViewHolder(binding.root)

    abstract fun convert(holder: BaseViewHolder, binding: VB, item: T)

    open fun convert(holder: BaseViewHolder, binding: VB, item: T, payloads: List<Any>) {}

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == BindingAdapter::class.java)) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[1] as Class<*>
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return BindingViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewHolder, item: T) =
        convert(holder, (holder as BindingViewHolder).binding as VB, item)

    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) =
        convert(holder, (holder as BindingViewHolder).binding as VB, item, payloads)
}
