// Stand-in for the com.chooongg UI framework (not served by any registry): the screen annotations
// that BindingActivity and BoxFragmentAdapter read.
package com.chooongg.core.annotation

/** Whether BindingActivity puts an action bar above the content (default: shown). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TopAppBar(val isShow: Boolean = true)

/** Whether the action bar shows the "up" arrow that closes the screen (default: shown). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TopAppBarDefaultNavigation(val isShow: Boolean = true)

/** Whether the activity window uses activity transitions (default: used). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityTransitions(val value: Boolean = true)

/** A fragment's page title, shown by BoxFragmentAdapter.getPageTitle. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Title(val value: String)
