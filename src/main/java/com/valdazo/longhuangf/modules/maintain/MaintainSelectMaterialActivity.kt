/*
 * Lets the user set counts for materials grouped under tabs and returns the chosen items to the
 * caller. getData loads the groups from one of two MaintainAPI calls, copies counts from the items
 * passed in under "data", stores the groups and adds one tab per group. Selecting a tab hands that
 * group's item list to the adapter, whose rows write every change into the item's num. The commit
 * button then gathers items with a positive num from all groups. NumberFilter keeps the count
 * field parseable as an Int.
 */
package com.valdazo.longhuangf.modules.maintain

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.ext.divider
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.attrColor
import com.chooongg.ext.doOnClick
import com.chooongg.ext.showToast
import com.chooongg.http.ext.launchRequest
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.databinding.ActivityMaintainSelectMaterialBinding
import com.valdazo.longhuangf.databinding.ItemMaintainSelectMaterialBinding
import com.valdazo.longhuangf.model.MaintainMaterialGroupEntity
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity

@TopAppBar(isShow = false)
class MaintainSelectMaterialActivity : BindingActivity<ActivityMaintainSelectMaterialBinding>() {

    /**
     * Stays null until the request succeeds. Tabs are added in list order, so tab position i maps
     * to the group at index i.
     */
    private var data: List<MaintainMaterialGroupEntity>? = null

    private val adapter = Adapter()

    override fun initBinding() = ActivityMaintainSelectMaterialBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resources.getDimensionPixelSize(R.dimen.divider))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The adapter gets the same item objects that data holds, so counts edited in the
                // rows are the ones the commit button reads later.
                adapter.setNewInstance(data?.get(tab.position)?.info)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        binding.btnCommit.doOnClick {
            val list = ArrayList<MaintainMaterialItemEntity>()
            // Scans every group, not just the visible tab. Because the item objects are shared,
            // counts set on other tabs are kept.
            data?.forEach { entity ->
                entity.info?.forEach {
                    if (it.num > 0) {
                        list.add(it)
                    }
                }
            }
            // With nothing picked, the screen stays open and no result is set.
            if (list.isEmpty()) {
                "请选择组件".showToast()
                return@doOnClick
            }
            setResult(RESULT_OK, Intent().apply {
                putParcelableArrayListExtra("data", list)
            })
            finish()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getData()
    }

    private fun getData() {
        lifecycleScope.launchRequest {
            api {
                // Chooses the endpoint from the "isIndustry" extra, which defaults to false.
                if (intent.getBooleanExtra("isIndustry", false)) {
                    MaintainAPI.service.maintainMaterialGSY()
                } else {
                    MaintainAPI.service.maintainMaterialList()
                }
            }
            onStart { showLoading() }
            onSuccess { groups ->
                hideLoading()
                // What the caller already picked ("data") keeps its number here.
                val picked = intent.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                // Items are matched by materiel_id. If the picked list holds the same id twice,
                // find uses the first match.
                groups.forEach { group ->
                    group.info?.forEach { item ->
                        picked?.find { it.materiel_id == item.materiel_id }?.let { item.num = it.num }
                    }
                }
                // Set before any tab is added, so a selection fired while adding tabs can already
                // read its group by position.
                data = groups
                groups.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.title)) }
            }
            onFailed {
                hideLoading()
                it.message.showToast()
            }
        }
    }

    class Adapter : BindingAdapter<MaintainMaterialItemEntity, ItemMaintainSelectMaterialBinding>() {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainSelectMaterialBinding,
            item: MaintainMaterialItemEntity
        ) {
            // The filter is assigned again on every bind, since the view may be recycled from
            // another row.
            binding.tvNum.filters = arrayOf<InputFilter>(NumberFilter())
            (binding.tvNum.tag as? TextWatcher)?.let {
                binding.tvNum.removeTextChangedListener(it)
            }
            binding.tvName.text = item.materiel_name
            binding.tvGroup.text = item.brand_name
            binding.tvNum.setText("${item.num}")
            // Both colour branches are set because a recycled view may still carry the other
            // colour.
            if (item.num > 0) {
                binding.tvName.setTextColor(context.attrColor(R.attr.colorPrimary))
                binding.tvGroup.setTextColor(context.attrColor(R.attr.colorPrimary))
                binding.tvNum.setTextColor(context.attrColor(R.attr.colorPrimary))
            } else {
                binding.tvName.setTextColor(context.attrColor(R.attr.colorOnSurface))
                binding.tvGroup.setTextColor(context.attrColor(R.attr.colorOnSurface))
                binding.tvNum.setTextColor(context.attrColor(R.attr.colorOnSurface))
            }
            binding.ivAdd.setOnClickListener {
                // Only the colour change waits on num becoming positive. The setText below then
                // fires the watcher, which parses the same value back into num.
                item.num++
                if (item.num > 0) {
                    val color = context.attrColor(R.attr.colorPrimary)
                    binding.tvName.setTextColor(color)
                    binding.tvGroup.setTextColor(color)
                    binding.tvNum.setTextColor(color)
                }
                binding.tvNum.setText(item.num.toString())
            }
            binding.ivRemove.setOnClickListener {
                // Remove stops at zero, so num never goes negative from this button.
                if (item.num > 0) {
                    item.num--
                    if (item.num <= 0) {
                        val color = context.attrColor(R.attr.colorOnSurface)
                        binding.tvName.setTextColor(color)
                        binding.tvGroup.setTextColor(color)
                        binding.tvNum.setTextColor(color)
                    }
                }
                binding.tvNum.setText(item.num.toString())
            }
            binding.tvNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Text that is empty or does not parse counts as 0. The field can be cleared
                    // by deleting: NumberFilter rejects "", but its empty replacement is identical
                    // to a deletion's empty source.
                    item.num = s?.toString()?.toIntOrNull() ?: 0
                }
            }.apply {
                // Stored so the next bind of this view can remove it.
                binding.tvNum.tag = this
            })
        }

    }

    // Rejects input that would not leave a valid Int in the field.
    class NumberFilter : InputFilter {
        override fun filter(
            source: CharSequence?, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            // Returning null keeps the edit as typed, while returning "" drops the inserted text.
            return try {
                // The text that the edit leaves (the new text in place of the replaced range) must
                // parse as an Int. For example, "12" + "3" gives "123", which is kept, while
                // "2147483647" + "0" overflows and is dropped.
                val input = dest.toString().replaceRange(dstart, dend, source.toString().substring(start, end))
                input.toInt()
                null
            } catch (nfe: Exception) {
                ""
            }
        }
    }
}
