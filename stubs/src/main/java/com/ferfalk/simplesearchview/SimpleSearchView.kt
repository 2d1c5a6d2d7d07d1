// Stand-in for SimpleSearchView (com.ferfalk.simplesearchview; served only outside the reachable
// registries): a search bar that opens from a menu item, reports typed and submitted text to its
// listeners, and closes on back. Only the members the app calls.
package com.ferfalk.simplesearchview

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged

class SimpleSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
        /**
         * This stub never calls onQueryTextCleared, because it has no clear button.
         * SimpleSearchView calls it when that button is tapped.
         */
        fun onQueryTextCleared(): Boolean
    }

    interface SearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
        /**
         * The two animation callbacks are never called in this stub, unlike SimpleSearchView,
         * which calls them when its show and close animations end.
         */
        fun onSearchViewShownAnimation()
        fun onSearchViewClosedAnimation()
    }

    val searchEditText = EditText(context).apply { hint = "搜索"; isSingleLine = true }
    private var queryListener: OnQueryTextListener? = null
    private var searchViewListener: SearchViewListener? = null

    var isSearchOpen = false
        private set

    init {
        addView(searchEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        searchEditText.doAfterTextChanged {
            queryListener?.onQueryTextChange(it?.toString() ?: "")
        }
        searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_NULL) return@setOnEditorActionListener false
            queryListener?.onQueryTextSubmit(v.text.toString())
            true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) { queryListener = listener }

    fun setOnSearchViewListener(listener: SearchViewListener?) { searchViewListener = listener }

    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener { showSearch(); true }
    }

    fun showSearch() {
        if (isSearchOpen) return
        isSearchOpen = true
        visibility = VISIBLE
        searchEditText.requestFocus()
        searchViewListener?.onSearchViewShown()
    }

    fun closeSearch() {
        if (!isSearchOpen) return
        isSearchOpen = false
        visibility = GONE
        searchViewListener?.onSearchViewClosed()
    }

    fun setQuery(query: CharSequence?, submit: Boolean) {
        searchEditText.setText(query)
        if (submit) queryListener?.onQueryTextSubmit(query?.toString() ?: "")
    }

    /** Closes the open search and returns true; false when there was nothing to close. */
    fun onBackPressed(): Boolean {
        if (!isSearchOpen) return false
        closeSearch()
        return true
    }
}
