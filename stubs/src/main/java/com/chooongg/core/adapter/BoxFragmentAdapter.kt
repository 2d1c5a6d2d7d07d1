// Stand-in for the com.chooongg UI framework (not served by any registry): a ViewPager2 adapter
// over a fixed list of BoxFragments, titled by their @Title.
package com.chooongg.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chooongg.core.annotation.Title
import com.chooongg.core.fragment.BoxFragment

class BoxFragmentAdapter<T : BoxFragment> : FragmentStateAdapter {

    private val fragments: ArrayList<T>

    constructor(activity: FragmentActivity, fragments: ArrayList<T>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: ArrayList<T>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getPageTitle(position: Int): CharSequence? =
        fragments[position].javaClass.getAnnotation(Title::class.java)?.value
}
