package chart.dataset;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

/**
 * Interface for a DataSet that can contain Entry objects.
 */
public interface EntryDataSet<T extends Entry> extends DataSet<T>{

    /**
     * This is the only member EntryDataSet adds to DataSet, so every entry-based set must supply
     * it.
     */
    public int getHighlightColor();
}
