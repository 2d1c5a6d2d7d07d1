/*
 * Collects a typed address and returns it through a static callback set by startPicker. On
 * confirm, an empty address only shows a toast. Otherwise the callback receives the address, an
 * empty area name and area id, and the latitude and longitude that were passed in; then the
 * callback is cleared and the screen closes.
 */
package com.valdazo.longhuangf.modules.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.chooongg.ext.doOnClick
import com.chooongg.ext.showToast
import com.valdazo.longhuangf.R

/**
 * Stand-in for the map location picker (a map renderer and location service are not available
 * here): the address is typed, and the position handed in is handed back unchanged, with no area.
 */
class PickerMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_map)
        title = "选择详细位置"
        val editAddress = findViewById<EditText>(R.id.edit_address)
        findViewById<android.view.View>(R.id.btn_confirm).doOnClick {
            val address = editAddress.text?.toString()
            if (address.isNullOrEmpty()) return@doOnClick showToast("请输入详细位置")
            callback?.invoke(
                address, "", "",
                intent.getDoubleExtra("latitude", 0.0).takeIf { intent.hasExtra("latitude") },
                intent.getDoubleExtra("longitude", 0.0).takeIf { intent.hasExtra("longitude") },
            )
            // Cleared before finishing, so the companion no longer holds the caller's lambda.
            callback = null
            finish()
        }
    }

    companion object {
        private var callback: ((
            address: String, areaName: String, areaId: String, latitude: Double?, longitude: Double?,
        ) -> Unit)? = null

        fun startPicker(
            context: Context, latitude: Double?, longitude: Double?,
            block: (address: String, areaName: String, areaId: String, latitude: Double?, longitude: Double?) -> Unit,
        ) {
            callback = block
            context.startActivity(Intent(context, PickerMapActivity::class.java).apply {
                // A null coordinate adds no extra, and that is how onCreate tells it apart from a
                // real value.
                latitude?.let { putExtra("latitude", it) }
                longitude?.let { putExtra("longitude", it) }
            })
        }
    }
}
