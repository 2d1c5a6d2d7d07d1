/*
 * Hosts an ECharts page loaded from app assets and pushes chart data into the page's setOption
 * JavaScript function. Calls made before the first page load finishes are queued and replayed in
 * order from onPageFinished. Callers run initCharts first, then setOption.
 */
package com.valdazo.longhuangf.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONArray

class EChartsWebView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    // Set once the first page finishes and never reset, including by later initCharts calls.
    private var isFinished = false
    private val shouldCallJsFunctionArray = ArrayList<String>()

    init {
        initWebViewClient()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        //隐藏原生的缩放控件
        settings.displayZoomControls = false
        settings.setSupportZoom(false)
    }

    // An unrecognised type loads nothing.
    fun initCharts(type:String) {
        when (type) {
            "capacity" -> {
                loadUrl("file:///android_asset/echartsBarCapacity.html")
            }
            "bar" -> {
                loadUrl("file:///android_asset/echartsBar.html")
            }
            "line" -> loadUrl("file:///android_asset/echartsLine.html")
            "industry" -> loadUrl("file:///android_asset/echartsIndustry.html")
        }
    }

    fun setOption(category: JSONArray, unit: String, dataValue: JSONArray) {
        // Escape the unit so it stays inside the single-quoted JS string literal
        val safeUnit = unit.replace("\\", "\\\\").replace("'", "\\'")
        // For example, ["A","B"], unit "t" and [1,2] give
        // javascript:setOption(["A","B"],'t',[1,2]). The arrays are inserted as JSON text, which
        // is valid JavaScript.
        val jsFunction = "javascript:setOption($category,'${safeUnit}',$dataValue)"
        if (!isFinished) {
            shouldCallJsFunctionArray.add(jsFunction)
            return
        }
        loadUrl(jsFunction)
    }

    private fun initWebViewClient() {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isFinished = true
                // Replays queued calls in the order they were made, then clears them so none runs
                // twice.
                for (function in shouldCallJsFunctionArray) {
                    loadUrl(function)
                }
                shouldCallJsFunctionArray.clear()
            }
        }
    }
}
