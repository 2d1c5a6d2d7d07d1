// Stand-in for the com.chooongg UI framework (not served by any registry): the base fragment of
// the app's pages; initContentByLazy runs once, on the first resume.
package com.chooongg.core.fragment

import androidx.fragment.app.Fragment

abstract class BoxFragment : Fragment() {

    private var isLoaded = false

    /** Called once, when the page is first resumed (shown). */
    open fun initContentByLazy() {}

    open fun onRefresh(any: Any? = null) {}

    /** Called when the page's tab or navigation item is selected again. */
    open fun onReselected() {}

    /** Returns true when the page handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            initContentByLazy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
