package app.chart;

import com.sylatia.haoxilib.ui.mpchart.components.YAxis;

import com.sylatia.haoxilib.ui.mpchart.data.LineData;

/**
 * 线图数据提供者接口
 * 定义了线图相关的数据方法
 */
public interface LineDataProvider extends ChartDataProvider {

    /**
     * 获取线图数据
     */
    LineData getLineData();

    /**
     * 获取指定坐标轴对应的对象
     *
     * @param axis 坐标轴
     * @return 该坐标轴对应的对象
     */
    YAxis getDataRenderer(YAxis.AxisDependency axis);

}
