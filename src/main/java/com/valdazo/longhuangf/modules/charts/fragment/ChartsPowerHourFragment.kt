/*
 * Hour tab of the power charts, drawn as a line chart; setData, resume handling and unit scaling
 * come from BaseChartsPowerFragment.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.os.Bundle
import com.chooongg.core.annotation.Title
import com.valdazo.longhuangf.databinding.FragmentChartsStatisticsBinding

@Title("  时数据  ")
class ChartsPowerHourFragment : BaseChartsPowerFragment() {

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.echartsView.initCharts("line")
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    override fun initContentByLazy() {

    }
}
