/*
 * Day tab of the power charts, drawn as a bar chart; data handling and unit scaling come from
 * BaseChartsPowerFragment.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.os.Bundle
import com.chooongg.core.annotation.Title
import com.valdazo.longhuangf.databinding.FragmentChartsStatisticsBinding

@Title("  日数据  ")
class ChartsPowerDayFragment : BaseChartsPowerFragment() {

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.echartsView.initCharts("bar")
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    override fun initContentByLazy() {

    }
}
