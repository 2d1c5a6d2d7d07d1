/*
 * Puts two list fragments, acceptance first and maintenance second, into a ViewPager and labels
 * the tabs from a string array. TabLayoutMediator looks up each title by page position, so the
 * fragment order and the array order must match.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chooongg.common.base.BindingFragment
import com.chooongg.core.adapter.BoxFragmentAdapter
import com.chooongg.core.fragment.BoxFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.FragmentMainHomeOperationFormalBinding

/**
 * Home page of operations staff: the acceptance list and the maintenance list as tabs.
 */
class MainHomeOperationFormalFragment : BindingFragment<FragmentMainHomeOperationFormalBinding>() {

    /**
     * These are created with the host fragment and handed to BoxFragmentAdapter. Index 0 and index
     * 1 are the tab positions.
     */
    private val fragments = arrayListOf<BoxFragment>(HomeAcceptListFragment(), HomeMaintainListFragment())

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainHomeOperationFormalBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.viewPager.adapter = BoxFragmentAdapter(this, fragments)
        val titles = resources.getStringArray(R.array.main_home_operation_tabs)
        // attach() runs after the pager has its adapter, which is set above. The array needs at
        // least two entries, or titles[position] throws.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = titles[position] }.attach()
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }
}
