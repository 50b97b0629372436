package chart.dataset;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

import app.chart.marker.Shape;

/**
 * Interface for the data that is grouped inside the ScatterChart.
 */
public interface ScatterDataSet extends LineScatterDataSet<Entry> {

    /**
     * Extends LineScatterDataSet<Entry>, so scatter points use plain Entry values.
     */
    float getScatterShapeSize();

    float getScatterShapeHoleRadius();

    Shape getShapeRenderer();

    int getScatterShapeHoleColor();
}
