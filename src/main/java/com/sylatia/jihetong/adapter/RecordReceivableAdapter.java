/*
 * Adapter that builds a RecordReceivableViewHolder for every row whatever the view type, so its
 * items are bound as Contract objects.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecordReceivableAdapter extends RecyclerArrayAdapter{

	public RecordReceivableAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecordReceivableViewHolder(parent);
	}

}
