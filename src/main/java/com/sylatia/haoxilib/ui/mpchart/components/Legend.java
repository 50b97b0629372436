// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.components;

/**
 * Chart legend component: the inherited enabled flag plus a drawInside flag that setDrawInside
 * stores.
 */
public class Legend extends ComponentBase {
    /** The shape drawn before each legend label. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    /**
     * False by default.
     */
    private boolean drawInside;

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

}
