// Stand-in for the com.chooongg UI framework (not served by any registry): the base activity of
// the app's screens. Its view is a ViewBinding; unless @TopAppBar(isShow = false), an action bar
// (a Toolbar) sits above the content, titled with the activity's label, with an "up" arrow unless
// @TopAppBarDefaultNavigation(isShow = false). initContentByLazy runs on the first resume.
package com.chooongg.common.base

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.chooongg.core.annotation.ActivityTransitions
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.annotation.TopAppBarDefaultNavigation
import com.chooongg.ext.attrColor

abstract class BindingActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    private var isLoaded = false

    abstract fun initBinding(): VB
    abstract fun initConfig(savedInstanceState: Bundle?)
    abstract fun initContent(savedInstanceState: Bundle?)

    /** Called with the action bar's toolbar, or null when the screen has none of its own. */
    open fun initTopAppBar(toolbar: Toolbar?) {}

    /** Called once, on the first resume. */
    open fun initContentByLazy() {}

    open fun onRefresh(any: Any? = null) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        if (javaClass.getAnnotation(ActivityTransitions::class.java)?.value != false) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }
        super.onCreate(savedInstanceState)
        val showBar = javaClass.getAnnotation(TopAppBar::class.java)?.isShow != false
        // Without a bar of its own, the screen has none from the theme either (a BoxToolbar in its
        // layout may then become the action bar).
        if (!showBar) supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = initBinding()
        if (!showBar) {
            setContentView(binding.root)
        } else if (supportActionBar != null) {
            // The theme already gives the window an action bar; the content goes below it.
            setContentView(binding.root)
            initNavigation()
            initTopAppBar(null)
        } else {
            val toolbar = Toolbar(ContextThemeWrapper(this, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar))
            toolbar.setBackgroundColor(attrColor(this, androidx.appcompat.R.attr.colorPrimary))
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            })
            setSupportActionBar(toolbar)
            initNavigation()
            initTopAppBar(toolbar)
        }
        initConfig(savedInstanceState)
        initContent(savedInstanceState)
    }

    private fun initNavigation() {
        val show = javaClass.getAnnotation(TopAppBarDefaultNavigation::class.java)?.isShow != false
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            initContentByLazy()
        }
    }
}
