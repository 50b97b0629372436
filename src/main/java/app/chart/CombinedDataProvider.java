package app.chart;

import com.sylatia.haoxilib.ui.mpchart.data.CombinedData;

/**
 * 组合图数据提供者接口
 * 继承了所有其他图表类型的数据提供者接口
 */
public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    /**
     * 获取组合图数据
     *
     * @return 组合图的完整数据模型
     */
    CombinedData getCombinedData();
}
