package app.chart;

import k9.v_2;

/**
 * 散点图数据提供者接口
 * 定义了散点图相关的数据获取方法
 */
public interface ScatterDataProvider extends ChartDataProvider {

    /**
     * 获取散点图数据
     */
    v_2 getScatterData();

}
