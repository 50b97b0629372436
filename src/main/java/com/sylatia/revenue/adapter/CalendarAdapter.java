/*
 * Grid adapter that draws one cell per CalendarDay2 for a month calendar. Days come in through
 * setDays, records through setRecords, and the chosen cell through setSelectedDay. getView draws
 * each cell. A dayType 0 cell gets its number, a highlight when it is today, a circle when it is
 * selected, and a coloured dot picked by getRecordTypeForDay. Any other dayType is left blank. The
 * calendar field is a shared scratch value that getRecordTypeForDay overwrites for each record it
 * checks.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;

import app.calendar.CalendarDay2;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Caches the four child views of one cell, so they are looked up once per inflated view and
	 * then read back through the view tag.
	 */
	public static class CalendarDayHolder{
		public TextView dayText;
		public TextView pointView;
		public TextView backgroundView;
		public RelativeLayout itemLayout;
	}

	public Context context;
	/**
	 * Owned list: setDays copies the entries into it, so later changes to the caller's list do not
	 * reach the grid.
	 */
	public List<CalendarDay2> days=new ArrayList<>();
	/**
	 * Null means no cell gets the selection circle.
	 */
	public CalendarDay2 selectedDay;
	public LayoutInflater inflater;
	/**
	 * Stored by reference from setRecords. It may be null, which getRecordTypeForDay treats as
	 * having no records.
	 */
	public List<RecordEntity> records;
	/**
	 * Reassigned to the current time for each current-month cell drawn, so the today highlight
	 * follows the clock.
	 */
	public Calendar today; 
	/**
	 * Scratch Calendar used by getRecordTypeForDay; setTime overwrites it for each record.
	 */
	public Calendar calendar;
	
	public CalendarAdapter(Context context) {
		super();
		this.context = context;
		this.inflater=LayoutInflater.from(context);
		selectedDay=null;
		calendar=Calendar.getInstance();
	}

	public List<CalendarDay2> getDays() {
		return days;
	}
	
	/**
	 * Returns the first entry whose dayType is 0, the same marker getView uses for cells of the
	 * shown month. Returns null when the list is empty or has no such entry.
	 */
	public CalendarDay2 findCurrentMonthItem(){
		if (days.size()>0) {
			for (int i = 0; i < days.size(); i++) {
				if (days.get(i).dayType==0) {
					return days.get(i);
				}
			}
			return null;
		}else{
			return null;
		}
	}
	
	/**
	 * 根据天判断这一天的记录类型
	 */
	public final int getRecordTypeForDay(int day){
		// Returns the type of the first record whose parsed mtime falls on this day of month.
		// Records that fail to parse are skipped, and 0 means no match. Only the day of month is
		// compared, so a record on the 15th matches day 15 whatever its month or year.
		if (records!=null&& records.size()>0) {
			for (RecordEntity recordEntity : records) {
				Date date=DateUtils.parseDate(recordEntity.getMtime());
				if (date!=null) {
					calendar.setTime(date);
					if (calendar.get(Calendar.DATE)==day) {
						return recordEntity.getType();
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * 设置数据源
	 */
	public void setRecords(List<RecordEntity> records){
		this.records=records;
		// Redraws so the dots reflect the new records.
		notifyDataSetChanged();
	}

	public void setDays(List<CalendarDay2> days) {
		// Clears and copies instead of keeping the reference. There is no notify here, so the new
		// days appear only after a later notifyDataSetChanged, such as the one in setRecords or
		// setSelectedDay.
		this.days.clear();
		this.days.addAll(days);
	}
	
	/**
	 * 设置当前选中的日期
	 */
	public void setSelectedDay(CalendarDay2 selectedDay) {
		this.selectedDay=selectedDay;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int i) {
		return days.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view == null){
			view = inflater.inflate(R.layout.item_calendar, viewGroup,false);
			CalendarDayHolder holder=new CalendarDayHolder();
			holder.dayText=view.findViewById(R.id.tv_day);
			holder.pointView=view.findViewById(R.id.tv_point);
			holder.backgroundView=view.findViewById(R.id.tv_bg);
			holder.itemLayout=view.findViewById(R.id.rl_item);
			view.setTag(holder);
		}

		// The holder was stored as the tag when this view was first inflated.
		CalendarDayHolder holder=(CalendarDayHolder) view.getTag();

		CalendarDay2 obj = (CalendarDay2) getItem(i);
		// Recycled views keep the previous cell's text, dot, colour and background, so all of them
		// are reset before drawing. Cells with a dayType other than 0 stay blank.
		holder.dayText.setText("");
		holder.itemLayout.setSelected(false);
		holder.pointView.setVisibility(View.INVISIBLE);
		holder.dayText.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.text_normal));
		holder.itemLayout.setBackgroundResource(R.drawable.trans_bg);
		if (obj.dayType==0) {

			int day=obj.day;
			// A day of 0 shows as an empty cell.
			holder.dayText.setText(day==0?"":day+"");
			
			today=Calendar.getInstance();
			int year=today.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so adding 1 puts it on the scale obj.month is compared
			// on; March gives 3.
			int month=today.get(Calendar.MONTH)+1;
			int todayDay=today.get(Calendar.DAY_OF_MONTH);

			if (obj.year==year&&obj.month==month&&day==todayDay) {
				holder.dayText.setTextColor(Color.parseColor("#448ef3"));
				holder.itemLayout.setBackgroundResource(R.drawable.bg_blue_oval);
			}
			
			// This runs after the today styling. A selected today cell therefore gets the circle
			// background but keeps the today text colour.
			if (selectedDay!=null&&obj.year==selectedDay.year&&obj.month==selectedDay.month&&obj.day==selectedDay.day) {
				holder.itemLayout.setBackgroundResource(R.drawable.bg_blue_circle);
			}
			
			// Each record type matches at most one branch below. Receiver and expend share one
			// drawable, as do contract and expend plan. Type 0 leaves the dot hidden.
			int recodeType=getRecordTypeForDay(day);

			
			if(recodeType==CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()){
				holder.pointView.setVisibility(View.VISIBLE);
				holder.pointView.setBackgroundResource(R.drawable.bg_huikuan_circle);
			}
			if (recodeType==CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
				holder.pointView.setVisibility(View.VISIBLE);
				holder.pointView.setBackgroundResource(R.drawable.bg_yellow_circle);
			}
			if (recodeType==CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
				holder.pointView.setVisibility(View.VISIBLE);
				holder.pointView.setBackgroundResource(R.drawable.blue_point);
			}
			if (recodeType==CalendarRecordEnum.TYPE_EXPEND.getValue()) {
				holder.pointView.setVisibility(View.VISIBLE);
				holder.pointView.setBackgroundResource(R.drawable.bg_yellow_circle);
			}
			if (recodeType==CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
				holder.pointView.setVisibility(View.VISIBLE);
				holder.pointView.setBackgroundResource(R.drawable.blue_point);
			}
		}

		return view;
	}
}
