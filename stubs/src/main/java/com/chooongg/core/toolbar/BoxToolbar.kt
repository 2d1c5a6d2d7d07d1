// Stand-in for the com.chooongg UI framework (not served by any registry): a Toolbar placed in a
// layout; it becomes the activity's action bar when the activity has none.
package com.chooongg.core.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.chooongg.ext.getActivity

class BoxToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = context.getActivity() as? AppCompatActivity ?: return
        if (activity.supportActionBar == null) activity.setSupportActionBar(this)
    }
}
