/*
 * Shows one order's detail card and its workflow nodes, and lets a reviewer pass or reject the
 * order. getInfo loads the order named by the "order_id" extra and hands the entity to
 * ShowOrderInfo, which fills the card, stores it in dataInfo and fills nodeAdapter. getInfo runs
 * on first content, on retry and again in onRestart, so the page reloads on return from a node
 * screen. Tapping a node routes by its id to that node's screen, with putExtra writing the extras
 * those screens read. When the "isAccept" extra is true, a menu action opens a pass/reject dialog
 * whose choice is posted by examine.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.channel.sendTag
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.showToast
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.AcceptAPI
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityOrderInfoBinding
import com.valdazo.longhuangf.model.OrderInfoEntity
import com.valdazo.longhuangf.modules.node.Node5Activity
import com.valdazo.longhuangf.modules.node.Node12Activity
import com.valdazo.longhuangf.modules.node.Node13Activity
import com.valdazo.longhuangf.modules.node.Node20Activity
import com.valdazo.longhuangf.modules.node.Node51Activity
import com.valdazo.longhuangf.modules.node.Node52Activity
import com.valdazo.longhuangf.modules.node.Node60Activity
import com.valdazo.longhuangf.modules.node.Node61Activity
import com.valdazo.longhuangf.modules.node.Node62Activity
import com.valdazo.longhuangf.modules.node.Node63Activity
import com.valdazo.longhuangf.modules.node.Node64Activity
import com.valdazo.longhuangf.modules.node.Node66Activity
import com.valdazo.longhuangf.modules.node.Node68Activity
import com.valdazo.longhuangf.modules.node.Node69Activity
import com.valdazo.longhuangf.modules.node.Node70Activity
import com.valdazo.longhuangf.modules.node.Node71Activity
import com.valdazo.longhuangf.modules.node.Node72Activity
import com.valdazo.longhuangf.modules.node.Node73Activity
import com.valdazo.longhuangf.modules.node.Node74Activity
import com.valdazo.longhuangf.modules.node.Node75Activity
import com.valdazo.longhuangf.modules.node.Node76Activity
import com.valdazo.longhuangf.modules.node.Node77Activity
import com.valdazo.longhuangf.modules.node.Node78Activity
import com.valdazo.longhuangf.modules.node.Node79Activity
import com.valdazo.longhuangf.modules.node.Node80Activity
import com.valdazo.longhuangf.modules.order.adapter.OrderNodeAdapter

/**
 * 订单详情: the order's card and its workflow nodes; a node opens its own screen.
 * Opened with "order_id"; the accept list adds "accept_id" and "isAccept" for the acceptance call.
 */
class OrderInfoActivity : BindingActivity<ActivityOrderInfoBinding>() {

    /**
     * Set by ShowOrderInfo on each successful load and stays null until the first load succeeds.
     */
    var dataInfo: OrderInfoEntity? = null

    /**
     * Public so ShowOrderInfo can replace its data and NodeAtPositionExtras can read it; node
     * clicks index into this same list.
     */
    val nodeAdapter = OrderNodeAdapter()

    /**
     * A missing extra becomes an empty string rather than null, and that value is what getInfo,
     * examine and every node extra use.
     */
    private val orderId by lazy { intent.getStringExtra("order_id") ?: "" }

    /** Node screens by node id; 78, 79 and 80 are opened with NodeAtPositionExtras. */
    private val nodeScreens = mapOf(
        "5" to Node5Activity::class, "12" to Node12Activity::class, "13" to Node13Activity::class,
        "20" to Node20Activity::class, "51" to Node51Activity::class, "52" to Node52Activity::class,
        "60" to Node60Activity::class, "61" to Node61Activity::class, "62" to Node62Activity::class,
        "63" to Node63Activity::class, "64" to Node64Activity::class, "66" to Node66Activity::class,
        "68" to Node68Activity::class, "69" to Node69Activity::class, "70" to Node70Activity::class,
        "71" to Node71Activity::class, "72" to Node72Activity::class, "73" to Node73Activity::class,
        "74" to Node74Activity::class, "75" to Node75Activity::class, "76" to Node76Activity::class,
        "77" to Node77Activity::class
    )

    override fun initBinding() = ActivityOrderInfoBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { getInfo() }
        binding.recyclerNodeView.adapter = nodeAdapter
        // Ids 78, 79 and 80 go through NodeAtPositionExtras, which reads the node again at the
        // tapped position. All other ids are looked up in nodeScreens, and an id found in neither
        // place only shows a toast.
        nodeAdapter.doOnItemClick { _, _, position ->
            val node = nodeAdapter.data[position]
            when (node.id) {
                "78" -> startActivity(Node78Activity::class) { NodeAtPositionExtras(this@OrderInfoActivity, position)(it) }
                "79" -> startActivity(Node79Activity::class) { NodeAtPositionExtras(this@OrderInfoActivity, position)(it) }
                "80" -> startActivity(Node80Activity::class) { NodeAtPositionExtras(this@OrderInfoActivity, position)(it) }
                else -> nodeScreens[node.id]?.let {
                    // Inside this lambda this is the Intent being built, so putExtra receives that
                    // intent and the clicked node.
                    startActivity(it) { this@OrderInfoActivity.putExtra(this, node) }
                } ?: showToast("暂不支持该节点")
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) = getInfo()

    /** Coming back from a node screen shows what was saved there. */
    override fun onRestart() {
        super.onRestart()
        // onRestart is not called on the first start, so this reload does not repeat the load from
        // initContent.
        getInfo()
    }

    /**
     * Writes the four extras a node screen reads; is_write carries the flag that ShowOrderInfo set
     * when the node's id also appears in the write list.
     */
    fun putExtra(intent: Intent, node: OrderInfoEntity.NodeInfo) {
        intent.putExtra("order_id", orderId)
        intent.putExtra("node_id", node.id)
        intent.putExtra("title", node.name)
        intent.putExtra("is_write", node.isWrite)
    }

    private fun getInfo() {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getInfo(orderId) }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess(ShowOrderInfo(this@OrderInfoActivity))
            // Each failure type maps to its own status page, and the retry listener set in
            // initConfig calls getInfo again from any of them.
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无订单信息")
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The accept action exists only when the screen was opened with "isAccept" set, so
        // onOptionsItemSelected can only receive R.id.accept in that case.
        if (intent.getBooleanExtra("isAccept", false)) menu.add(0, R.id.accept, 0, R.string.order_accept)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item falls back to the base handling.
        if (item.itemId != R.id.accept) return super.onOptionsItemSelected(item)
        // Pass sends status 1 and reject sends status 2 to examine; dismissing the dialog sends
        // nothing.
        MaterialAlertDialogBuilder(this).setTitle(R.string.order_accept)
            .setPositiveButton("通过") { _, _ -> examine(1) }
            .setNegativeButton("驳回") { _, _ -> examine(2) }
            .show()
        return true
    }

    /** The acceptance result for this order's accept record; the accept list reloads after it. */
    private fun examine(status: Int) {
        lifecycleScope.launchRequest {
            api {
                val json = JsonObject()
                // accept_id is read straight from the intent; when that extra is missing, Gson
                // adds it as JSON null.
                json.addProperty("accept_id", intent.getStringExtra("accept_id"))
                json.addProperty("order_id", orderId)
                json.addProperty("status", status)
                AcceptAPI.service.examine(json.toRequestBody())
            }
            // Shows the server's message, or a default text when there is none. The
            // "accept_refresh" tag lets the accept list reload, and then the screen closes. No
            // loading dialog is shown during this request.
            onSuccessMessage {
                showToast(it ?: "提交成功")
                sendTag("accept_refresh")
                finish()
            }
            // On failure the screen stays open, so the dialog can be used again.
            onFailed { showToast(it.message) }
        }
    }
}
