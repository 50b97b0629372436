// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

public class Entry {
    private float x;
    private float y;
    /**
     * A free attachment for the caller; nothing in these classes reads it.
     */
    private Object data;

    /**
     * Leaves x and y at 0 and data null.
     */
    public Entry() {
    }

    /**
     * y holds the value. PieEntry stores its slice value here with x fixed at 0.
     */
    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
