/*
 * Year tab of the power charts, drawn as a bar chart. Its onResume override only calls super, so
 * the base class still redraws stored data on resume.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.os.Bundle
import com.chooongg.core.annotation.Title
import com.valdazo.longhuangf.databinding.FragmentChartsStatisticsBinding

@Title("  年数据  ")
class ChartsPowerYearFragment : BaseChartsPowerFragment() {

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.echartsView.initCharts("bar")
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    override fun initContentByLazy() {

    }

}
