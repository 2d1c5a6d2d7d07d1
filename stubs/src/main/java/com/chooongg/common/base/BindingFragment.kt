// Stand-in for the com.chooongg UI framework (not served by any registry): a BoxFragment whose
// view is a ViewBinding.
package com.chooongg.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chooongg.core.fragment.BoxFragment

abstract class BindingFragment<VB : ViewBinding> : BoxFragment() {

    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initConfig(savedInstanceState: Bundle?)
    abstract fun initContent(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = initBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initConfig(savedInstanceState)
        initContent(savedInstanceState)
    }
}
