package app.chart;

import j9.i_2;
import j9.i_2.a_2;
import k9.n_2;

/**
 * 线图数据提供者接口
 * 定义了线图相关的数据方法
 */
public interface LineDataProvider extends ChartDataProvider {

    /**
     * 获取线图数据
     */
    n_2 getLineData();

    /**
     * 获取指定坐标轴对应的对象
     *
     * @param axis 坐标轴
     * @return 该坐标轴对应的对象
     */
    i_2 getDataRenderer(a_2 axis);

}
