package app.chart;

import com.sylatia.haoxilib.ui.mpchart.data.ScatterData;

/**
 * 散点图数据提供者接口
 * 定义了散点图相关的数据获取方法
 */
public interface ScatterDataProvider extends ChartDataProvider {

    /**
     * 获取散点图数据
     */
    ScatterData getScatterData();

}
