package chart.dataset;

import android.graphics.drawable.Drawable;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

/**
 * Base interface for all DataSets containing Line and Radar entries.
 */
public interface LineDataSetBase<T extends Entry> extends LineScatterDataSet<T> {

    /**
     * Fill settings live here so LineDataSet and RadarDataSet both inherit them.
     */
    Drawable getFillDrawable();

    boolean isDrawFilled();

    void setDrawFilled(boolean enabled);

    int getFillColor();

    int getFillAlpha();

    float getLineWidth();
}
