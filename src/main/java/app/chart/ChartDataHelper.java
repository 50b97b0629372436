package app.chart;

import k9.k_2;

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
    public static k_2 getChartData(ChartDataProvider chartDataProvider) {
        // Returns the provider's getData() result as k_2; a null provider throws
        // NullPointerException here.
        return chartDataProvider.getData();
    }

}
