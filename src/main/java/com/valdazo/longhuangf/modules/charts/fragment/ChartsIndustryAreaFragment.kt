/*
 * Industry chart tab that draws a ChartData list with the "industry" chart type. setData stores
 * the list, and configData, run on resume or on setData while resumed, shows progress, an error or
 * the chart. It uses only two units: above 1000 the values are divided by 1000 and shown as GWh,
 * otherwise they stay unchanged as MWh, each rounded half-up to three decimals.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chooongg.common.base.BindingFragment
import com.chooongg.common.status.ErrorStatus
import com.chooongg.ext.logE
import com.chooongg.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.databinding.FragmentChartsStatisticsBinding
import com.valdazo.longhuangf.model.ChartData
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import org.json.JSONArray

class ChartsIndustryAreaFragment : BindingFragment<FragmentChartsStatisticsBinding>() {

    private var data: List<ChartData>? = null
    private var isLoading: Boolean = true

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChartsStatisticsBinding {
        return FragmentChartsStatisticsBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The chart type is set here, and configData later supplies only the labels, unit and
        // values.
        binding.echartsView.initCharts("industry")
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    override fun initContentByLazy() {
    }

    /**
     * Data that arrives while the tab is not resumed is kept and drawn by onResume.
     */
    fun setData(data: List<ChartData>?, isLoading: Boolean = true) {
        this.data = data
        this.isLoading = isLoading
        if (isResumed) {
            configData()
        }
    }

    override fun onResume() {
        super.onResume()
        configData()
    }

    private fun configData() {
        // Null data with isLoading true shows progress, and with isLoading false shows the error
        // status.
        if (data == null) {
            if (isLoading) {
                binding.statusLayout.show(ProgressStatus::class)
            } else {
                binding.statusLayout.show(ErrorStatus::class, "获取数据异常")
            }
        } else {
            val unitArray = JSONArray()
            var maxValue = 0.0
            var maxIndex = 0
            // maxIndex ends at the last index whose power parsed, and powerDouble is cached on
            // each item for the second pass.
            data!!.forEachIndexed { index, chartData ->
                unitArray.put(chartData.name)
                chartData.powerDouble = chartData.power?.toDoubleOrNull()
                if (chartData.powerDouble != null) {
                    maxValue = max(maxValue, chartData.powerDouble!!)
                    maxIndex = index
                }
            }
            // Example: a largest value of 1500 gives GWh, so 1500 is sent as "1.500"; a largest
            // value of 800 gives MWh, and 800 becomes "800.000".
            val unit: String = if (maxValue > 1000) {
                "GWh"
            } else {
                "MWh"
            }
            binding.tvUnit.text = "单位：" + unit
            // 数据
            val dataArray = JSONArray()
            data!!.forEachIndexed { index, chartData ->
                if (index > maxIndex || chartData.powerDouble == null) {
                    dataArray.put("-")
                } else {
                    val number = BigDecimal(chartData.powerDouble!!.toString())
                    if (unit == "GWh") {
                        dataArray.put(
                            number.divide(BigDecimal.valueOf(1000)).setScale(3, RoundingMode.HALF_UP).toString()
                        )
                    } else {
                        dataArray.put(number.setScale(3, RoundingMode.HALF_UP).toString())
                    }
                }
            }

            // The serialized values pass through the logE extension before being charted.
            dataArray.toString().logE()
            binding.echartsView.setOption(unitArray, unit, dataArray)
            binding.statusLayout.showSuccess()
        }
    }
}
