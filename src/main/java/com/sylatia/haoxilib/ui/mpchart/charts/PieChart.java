// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.sylatia.haoxilib.ui.mpchart.data.PieData;

/**
 * Pie chart view that records its rotation, percent mode and center hole settings. Its defaults
 * are a start angle of 270, rotation on, a white hole of radius 50, and a white transparent circle
 * of radius 55, five more than the hole.
 */
public class PieChart extends Chart<PieData> {
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    /**
     * The setter takes this as a percent, and the transparent circle's default of 55 is 5 above
     * it.
     */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Like the other setters here, this only stores the value and triggers no redraw.
     */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }
}
