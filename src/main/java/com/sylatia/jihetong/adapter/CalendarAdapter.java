/*
 * Fills a month grid with day cells from the string array that CalendarUtils.getDaysOfMonth builds
 * for the calendar given to setCurrentDate; a cell that parses to 0 is drawn blank. setCurrentDate
 * has to run before the grid is shown and before a non-null date is passed to setSelectedDay,
 * because getCount, getItem and setSelectedDay read the month and cells it stores. setSelectedDay
 * and setBlueDatas store the selected day and the record list and refresh the grid. getView then
 * colours each day by selection and today, and asks isEqualToDay which dot, if any, the day gets.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.entity.RecordEntity;
import com.sylatia.jihetong.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater mInflater;
    private String[] days;
    private Calendar c;
    /**
     * Day of month to highlight in the shown month; 0 means no selection, and it can never match a
     * cell because cells that parse to 0 skip all highlighting.
     */
    private int selectedDay;
    /**
     * Taken once at construction, so isToday keeps comparing against the day the adapter was
     * created.
     */
    private Calendar calendarToday;
    private List<RecordEntity> blueDatas;

    public CalendarAdapter(Context context) {
        super();
        this.context=context;
        this.mInflater=LayoutInflater.from(context);
        calendarToday = Calendar.getInstance();
        selectedDay = 0;
    }

    /**
     * 描述：根据日历来设置日期列表.
     *
     * @param c calendar
     */
    public void setCurrentDate(Calendar c){
        this.c = c;
        days = CalendarUtils.getDaysOfMonth(this.c);
    }

    public void setSelectedDay(Date selectedDate) {
        // Cleared first so that a null date, or a date outside the shown month, removes any
        // earlier selection.
        selectedDay = 0;
        if (selectedDate != null) {
            Calendar ca = Calendar.getInstance();
            ca.setTime(selectedDate);
            // Only a date in the same year and month as the shown calendar selects a day; for
            // example, a date in the next month leaves selectedDay at 0.
            if (ca.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                    && ca.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                selectedDay = ca.get(Calendar.DAY_OF_MONTH);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * d is a day of the shown month; the check passes only when that month is the captured current
     * month and d is its day.
     */
    public boolean isToday(int d){
        return c.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH)
                && d == calendarToday.get(Calendar.DAY_OF_MONTH);
    }

    public void setBlueDatas(List<RecordEntity> blueDatas) {
        this.blueDatas = blueDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public String getItem(int position) {
        return days[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView=mInflater.inflate(R.layout.item_calendar,parent,false);
            holder = new ViewHolder();
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_point = (TextView)convertView.findViewById(R.id.tv_point);
            holder.tv_bg = (TextView)convertView.findViewById(R.id.tv_bg);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        int d = StringUtils.toInt(getItem(position));
        holder.tv_day.setText(d == 0 ? "" :  d + "");
        // A recycled convertView still carries the previous cell's dot, selection and colour, so
        // every attribute changed below is reset first.
        holder.tv_point.setVisibility(View.INVISIBLE);
        holder.tv_bg.setSelected(false);
        holder.tv_day.setSelected(false);
        holder.tv_day.setTextColor(context.getResources().getColor(R.color.text_normal));


        if(d != 0) {
            // Selection wins over the today colour: a selected today gets white text, not
            // header_color.
            if (d == selectedDay) {
                holder.tv_bg.setSelected(true);
                holder.tv_day.setSelected(true);
                holder.tv_day.setTextColor(Color.WHITE);
            }else if (isToday(d)) {
                holder.tv_day.setTextColor(context.getResources().getColor(R.color.header_color));
            }
            // Type 2 draws a yellow circle and type 1 a blue point; 0 or any other value leaves
            // the dot hidden.
            int hasDataType = isEqualToDay(d);
            if (hasDataType == 2) {
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_point.setBackgroundResource(R.drawable.bg_yellow_circle);
            }

            if (hasDataType == 1) {
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_point.setBackgroundResource(R.drawable.blue_point);
            }
        }

        return convertView;
    }

    /**
     * 返回当前日期是否有数据
     * @return  0:无数据  ，1: 有合同数据2: 特殊合同
     */
    private int isEqualToDay(int d ){
        // Records match by day of month only, whatever their month and year. A type-1 match stops
        // the scan at the next match; otherwise the last match's type wins. For example, matches
        // of types 2, 1, 2 give 1, and matches of types 2, 2 give 2.
        int type = 0;
        if(blueDatas != null && blueDatas.size() > 0) {
            for (RecordEntity item : blueDatas ) {
                Date date = CalendarUtils.getDay(item.getMtime());
                if (date.getDate() == ( d )) {
                    if(type == 1) break;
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
