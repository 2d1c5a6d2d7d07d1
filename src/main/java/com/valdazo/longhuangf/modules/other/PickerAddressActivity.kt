/*
 * Lets the user drill down through area levels and returns the chosen chain through a static
 * callback. Each tap appends an area to picked and then either finishes, once maxLevel areas are
 * picked, or loads the children of the tapped area_code. load replaces the listed areas each time.
 * finishPick hands up to four picked areas to the callback set by startPicker, clears the callback
 * and closes the screen.
 */
package com.valdazo.longhuangf.modules.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.chooongg.ext.showToast
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.CnAreaAPI
import com.valdazo.longhuangf.model.AreaEntity

/**
 * Picks an area one level at a time (province, city, district, then town when maxLevel is 4)
 * from the areas below the one last picked. An area with no lower areas ends the pick early.
 */
class PickerAddressActivity : AppCompatActivity() {

    /**
     * The areas chosen so far, in level order; picked[0] is the province.
     */
    private val picked = ArrayList<AreaEntity.AreaItem>()
    /**
     * The areas now listed. Click positions index into this list, so it must always match the
     * adapter's rows.
     */
    private val areas = ArrayList<AreaEntity.AreaItem>()
    private lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_address)
        title = intent.getStringExtra("area")?.takeIf { it.isNotEmpty() } ?: "选择地区"
        listView = findViewById(R.id.list_view)
        listView.setOnItemClickListener { _, _, position, _ ->
            picked.add(areas[position])
            // maxLevel is 3 when the extra is missing. With maxLevel 3, for example, the third tap
            // (the district) finishes without loading another level.
            if (picked.size >= intent.getIntExtra("maxLevel", 3)) finishPick()
            else load(areas[position].area_code ?: "")
        }
        load(ROOT_CODE)
    }

    private fun load(areaCode: String) {
        lifecycleScope.launchRequest {
            api { CnAreaAPI.service.getInfo(areaCode) }
            onSuccess { entity ->
                val list = entity?.data?.filterNotNull().orEmpty()
                // An empty child list after at least one pick ends the pick with what has been
                // picked. At the root, an empty result just shows an empty list.
                if (list.isEmpty() && picked.isNotEmpty()) return@onSuccess finishPick()
                areas.clear()
                areas.addAll(list)
                // A new adapter is set on each load, so only the current level is listed.
                listView.adapter = ArrayAdapter(
                    this@PickerAddressActivity, android.R.layout.simple_list_item_1,
                    list.map { it.name }
                )
            }
            onFailed { showToast(it.message) }
        }
    }

    private fun finishPick() {
        // picked[0] always exists here: finishPick is reached either right after a tap adds an
        // area or only when picked is not empty.
        callback?.invoke(picked[0], picked.getOrNull(1), picked.getOrNull(2), picked.getOrNull(3))
        // Clearing the static callback lets go of the caller's lambda, so it cannot be called a
        // second time.
        callback = null
        finish()
    }

    companion object {
        /**
         * area_code whose areas are the provinces.
         */
        const val ROOT_CODE = "0"

        /**
         * Static so the block can reach the activity across the Intent. Only one block is held at
         * a time, and a new startPicker call replaces it.
         */
        private var callback: ((
            province: AreaEntity.AreaItem, city: AreaEntity.AreaItem?,
            district: AreaEntity.AreaItem?, town: AreaEntity.AreaItem?,
        ) -> Unit)? = null

        /**
         * area is the area name picked before; minLevel is at least one level, maxLevel the
         * deepest level picked (3 district, 4 town).
         */
        fun startPicker(
            context: Context, area: CharSequence?, minLevel: Int, maxLevel: Int,
            block: (
                province: AreaEntity.AreaItem, city: AreaEntity.AreaItem?,
                district: AreaEntity.AreaItem?, town: AreaEntity.AreaItem?,
            ) -> Unit,
        ) {
            callback = block
            context.startActivity(
                Intent(context, PickerAddressActivity::class.java)
                    .putExtra("area", area?.toString())
                    .putExtra("minLevel", minLevel)
                    .putExtra("maxLevel", maxLevel)
            )
        }
    }
}
