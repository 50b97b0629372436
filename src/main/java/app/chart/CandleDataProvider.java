package app.chart;

import com.sylatia.haoxilib.ui.mpchart.data.CandleData;

/**
 * 蜡烛图数据提供者接口
 * 定义了蜡烛图相关的数据获取方法
 */
public interface CandleDataProvider extends ChartDataProvider{

    /**
     * 获取蜡烛图数据
     */
    CandleData getCandleData();

}
