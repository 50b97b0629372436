// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.components;

/**
 * A shared on/off switch for chart components such as Description and Legend, which start enabled.
 */
public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
