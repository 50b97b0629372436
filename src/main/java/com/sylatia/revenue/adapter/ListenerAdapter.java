/*
 * Makes every row an ExportItemHolder holding the SelectListener set so far; a later setListener
 * reaches only holders created afterwards.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ListenerAdapter extends BaseListAdapter {

    private SelectListener listener;

    public ListenerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExportItemHolder(parent, listener);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks given to each ExportItemHolder: one carries a data type and a begin and end date,
     * the other signals clearing.
     */
    public interface SelectListener {
        void onSelected(String dataType, String beginDate, String endDate);

        void onCleared();
    }

}
