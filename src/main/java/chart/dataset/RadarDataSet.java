/*
 * Declares the radar data set contract on top of line fill settings: web line colour and alpha,
 * draw alpha, and highlight circle geometry.
 */
package chart.dataset;

import com.sylatia.haoxilib.ui.mpchart.data.RadarEntry;

public interface RadarDataSet extends LineDataSetBase<RadarEntry> {

    float getHighlightCircleInnerRadius();

    float getHighlightCircleRadius();

    int getDrawAlpha();

    float getHighlightCircleStrokeWidth();

    int getWebAlpha();

    void setDrawWeb(boolean enabled);

    int getWebLineColor();

    boolean isDrawHighlightCircleEnabled();
}
