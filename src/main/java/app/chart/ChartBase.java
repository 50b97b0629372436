/*
 * Single-method interface through which renderers reach a chart's data.
 */
package app.chart;

import com.sylatia.haoxilib.ui.mpchart.data.ChartData;

/**
 * What every chart offers its renderers: its data.
 */
public interface ChartBase {

    ChartData getBaseData();
}
