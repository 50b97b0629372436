/*
 * Builds every row as an InvoiceItemViewHolder, handing it the add and text listeners held at that
 * moment.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ClickableItemAdapter extends BaseListAdapter {

    public OnAddListener addListener;
    public OnTextListener textListener;


    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }


    public void setTextListener(OnTextListener textListener) {
        this.textListener = textListener;
    }

    public ClickableItemAdapter(Context context) {
        super(context);
    }


    public interface OnAddListener {
        void onAdd();
    }



    public interface OnTextListener {

       void onText(TextView textView);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are read when each holder is created, so set them before rows are built;
        // setting one later does not reach holders that already exist.
        return new InvoiceItemViewHolder(parent, addListener, textListener);
    }

}
