/*
 * Seven-column GridView that lays out a month of day cells supplied by a CalendarAdapter, measured
 * so that every row is drawn at full height. setDataAdapter must be called before setData,
 * loadRecords or any click, because each of them uses calendarAdapter. loadRecords starts
 * LoadRecordsTask, which fetches the records for the adapter's current month from one of two
 * services chosen by type. Back on the UI thread, it keeps one record per date by a priority rule,
 * picks the day to select, reports that day through the CalendarListener and passes the reduced
 * list to the adapter. A date set with setClickedDate can override that selection when it falls in
 * the displayed month.
 */
package com.sylatia.revenue.widget.calendarview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.sylatia.revenue.adapter.CalendarAdapter;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.calendar.CalendarDay2;
import app.calendar.CalendarListener;

import revenue.service.ReceiverService;
import revenue.service.RecordManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历View
 */
public class CalendarDataView extends GridView {
    public static final String TAG = "CalendarDataView";
    /**
     * Column count applied in the constructor, so each grid row holds seven cells.
     */
    public int numColumns = 7;
    public CalendarAdapter calendarAdapter;
    /**
     * Kept to look up the service singletons from the background task.
     */
    public Context hostContext;
    public CalendarListener dateSelectedListener;
    /**
     * Preferred selection applied after every load whose month matches; it is never cleared here.
     */
    public Date clickedDate;

    /**
     * Height cached in onMeasure and returned by getViewHeight.
     */
    public int viewHeight;

    /**
     * 条目点击事件监听，需要外面手动赋值
     */
    public OnItemViewClickListener itemViewClickListener;

    public CalendarDataView(Context context) {
        super(context);
        hostContext = context;
        setNumColumns(numColumns);
        setVerticalSpacing(0);
        // Transparent selector, so the grid draws no press highlight of its own; the adapter shows
        // the selection.
        setSelector(new ColorDrawable(0));
    }

    /**
     * 初始化绑定条目点击监听
     */
    public final void registerItemClickListener() {
        // Called on every setData, and each call replaces the previous click listener.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without an external listener, a click does not change the selection either.
                if (itemViewClickListener != null) {
                    CalendarDay2 day = calendarAdapter.getDays().get(position);
                    // Cells whose dayType is non-zero are neither selected nor reported.
                    if (day.dayType != 0) {
                        return;
                    }
                    calendarAdapter.setSelectedDay(day);
                    itemViewClickListener.onItemViewClick(view, position, day);
                }
            }

        });

    }

    /**
     * 加载日历记录数据
     */
    public void loadRecords(int type, CalendarListener listener) {
        // Held in a field, so a task that is already running reports to the most recently set
        // listener.
        this.dateSelectedListener = listener;
        // Loads run on the shared AsyncTask thread pool, so separate loads do not wait on
        // one another.
        new LoadRecordsTask(type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * 获取CalendarDataView的高度
     *
     * @return 高度
     */
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec; with AT_MOST, the GridView measures all of its rows instead of a scrollable
        // window.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        viewHeight = getMeasuredHeight();
    }

    //设置默认选择的日期
    public void setClickedDate(Date date) {
        clickedDate = date;
    }

    /**
     * 手动赋值数据，触发刷新
     *
     * @param datas 日期数据
     */
    public void setData(List<CalendarDay2> datas) {
        calendarAdapter.setDays(datas);
        // setAdapter is called again on each data change, which rebuilds every cell.
        this.setAdapter(calendarAdapter);
        registerItemClickListener();
    }

    /**
     * 赋值数据适配器
     *
     * @param adapter 数据适配器
     */
    public void setDataAdapter(CalendarAdapter adapter) {
        this.calendarAdapter = adapter;
    }

    /**
     * 赋值条目点击事件
     *
     * @param listener 呗点击事件监听
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        itemViewClickListener = listener;
    }

    /**
     * 条目点击事件
     */
    public interface OnItemViewClickListener {
        void onItemViewClick(View view, int position, CalendarDay2 dayInfo);
    }

    @Override
    public CalendarAdapter getAdapter() {
        return calendarAdapter;
    }

    public class LoadRecordsTask extends AsyncTask<Void, Void, List<RecordEntity>> {
        /**
         * 1 reads from ReceiverService, 2 from RecordManager; any other value yields an empty
         * list.
         */
        public int recordType;

        public LoadRecordsTask(int recordType) {
            this.recordType = recordType;
        }

        @Override
        public List<RecordEntity> doInBackground(@NonNull Void... voids) {
            // The empty default is returned for an unknown type or after an exception, which sends
            // onPostExecute down its no-records branch.
            List<RecordEntity> records = new ArrayList<>();
            try {
                CalendarDay2 monthDay = calendarAdapter.findCurrentMonthItem();
                String date = monthDay.toString();
                if (recordType == 1) {
                    records = ReceiverService.getInstance(hostContext).listRecords(date);
                } else if (recordType == 2) {
                    records = RecordManager.getInstance(hostContext).getRecordList(date);
                }
            } catch (Exception e) {
                Logger.e(e.getMessage(), e);
            }
            return records;
        }

        @Override
        public void onPostExecute(@NonNull List<RecordEntity> result) {
            super.onPostExecute(result);
            CalendarDay2 specDay;
            // Stays empty when there are no records; the listener then receives the empty string.
            String specialDate = "";

            // Mtime keys must use this same yyyy-MM-dd form for a record dated today to be
            // recognised.
            String todayDate = DateUtils.formatNow("yyyy-MM-dd");
            List<RecordEntity> temp = new ArrayList<>();
            if (result != null && result.size() > 0) {
                Map<String, RecordEntity> map = new HashMap<>();
                for (RecordEntity p : result) {
                    String key = p.getMtime();
                    // For type 2, an expense-plan record replaces whatever is stored for its date;
                    // otherwise the first record seen is kept. For example, [other, EXPEND_PLAN,
                    // other] on one day keeps EXPEND_PLAN.
                    if (recordType == 2) {
                        if (map.containsKey(key)) {
                            if (map.get(key).getType() == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
                                //已有支出计划，什么也不做
                            } else if (map.get(key).getType() != CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()
                                    && p.getType() == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
                                map.put(key, p);
                            }
                        } else {
                            map.put(key, p);
                        }
                    } else {
                        // Otherwise the priority is contract, then receiver, then receiver plan,
                        // then the first record seen. For example, [RECEIVER_PLAN, RECEIVER,
                        // CONTRACT] on one day replaces the stored record twice and ends with
                        // CONTRACT.
                        if (map.containsKey(key)) {
                            if (map.get(key).getType() == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
                                //有合同什么都不干
                            } else if (map.get(key).getType() != CalendarRecordEnum.TYPE_CONTRACT.getValue()
                                    && p.getType() == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
                                map.put(key, p);
                            } else if (map.get(key).getType() != CalendarRecordEnum.TYPE_RECEIVER.getValue()
                                    && p.getType() == CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
                                map.put(key, p);
                            } else if (map.get(key).getType() == CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
                                //什么也不做
                            } else if (map.get(key).getType() != CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()
                                    && p.getType() == CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) {
                                map.put(key, p);
                            }

                        } else {
                            map.put(key, p);
                        }
                    }
                    // Checked for every record, whichever one wins its date.
                    if (todayDate.equals(key)) {
                        specialDate = todayDate;
                    }
                }
                // HashMap iteration order, so temp does not keep the service's ordering.
                for (Map.Entry<String, RecordEntity> p : map.entrySet()) {
                    temp.add(p.getValue());
                }
                if (StringUtils.isBlank(specialDate)) {
                    // With no record dated today, the first record in the unreduced result decides
                    // the selection.
                    specialDate = result.get(0).getMtime();
                }
                Date date = DateUtils.parseDate(specialDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based while CalendarDay2 months start at 1; for example,
                // March gives 2 and becomes 3.
                specDay = new CalendarDay2(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                calendarAdapter.setSelectedDay(specDay);
                if (dateSelectedListener != null) {
                    dateSelectedListener.onResult(specialDate, specDay);
                }
            } else {
                // With no listener, an empty result leaves the selection unchanged.
                if (dateSelectedListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    CalendarDay2 today = new CalendarDay2(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    CalendarDay2 monthDay = calendarAdapter.findCurrentMonthItem();
                    // In the current month today is selected, but the listener receives the
                    // adapter's month item.
                    if (monthDay.year == today.year && monthDay.month == today.month) {
                        specDay = today;
                        calendarAdapter.setSelectedDay(specDay);
                        dateSelectedListener.onResult(specialDate, monthDay);
                    } else {
                        // For any other month, the day of the month item is set to 1, so the first
                        // of that month is selected.
                        monthDay.day = 1;
                        calendarAdapter.setSelectedDay(monthDay);
                        dateSelectedListener.onResult(specialDate, monthDay);
                    }
                }
            }
            // Runs after both branches, so a matching clickedDate replaces the selection, and the
            // listener can be called a second time, once with the record date and then with
            // clickedDate.
            if (clickedDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(clickedDate);
                specDay = new CalendarDay2(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                CalendarDay2 monthDay = calendarAdapter.findCurrentMonthItem();
                if (monthDay.year == specDay.year && monthDay.month == specDay.month) {
                    calendarAdapter.setSelectedDay(specDay);
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onResult("", specDay);
                    }
                }
            }

            // The reduced list is handed over last, after the selection is set; it is empty when
            // no records came back.
            calendarAdapter.setRecords(temp);
        }
    }
}
