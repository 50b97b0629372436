/*
 * Month calendar view that hosts a grid of day cells, sizes itself to the grid's full height and
 * marks days that have records. A caller first sets the month with one of the initDate overloads
 * and attaches a CalendarAdapter. A tap on a day cell then builds a Date from currentDate and the
 * tapped day, stores it as the selection and notifies OnClickedDateListener. loadPointInfoData
 * queries records for currentDate in the background, reports the first record's time through
 * OnLoadPointCallBack and hands the records to the adapter.
 */
package com.sylatia.jihetong.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.CalendarAdapter;
import com.sylatia.jihetong.data.local.ReceiverDataSource;
import com.sylatia.jihetong.entity.RecordEntity;
import com.sylatia.jihetong.utils.CalendarUtils;
import com.sylatia.jihetong.widget.calendarview.CalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 用于显示自定义日历
 * 高度按日历网格测量
 * 显示蓝点
 *
 */
public class MyCalendarDataView extends RelativeLayout {

    public static final String TAG = "";
    /**
     * Date of the month being shown. It stays null until initDate runs, and both the click handler
     * and the record query read it.
     */
    private Date currentDate = null;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mheight = 0;
    private Date selectedDate;
    private MGridView mGridView;
    private String dataFirstDay;
    private List<CalendarBean> data;
    private boolean isToday;
    private CalendarAdapter calendarAdapter = null;
    private OnClickedDateListener onClickedDateListener;
    private OnLoadPointCallBack onLoadPointCallBack;

    public interface OnClickedDateListener {
        /**
         * 点击日期回调
         *
         * @param ideaDate 点击的日期
         */
        void onClickeddDate(Date ideaDate);
    }


    /**
     * 构造器
     *
     * @param context 上下文对象
     */
    public MyCalendarDataView(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.layout_calendar, null);
        selectedDate = null;
        dataFirstDay = "";
        //点击某日期的监听
        mGridView = (MGridView) mView.findViewById(R.id.gridview);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The adapter item is converted to a day number; a result of 0 is treated as an
                // empty cell and ignored.
                int day = StringUtils.toInt(calendarAdapter.getItem(position));
                if (day !=0) {
                    Calendar sp = Calendar.getInstance();
                    // The tapped day replaces currentDate's day of month, and year, month and time
                    // of day are kept.
                    sp.setTime(currentDate);
                    sp.set(Calendar.DAY_OF_MONTH, StringUtils.toInt(day));
                    selectedDate = sp.getTime();
                    calendarAdapter.setSelectedDay(selectedDate);
                    if (onClickedDateListener != null) {
                        onClickedDateListener.onClickeddDate(sp.getTime());
                    }
                }
            }
        });

        currentDate = null;
        this.removeAllViews();
        this.addView(mGridView);
    }


    /**
     * 设置选择时间
     *
     * @param date 选中的日期
     */
    public void setSelectedDate(final Date date) {
        this.selectedDate = date;
        if (calendarAdapter != null) {
            //延时后再设置选中日期
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    calendarAdapter.setSelectedDay(date);
                }
            }, 100);
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setOnClickedDateListener(OnClickedDateListener onClickedDateListener) {
        this.onClickedDateListener = onClickedDateListener;
    }


    /**
     * 初始化数据
     */
    public void setData(List<CalendarBean> data, boolean isToday) {
        this.data = data;
        this.isToday = isToday;
        // data and isToday are only stored here. The adapter already set is attached again, which
        // makes the grid rebuild its cells.
        mGridView.setAdapter(calendarAdapter);
    }

    /**
     * 设置日历内容数据  日历的样式背景 点击与非点击 颜色
     */
    public void setCalendarAdapter(CalendarAdapter c) {
        calendarAdapter = c;
        mGridView.setAdapter(calendarAdapter);
    }


    /**
     * 得到视图的当前日期
     */
    public Date getCurrentDate() {
        return currentDate;
    }


    /**
     * 初始化日历
     *
     * @param year  年份
     * @param month 月份
     */
    public void initDate(int year, int month) {
        // month is 1-based (1 = January) and is converted to Calendar's 0-based field. Today's day
        // of month and time of day carry over.
        Calendar c1 = Calendar.getInstance();
        int day = c1.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 before changing the month stops lenient Calendar rollover. From the
        // 31st, setting February directly would land in March.
        c1.set(Calendar.DAY_OF_MONTH, 1);
        c1.set(Calendar.YEAR, year);
        c1.set(Calendar.MONTH, month - 1);
        // Clamps the day to the new month's length, so day 31 in a 28-day February becomes the
        // 28th.
        c1.set(Calendar.DAY_OF_MONTH, Math.min(day, c1.getActualMaximum(Calendar.DAY_OF_MONTH)));
        currentDate = c1.getTime();
    }


    /**
     * 当前的日期
     *
     * @param currentDate      当前的日期
     * @param calendarAdapter  日历样式的适配器
     */
    public void initDate(Date currentDate, CalendarAdapter calendarAdapter) {
        this.currentDate = currentDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // The adapter receives a new Calendar built from the date before it is attached to the
        // grid.
        calendarAdapter.setCurrentDate(calendar);
        setCalendarAdapter(calendarAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring the grid with an unspecified height makes it report the height of all its
        // rows. This view is then fixed to exactly that height, so no row is cut off.
        mGridView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mheight = mGridView.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mheight, MeasureSpec.EXACTLY));
    }

    public int getMheight() {
        return mheight;
    }

    /**
     * 加载  小蓝点坐标
     */
    public void loadPointInfoData(OnLoadPointCallBack onLoadPointCallBack) {
        // Each call replaces the callback, and after 100 ms runs the query on the shared AsyncTask
        // thread pool.
        this.onLoadPointCallBack = onLoadPointCallBack;
        // Every call starts its own task. The callback field is read only when a task finishes, so
        // the most recently set callback receives every result.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                new BluePointAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 100);
    }

    /**
     * Description ： 内部类 AsyncTask <参数，进度， 结果>
     * 异步加载蓝点数据
     *
     */
    private class BluePointAsyncTask extends AsyncTask<Void, Void, List<RecordEntity>> {

        @Override
        protected List<RecordEntity> doInBackground(@NonNull Void... voids) {
            List<RecordEntity> datas = new ArrayList<>();
            try {
                // The query key is currentDate formatted as yyyy-MM-dd, read when the task runs
                // rather than when it was scheduled.
                String todayOflMonth = CalendarUtils.getDayStr(currentDate, "yyyy-MM-dd");
                datas = ReceiverDataSource.getInstance(mContext).queryRecordList(todayOflMonth);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return datas;
        }

        @Override
        protected void onPostExecute(@NonNull List<RecordEntity> datas) {
            super.onPostExecute(datas);
            // A null or empty result reports "" to the callback. Otherwise the first record's
            // mtime is kept in dataFirstDay and reported.
            if (datas != null && datas.size() > 0) {
                dataFirstDay = datas.get(0).getMtime();
                if (onLoadPointCallBack != null) {
                    onLoadPointCallBack.loadCallBack(dataFirstDay);
                }
            } else {
                if (onLoadPointCallBack != null) {
                    onLoadPointCallBack.loadCallBack("");
                }
            }
            // Runs on the UI thread after the callback. calendarAdapter must already be set, and
            // the list is passed on as it is, even when null.
            calendarAdapter.setBlueDatas(datas);
        }
    }

    public interface OnLoadPointCallBack {
        void loadCallBack(String date);
    }

    @Override
    public String toString() {
        // Returns currentDate formatted as yyyy-MM-dd, and logs it only when currentDate is set.
        String startTime = CalendarUtils.getDayStr(currentDate, "yyyy-MM-dd");
        if (currentDate != null) {
            Log.e(TAG, "=================>当前日期：" + startTime);
        }
        return startTime;
    }
}
