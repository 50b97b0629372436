/*
 * Provides a RecyclerView adapter base that owns the row list, while each subclass chooses the
 * holder in onCreateViewHolder. Every mutator edits dataList and then calls notifyDataSetChanged,
 * so the whole list is rebound.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Created empty in the constructor, so it is not null unless reassigned. getDataList returns
     * this same object, and edits made through it send no notification.
     */
    public List<T> dataList;
    public Context context;
    public OnItemClickListener itemClickListener;
    public boolean selectable;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    /**
     * Add items to the list
     */
    public void addItems(List<T> newPositions) {
        dataList.addAll(newPositions);
        notifyDataSetChanged();
    }

    /**
     * Remove everything in the list
     */
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the current item list
     */
    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The selectable flag and the position go in before bindData so a holder can read them
        // while binding.
        holder.setSelectable(selectable);
        holder.setPosition(position);
        holder.bindData(getDataList().get(position));
        // The listener is attached only if it is set at bind time, and each click reports the
        // position captured at that bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public void removeItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Clear the list, then add items
     */
    public void replaceItems(List<T> newList) {
        dataList.clear();
        dataList.addAll(newList);
        notifyDataSetChanged();
    }


    /**
     * Clear the list, then add items
     */
    public void setItems(List<T> newList) {
        // Has the same effect as replaceItems.
        dataList.clear();
        dataList.addAll(newList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Set whether items can be selected
     */
    public void setSelectable(boolean selectable) {
        // Sends no notification, so holders see the new flag only after their rows are rebound.
        this.selectable = selectable;

    }

    public void setItem(T item, int index) {
        // Replaces the element at index; an index outside 0 to size minus one throws from
        // List.set.
        dataList.set(index, item);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
