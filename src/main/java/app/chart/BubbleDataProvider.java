package app.chart;

import k9.g_2;

/**
 * 气泡图数据提供者接口
 * 定义了气泡图相关的数据获取方法
 */
public interface BubbleDataProvider extends ChartDataProvider {

    /**
     * 获取气泡图数据
     */
    g_2 getBubbleData();

}
