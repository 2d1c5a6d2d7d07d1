/*
 * Shows a paged list of industry reporting entries loaded through IndustryReportingAPI, in one of
 * two modes chosen by the "select" intent extra. In browse mode a tapped entry opens
 * BusinessReportingActivity, the add menu opens an empty one, and a row's order button sends the
 * entry as JSON to AddOrderIndustryActivity. In select mode the tapped entry goes back as JSON in
 * the activity result. Pull-to-refresh, retry, the first content load and the
 * "changeBusinessReporting" tag all call onRefresh, which reloads from page one, while load-more
 * asks getList for the next page. The shared page field decides whether a response replaces the
 * list or is appended.
 */
package com.valdazo.longhuangf.modules.industry

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.channel.receiveTag
import com.chooongg.core.ext.divider
import com.chooongg.core.ext.doOnItemChildClick
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.gone
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.ext.visible
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.chooongg.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndustryReportingAPI
import com.valdazo.longhuangf.databinding.ActivityBusinessBinding
import com.valdazo.longhuangf.databinding.ItemBusinessBinding
import com.valdazo.longhuangf.model.IndustryReportingItemEntity
import com.valdazo.longhuangf.modules.order.AddOrderIndustryActivity
import kotlinx.coroutines.Job

class BusinessActivity : BindingActivity<ActivityBusinessBinding>() {

    /**
     * Read once in initConfig, before any click or bind can happen, and it then drives the menu,
     * the item click branch and the order button's visibility.
     */
    private var select = false

    override fun initBinding() = ActivityBusinessBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        select = intent.getBooleanExtra("select", false)
        binding.apply {
            statusLayout.setOnRetryListener { onRefresh() }
            refreshLayout.setOnRefreshListener { onRefresh() }
            recyclerView.apply {
                adapter = this@BusinessActivity.adapter
                // The pre-increment moves page before the request, so after page 1 the footer asks
                // for page 2; onFailed steps it back if that page fails.
                this@BusinessActivity.adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
                divider {
                    asSpace()
                    showFirstDivider()
                    showLastDivider()
                    showSideDividers()
                    size(resourcesDimensionPixelSize(R.dimen.contentMedium))
                }
            }
        }
        // The position indexes adapter.data directly, so it refers to the list as currently shown,
        // including appended pages.
        adapter.doOnItemClick { _, _, position ->
            if (!select) {
                startActivity<BusinessReportingActivity> {
                    putExtra("data", adapter.data[position])
                }
            } else {
                // A caller started for a result reads the chosen entry from the "business" extra,
                // serialized with the shared gson instance.
                val intent = Intent()
                intent.putExtra("business", gson.toJson(adapter.data[position]))
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Only btn_add_order is registered for child clicks, and it is hidden in select mode, so
        // this runs in browse mode; finishing stops the user from coming back to this list.
        adapter.doOnItemChildClick { _, _, position ->
            startActivity<AddOrderIndustryActivity> {
                putExtra("business", gson.toJson(adapter.data[position]))
            }
            finish()
        }
        receiveTag("changeBusinessReporting") {
            onRefresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add entry is left out when picking, so R.id.add can only be selected in browse mode.
        if (!select) {
            menuInflater.inflate(R.menu.add, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            startActivity<BusinessReportingActivity>()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    var page = 1
    private var job: Job? = null
    /**
     * The default of 1 makes every refresh or retry restart from the first page and replace the
     * list. The request still running is cancelled, so its late answer can't read the new page.
     */
    private fun getList(newPage: Int = 1) {
        job?.cancel()
        page = newPage
        job = lifecycleScope.launchRequest {
            api {
                IndustryReportingAPI.service.index(page)
            }
            onStart {
                // Only the first page covers the screen with a progress view; later pages rely on
                // the load-more footer instead.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null or empty list is not rendered but thrown as an EMPTY HttpException, the
                // type onFailed turns into the empty view on page 1 or loadMoreEnd on later pages.
                if (!it?.list.isNullOrEmpty()) {
                    if (page <= 1) {
                        // Null entries are dropped, the data is replaced rather than merged, and
                        // the view jumps to the top so a refreshed list starts at its first row.
                        adapter.setNewInstance(it?.list?.filterNotNull()?.toMutableList())
                        binding.recyclerView.scrollToPosition(0)
                        binding.statusLayout.showSuccess()
                    } else {
                        // The non-empty check above means list is not null here.
                        adapter.addData(it?.list!!.filterNotNull())
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    throw HttpException(HttpException.Type.EMPTY)
                }
            }
            onFailed {
                it.printStackTrace()
                // A first-page failure replaces the whole content with a status view, while a
                // later page only changes the footer and keeps the rows already loaded.
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(
                            EmptyStatus::class,
                            "暂无商机"
                        )
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again, e.g. page 3 fails, page falls back to 2, the retry requests
                        // 3.
                        page--
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator once the request is over, passing on the
                // value onEnd provides.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * Adapter is an inner class, so convert can read this activity's select flag.
     */
    val adapter = Adapter()

    inner class Adapter : BindingAdapter<IndustryReportingItemEntity, ItemBusinessBinding>(),
        LoadMoreModule {
        init {
            addChildClickViewIds(R.id.btn_add_order)
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemBusinessBinding,
            item: IndustryReportingItemEntity
        ) {
            binding.tvName.text = item.company_name
            binding.tvMode.text = "合作模式：${item.internet_access_mode_text}"
            binding.tvComponentAll.text = "预装机规模：${item.component_all_text}"
            // A missing region text falls back to a placeholder instead of printing null.
            binding.tvDataId.text = "所属大区：${item.data_id_text ?: "暂无"}"
            binding.tvDepartment.text = "报备部门：${item.filing_department}"
            binding.tvAgent.text = "开发经理：${item.admin_id_text}"
            binding.tvDate.text = "报备日期：${item.filing_date_text}"
            // Both branches are set on every bind because recycled holders keep the visibility
            // they had for an earlier row.
            if (select) {
                binding.btnAddOrder.gone()
            } else {
                binding.btnAddOrder.visible()
            }
        }
    }
}
