// Draws one series of values over categories in the page's #chart element (ECharts, loaded before).
// Values are numbers as strings, or '-' for no value; unit names the value axis and the tooltip.
var chart = echarts.init(document.getElementById('chart'));
window.onresize = function () { chart.resize(); };

function drawChart(type, color, category, unit, data) {
    chart.setOption({
        color: [color],
        tooltip: { trigger: 'axis', valueFormatter: function (value) { return value + ' ' + unit; } },
        grid: { left: 56, right: 16, top: 32, bottom: 32 },
        xAxis: { type: 'category', data: category },
        yAxis: { type: 'value', name: unit },
        series: [{ type: type, data: data, smooth: true }]
    });
}
