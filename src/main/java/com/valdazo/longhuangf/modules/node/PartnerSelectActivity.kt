/*
 * Lists partners for picking. start keeps the select's callback args in the companion and opens
 * the screen with the showAdd and content extras. load fetches partners and keeps those of the
 * content type, and a tapped row is handed to the stored args before the screen closes. The add
 * action posts a new partner and then reloads the list.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.showToast
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.PartnersAPI
import com.valdazo.longhuangf.model.PartnersListEntity

/**
 * Picks a partner (PartnersAPI.index), only those of the fee type given as content when there is
 * one; with showAdd a partner of that type can be added first. The pick goes back to the select.
 */
class PartnerSelectActivity : NodeListActivity<PartnersListEntity.PartnerItemEntity>() {

    companion object {
        /**
         * Set by start and read on tap. Each start replaces it, so the pick goes to the latest
         * caller.
         */
        private var arguments: SelectCallbackArgs? = null

        fun start(
            activity: Activity,
            showAdd: Boolean = false,
            content: String? = null,
            arguments: SelectCallbackArgs
        ) {
            // A callback that only wants option names opens nothing and leaves the previous args
            // in place.
            if (!arguments.isPick) return
            this.arguments = arguments
            activity.startActivity(PartnerSelectActivity::class) {
                putExtra("showAdd", showAdd)
                putExtra("content", content)
            }
        }
    }

    override fun row(item: PartnersListEntity.PartnerItemEntity) = item.partner_title to null

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.data[position]
            arguments?.select(item)
            finish()
        }
    }

    override fun load() {
        val type = intent.getStringExtra("content")
        lifecycleScope.launchRequest {
            api { PartnersAPI.service.index(1, 100) }
            onStart { showStart() }
            // With no content, all partners stay; with content "2", only items whose type is "2"
            // stay. A null list, or one filtered to empty, shows the empty state.
            onSuccess { showList(it.list?.filter { item -> type == null || item.type == type }) }
            onFailed { showFailed(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.text_add, menu)
        menu.findItem(R.id.add).isVisible = intent.getBooleanExtra("showAdd", false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.add) return super.onOptionsItemSelected(item)
        val input = EditText(this)
        // Whatever is typed, even an empty text, is sent as the title.
        AlertDialog.Builder(this).setTitle("新增合作方").setView(input)
            .setPositiveButton("保存") { _, _ -> add(input.text.toString()) }
            .setNegativeButton("取消", null).show()
        return true
    }

    private fun add(title: String) {
        lifecycleScope.launchRequest {
            api {
                PartnersAPI.service.add(JsonObject().apply {
                    addProperty("partner_title", title)
                    // Without a content extra the type is sent as JSON null.
                    addProperty("type", intent.getStringExtra("content"))
                }.toRequestBody())
            }
            // Reloads with the same filter so the new partner appears.
            onSuccess { load() }
            onFailed { showToast(it.message) }
        }
    }
}
