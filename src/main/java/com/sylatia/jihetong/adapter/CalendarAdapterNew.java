/*
 * Binds a list of CalendarDay2 cells to a month grid, marking the selected day, days that have
 * records and the days still to come in the current month. setData copies the cells into the
 * adapter's own list but does not refresh, so the caller has to call notifyDataSetChanged after
 * it. setSelectedBean and setBlueDatas refresh the grid themselves. getView fills only the cells
 * whose dayType is 0, and isEqualToDay picks the dot for such a day from the record list.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.RecordEntity;
import app.util2.DateUtils;
import app.calendar.CalendarDay2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month grid driven by CalendarDay2 cells; cells whose mothFlag is not 0 stay blank and receive no
 * markers.
 */
public class CalendarAdapterNew extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Taken once at construction; the future-day check in getView compares against this moment.
	 */
	private Calendar calendarToday;
	private List<RecordEntity> blueDatas;
	private List<CalendarDay2> data = new ArrayList<>();

	private CalendarDay2 selectedBean;

	public CalendarAdapterNew(Context context) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		calendarToday = Calendar.getInstance();
		selectedBean = null;
	}

	/**
	 * Returns the first cell with dayType 0, so the caller can read the shown year and month from
	 * it; returns null when the grid is empty or has no such cell.
	 */
	public CalendarDay2 getYearAndMonth() {
		if (data.size()>0) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).dayType == 0) {
					return data.get(i);
				}
			}
		}
		return null;
	}

	public void setData(List<CalendarDay2> data) {
		// Clears and refills the list instead of keeping the argument, so later changes to the
		// caller's list do not reach the grid.
		this.data.clear();
		this.data.addAll(data);
	}


	public List<CalendarDay2> getData() {
		return data;
	}

	public void setSelectedBean(CalendarDay2 bean) {
		selectedBean = bean;
		notifyDataSetChanged();
	}

	public void setBlueDatas(List<RecordEntity> blueDatas) {
		this.blueDatas = blueDatas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_calendar, parent, false);
			holder = new ViewHolder();
			holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
			holder.tv_bg = (TextView) convertView.findViewById(R.id.tv_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CalendarDay2 item = (CalendarDay2) getItem(position);
		// convertView may carry the previous cell's text, selection and dot, so these are reset
		// before the dayType check.
		holder.tv_day.setText("");
		holder.tv_bg.setSelected(false);
		holder.tv_day.setSelected(false);
		holder.tv_point.setVisibility(View.INVISIBLE);
		holder.tv_day.setTextColor(context.getResources().getColor(com.sylatia.haoxilib.R.color.text_normal));

		if (item.dayType == 0) {
			int d = item.day;
			holder.tv_day.setText(d == 0 ? "" : d + "");
			holder.tv_day.setTextColor(context.getResources().getColor(com.sylatia.haoxilib.R.color.text_normal));


			//当前日期为被选中日期 S
			if (selectedBean != null && item.year == selectedBean.year && item.month == selectedBean.month && item.day == selectedBean.day) {
				holder.tv_bg.setSelected(true);
				holder.tv_day.setTextColor(this.context.getResources().getColor(R.color.white));
			}
			//当前日期为被选中日期 E

			int hasDataType = isEqualToDay(d);
			// Type 2 draws a yellow circle and type 1 a blue point; the type comes from records
			// matched by day of month only.
			if (hasDataType == 2) {
				holder.tv_point.setVisibility(View.VISIBLE);
				holder.tv_point.setBackgroundResource(R.drawable.bg_yellow_circle);
			}

			if (hasDataType == 1) {
				holder.tv_point.setVisibility(View.VISIBLE);
				holder.tv_point.setBackgroundResource(R.drawable.blue_point);
			}

			// Calendar.MONTH is 0-based, so adding 1 matches the 1-based item.month. For a later
			// day of the current month, such as the 20th when today is the 15th, this hides the
			// dot, clears the selection background and greys the text, overriding everything set
			// above.
			if (calendarToday.get(Calendar.YEAR) == item.year && calendarToday.get(Calendar.MONTH) + 1 == item.month && item.day > calendarToday.get(Calendar.DAY_OF_MONTH)) {
				holder.tv_point.setVisibility(View.GONE);
				holder.tv_bg.setSelected(false);
				holder.tv_day.setTextColor(this.context.getResources().getColor(com.sylatia.haoxilib.R.color.hint_color));
			}
		}

		return convertView;
	}

	/**
	 * 返回当前日期是否有数据
	 *
	 * @return 0:无数据  ，1: 有合同数据2: 特殊合同
	 */
	private int isEqualToDay(int d) {
		// A type-1 match stops the scan at the next match; otherwise the last matching record's
		// type is returned. The result is 0 when nothing matches or when the list is null or
		// empty.
		int type = 0;
		if (blueDatas != null && blueDatas.size() > 0) {
			for (RecordEntity item : blueDatas) {
				Date date = DateUtils.parseDate(item.getMtime());
				if (date.getDate() == (d)) {
					if (type == 1) break;
					type = item.getType();
				}
			}
		}
		return type;
	}


	static class ViewHolder {
		TextView tv_day;
		TextView tv_point;
		TextView tv_bg;
	}
}
