package app.chart;

import com.sylatia.haoxilib.ui.mpchart.data.BarData;

/**
 * 柱状图数据提供者接口
 * 定义了柱状图相关的数据和配置方法
 */
public interface BarDataProvider extends ChartDataProvider {

    /**
     * 获取柱状图数据
     */
    BarData getBarData();

    /**
     * 是否绘制柱状图阴影
     *
     * @return true表示绘制阴影，false表示不绘制
     */
    boolean isDrawBarShadowEnabled();

    /**
     * 是否在柱状图上方显示数值
     *
     * @return true表示显示数值，false表示不显示
     */
    boolean isDrawValueAboveBarEnabled();

    /**
     * 是否高亮显示整个柱状图
     *
     * @return true表示高亮整个柱状图
     */
    boolean isHighlightFullBarEnabled();
}
