/*
 * Root of the renderer hierarchy. It keeps only the view-port handler, which subclasses and
 * formatters use for the content area.
 */
package app.chart.renderer;

import com.jn.chart.utils.ViewPortHandler;

/**
 * Base of the chart renderers: the content area they draw into.
 */
public abstract class DataRenderer {

    public ViewPortHandler mViewPortHandler;

    public DataRenderer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }
}
