package app.chart;

import com.sylatia.haoxilib.ui.mpchart.data.BubbleData;

/**
 * 气泡图数据提供者接口
 * 定义了气泡图相关的数据获取方法
 */
public interface BubbleDataProvider extends ChartDataProvider {

    /**
     * 获取气泡图数据
     */
    BubbleData getBubbleData();

}
