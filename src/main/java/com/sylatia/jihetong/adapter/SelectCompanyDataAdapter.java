/*
 * Adapter for a list of company rows, each a map read by the keys type, name, num and uuid, with a
 * radio button for single selection. The selected row is remembered as selectedUUID, and getView
 * checks the radio whose uuid matches it. Tapping a radio stores that row's uuid and refreshes
 * every row, so the previous check is cleared. For example, with selectedUUID "b" and rows a, b
 * and c, only b is checked; tapping c's radio moves the check to c.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCompanyDataAdapter extends BaseAdapter {

	private List<Map<String, Object>> list;
	private Context mContext;
	private String selectedUUID;
	public static ArrayList<String> showIcons = new ArrayList<String>();

	public SelectCompanyDataAdapter(List<Map<String, Object>> list,
			Context context) {
		this.list = list;
		this.mContext = context;
	}

	public void setSelectedUUID(String uuid) {
		this.selectedUUID = uuid;
	}

	public String getSelectedUUID() {
		return selectedUUID;
	}

	/**
	 * Empties the list object that was passed in, which the adapter shares with its caller rather
	 * than copying, and does not refresh the view on its own.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
	}

	public List<Map<String, Object>> getList() {
		return list;
	}

	public void setList(List<Map<String, Object>> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView =  View.inflate(mContext,R.layout.item_select_company, null);
			viewHolder = new ViewHolder(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Uncheck first because a recycled row may still show the check from the item it last
		// held.
		viewHolder.rdo_select.setChecked(false);
		Object object = getItem(position);
		if (object != null) {
			final Map<String, Object> data = (Map<String, Object>) object;
			if (data != null) {
				viewHolder.tv_data_type.setText(StringUtils.toString(data
						.get("type")));
				viewHolder.tv_company_name.setText(StringUtils.toString(data
						.get("name")));
				viewHolder.tv_num.setText(StringUtils.toString(data.get("num")));

				final String uuid = StringUtils.toString(data.get("uuid"));

				if (uuid != null && uuid.equals(selectedUUID)) {
					viewHolder.rdo_select.setChecked(true);
				}

				viewHolder.rdo_select.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selectedUUID = StringUtils.toString(data.get("uuid"));
						notifyDataSetChanged();
					}
				});
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_data_type;
		TextView tv_company_name;
		TextView tv_num;
		RadioButton rdo_select;

		public ViewHolder(View view) {
			tv_data_type = (TextView) view.findViewById(R.id.tv_data_type);
			tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
			tv_num = (TextView) view.findViewById(R.id.tv_num);
			rdo_select = (RadioButton) view.findViewById(R.id.rdo_select);
			// Storing the holder as the view's tag lets getView reuse it for a recycled
			// convertView without new findViewById calls.
			view.setTag(this);
		}
	}

}
