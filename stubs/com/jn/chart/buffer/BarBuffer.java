// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.buffer;

import com.jn.chart.data.BarEntry;
import com.jn.chart.interfaces.datasets.IBarDataSet;

/**
 * The left, top, right, bottom values of each bar of a data set, ready to be mapped to pixels.
 */
public class BarBuffer {
    public final float[] buffer;
    protected int index;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected float barWidth = 1f;
    protected float groupSpace;
    protected int dataSetIndex;
    protected int dataSetCount;
    protected boolean containsStacks;
    protected boolean inverted;

    public BarBuffer(int size, float groupSpace, int dataSetCount, boolean containsStacks) {
        this.buffer = new float[size];
        this.groupSpace = groupSpace;
        this.dataSetCount = dataSetCount;
        this.containsStacks = containsStacks;
    }

    public int size() {
        return buffer.length;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setDataSetIndex(int index) {
        this.dataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    private void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(IBarDataSet data) {
        index = 0;
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;
        for (int i = 0; i < size && index < buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getXIndex() + e.getXIndex() * (dataSetCount - 1) + dataSetIndex + groupSpace * e.getXIndex() + groupSpace / 2f;
            float left = x - 0.5f + barWidthHalf;
            float right = x + 0.5f - barWidthHalf;
            float[] vals = e.getVals();
            if (!containsStacks || vals == null) {
                float y = e.getVal();
                float top = (y >= 0 ? y : 0) * phaseY;
                float bottom = (y <= 0 ? y : 0) * phaseY;
                addBar(left, inverted ? bottom : top, right, inverted ? top : bottom);
            } else {
                float posY = 0f;
                float negY = -e.getNegativeSum();
                for (float value : vals) {
                    float yStart;
                    float y;
                    if (value >= 0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    float top = Math.max(y, yStart) * phaseY;
                    float bottom = Math.min(y, yStart) * phaseY;
                    addBar(left, inverted ? bottom : top, right, inverted ? top : bottom);
                }
            }
        }
    }
}
