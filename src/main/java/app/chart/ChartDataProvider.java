package app.chart;

import com.sylatia.haoxilib.ui.mpchart.components.YAxis;
import com.sylatia.haoxilib.ui.mpchart.data.BarLineScatterCandleBubbleData;
import com.sylatia.haoxilib.ui.mpchart.data.ChartData;
import com.sylatia.haoxilib.ui.mpchart.utils.Transformer;

/**
 * 图表数据提供者接口
 * 线图、柱状图、气泡图、蜡烛图、散点图数据提供者的共同父接口
 */
public interface ChartDataProvider extends ChartBase {

    /**
     * 获取图表的基础数据
     */
    @Override
    ChartData getBaseData();

    /**
     * 判断指定轴是否反转
     *
     * @param axis 要判断的轴
     * @return true表示该轴是反转的，false表示正常方向
     */
    boolean isInverted(YAxis.AxisDependency axis);

    /**
     * 获取图表数据
     * @return 图表的完整数据对象
     */
    BarLineScatterCandleBubbleData getData();

    /**
     * 获取指定坐标轴的转换器
     * 用于在数据坐标系和屏幕坐标系之间进行转换
     *
     * @param axis 目标坐标轴
     * @return 数据转换器实例
     */
    Transformer getTransformer(YAxis.AxisDependency axis);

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
