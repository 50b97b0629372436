package app.chart;

import k9.i_2;

/**
 * 蜡烛图数据提供者接口
 * 定义了蜡烛图相关的数据获取方法
 */
public interface CandleDataProvider extends ChartDataProvider{

    /**
     * 获取蜡烛图数据
     */
    i_2 getCandleData();

}
