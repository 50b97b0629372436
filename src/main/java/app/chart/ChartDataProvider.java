package app.chart;

import j9.i_2.a_2;
import k9.c_2;
import k9.k_2;
import w9.h_2;

/**
 * 图表数据提供者接口
 * 线图、柱状图、气泡图、蜡烛图、散点图数据提供者的共同父接口
 */
public interface ChartDataProvider extends ChartBase {

    /**
     * 获取图表的基础数据
     */
    @Override
    k_2 getBaseData();

    /**
     * 判断指定轴是否反转
     *
     * @param axis 要判断的轴
     * @return true表示该轴是反转的，false表示正常方向
     */
    boolean isInverted(a_2 axis);

    /**
     * 获取图表数据
     * @return 图表的完整数据对象
     */
    c_2 getData();

    /**
     * 获取指定坐标轴的转换器
     * 用于在数据坐标系和屏幕坐标系之间进行转换
     *
     * @param axis 目标坐标轴
     * @return 数据转换器实例
     */
    h_2 getTransformer(a_2 axis);

    /**
     * 获取图表中可见X轴最小值
     *
     * @return 当前可见范围内X轴的最小值
     */
    float getLowestVisibleX();

    /**
     * 获取图表中可见X轴最大值
     *
     * @return 当前可见范围内X轴的最大值
     */
    float getHighestVisibleX();
}
