/*
 * List adapter for items to pay. Each item's view type is its entity's type value, and every type
 * is built as a ToPayItemHolder.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.entity.ToPayEntity;

public class ToPayAdapter extends BaseListAdapter {

    public ToPayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        ToPayEntity entity = (ToPayEntity) dataList.get(position);
        return entity.getType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToPayItemHolder(parent);
    }

}
