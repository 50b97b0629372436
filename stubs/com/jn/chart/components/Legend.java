// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

}
