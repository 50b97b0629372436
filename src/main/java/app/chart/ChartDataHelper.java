package app.chart;

import com.sylatia.haoxilib.ui.mpchart.data.ChartData;

/**
 * 图表数据提供者辅助类
 * 用于获取图表数据
 */
public final class ChartDataHelper {

    /**
     * 获取图表数据
     *
     * @param chartDataProvider 图表数据提供者
     * @return 图表数据对象
     */
    public static ChartData getChartData(ChartDataProvider chartDataProvider) {
        // Returns the provider's getData() result as ChartData; a null provider throws
        // NullPointerException here.
        return chartDataProvider.getData();
    }

}
