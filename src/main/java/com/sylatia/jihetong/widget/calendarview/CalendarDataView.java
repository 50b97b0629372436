/*
 * Shows one month as a seven-column grid of day cells and marks the days that have records. The
 * owner calls setDataAdapter before setData, because setData, the click handler and the record
 * load all go through the adapter field. Taps on cells of the page's own month are filtered,
 * marked selected in the adapter and passed to the OnItemClickListener. loadPointInfoData runs
 * BluePointAsyncTask, which reads the month's records on a pool thread. Back on the main thread,
 * the task picks the day to select, reports it through OnLoadPointCallBack and hands the records
 * to the adapter.
 */
package com.sylatia.jihetong.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sylatia.jihetong.adapter.CalendarAdapterNew;
import com.sylatia.jihetong.data.local.ReceiverDataSource;
import com.sylatia.jihetong.entity.RecordEntity;
import com.sylatia.jihetong.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class CalendarDataView extends GridView {
    private static final String TAG = CalendarDataView.class.getSimpleName();

    /**
     * Columns per grid row, applied once in the constructor.
     */
    private int column = 7;

    /**
     * Set by the pager before loading points; if it falls in this page's month, it overrides the
     * selection when the query finishes.
     */
    private Date clickedDate;

    private CalendarAdapterNew adapter;
    private boolean isToday;

    private OnLoadPointCallBack onLoadPointCallBack;// 蓝色点回调

    private OnItemClickListener onItemClickListener;

    /**
     * Full measured height, refreshed on each onMeasure and read by the pager when a page is
     * shown.
     */
    private int viewHeight;

    private Context mContext;

    public CalendarDataView(Context context) {
        super(context);
        mContext = context;
        setNumColumns(column);
        setVerticalSpacing(0);
        // A transparent selector hides the grid's default press highlight.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 获取当前页面内容的高度
     *
     * @return
     */
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public CalendarAdapterNew getAdapter() {
        return adapter;
    }


    public void setClickedDate(Date clickedDate) {
        this.clickedDate = clickedDate;
    }

    /**
     * 添加点击 接口
     *
     * @param onItemViewClickListener
     */
    public void setOnItemViewClickListener(OnItemClickListener onItemViewClickListener) {
        this.onItemClickListener = onItemViewClickListener;
    }

    /**
     * 设置adapter
     *
     * @param adapter
     */
    public void setDataAdapter(CalendarAdapterNew adapter) {
        this.adapter = adapter;
    }

    /**
     * 数据 本月的数据
     */
    public void setData(List<CalendarBean> data, boolean today) {
        // The adapter is dereferenced here, so setDataAdapter must have run first; setAdapter then
        // re-attaches it so the grid rebinds to the new month.
        adapter.setData(data);
        setAdapter(adapter);

        isToday = today;

        // Installs a new click handler on each call, replacing the previous one.
        addEvent();
    }

    /**
     * 单击事件监听
     */
    private void addEvent() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    CalendarBean item = adapter.getData().get(position);
                    // mothFlag 0 marks a day of the page's own month; taps on cells with any other
                    // value are ignored.
                    if (item.mothFlag == 0) {//当月
                        Calendar calendarToday = Calendar.getInstance();
                        // Rejects only days later than today within today's year and month; e.g.
                        // on the 10th, tapping the 15th of that month does nothing, while tapping
                        // the 9th or 10th selects it.
                        if (!(calendarToday.get(Calendar.YEAR) == item.year
                                && (calendarToday.get(Calendar.MONTH) + 1) == item.moth
                                && item.day > calendarToday.get(Calendar.DAY_OF_MONTH))) {//如果选择未来的日期，不响应click事件
                            // The selection is set before the listener runs, so the listener sees
                            // the adapter already updated.
                            adapter.setSelectedBean(item);
                            onItemClickListener.onItemClick(view, position, item);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge limit makes the GridView size itself to all its rows instead
        // of scrolling; the value is shifted right by two because MeasureSpec keeps the mode in
        // the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        // Kept so the full page height can be passed to OnPageChangedListener.
        viewHeight = getMeasuredHeight();
    }


    /**
     * 蓝色点加载
     */
    public void loadPointInfoData(OnLoadPointCallBack onLoadPointCallBack) {
        // The task reads this field when it finishes, so a later call replaces the callback for
        // any task still running.
        this.onLoadPointCallBack = onLoadPointCallBack;
        // Delayed by 100 ms and run on the shared AsyncTask thread pool; repeated calls are not
        // cancelled and may finish out of order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new BluePointAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }, 100);
    }

    private class BluePointAsyncTask extends AsyncTask<Void, Void, List<RecordEntity>> {

        @Override
        protected List<RecordEntity> doInBackground(@NonNull Void... voids) {//查询数据库中的数据
            List<RecordEntity> recordEntityList = new ArrayList<>();
            try {
                // The query key is the string form of the adapter's year-month bean; any exception
                // leaves the empty list, which onPostExecute treats as no records.
                String month = adapter.getYearAndMonth().toString();
                recordEntityList = ReceiverDataSource.getInstance(mContext).queryRecordList(month);//查询有数据的数据
            } catch (Exception e) {
                e.printStackTrace();
            }
            return recordEntityList;
        }

        @Override
        protected void onPostExecute(@NonNull List<RecordEntity> datas) {//完成数据库查询，在主线程中处理结果
            super.onPostExecute(datas);
            // With records, the day of the first record's mtime becomes the selection and is
            // reported together with that date string.
            if (datas != null && datas.size() > 0) {
                //根据有数据的第一天，会返回数据
                String dataFirstDay = datas.get(0).getMtime();
                Date date = CalendarUtils.getDay(dataFirstDay);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                CalendarBean bean = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                adapter.setSelectedBean(bean);

                if (null != onLoadPointCallBack) {
                    onLoadPointCallBack.loadCallBack(dataFirstDay, bean);
                }
            } else {
                // Without records, the selection is today when the page shows the current real
                // month and otherwise day 1 of the page's month; the callback gets an empty date
                // and the page's bean.
                if (null != onLoadPointCallBack) {
                    Calendar calendarNow = Calendar.getInstance();
                    CalendarBean beanNow = new CalendarBean(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 1, calendarNow.get(Calendar.DAY_OF_MONTH));
                    CalendarBean calendarBean = adapter.getYearAndMonth();
                    if (calendarBean.year == beanNow.year && calendarBean.moth == beanNow.moth) {
                        adapter.setSelectedBean(beanNow);
                    } else {
                        calendarBean.day = 1;
                        adapter.setSelectedBean(calendarBean);
                    }
                    onLoadPointCallBack.loadCallBack("", calendarBean);
                }
            }

            //如果有点击的日期，提醒外面
            if (null != clickedDate) {
                // A clicked date in this page's month overrides the earlier selection and fires
                // the callback a second time with an empty date; a clicked date in another month
                // is ignored.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(clickedDate);
                CalendarBean bean = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                CalendarBean beanCurrent = adapter.getYearAndMonth();
                if (beanCurrent.year == bean.year && beanCurrent.moth == bean.moth) {//选择的月份等于日期所在月份
                    adapter.setSelectedBean(bean);
                    if (null != onLoadPointCallBack) {
                        onLoadPointCallBack.loadCallBack("", bean);
                    }
                }
            }

            // Records go to the adapter last, after any selection change, even when the list is
            // empty.
            adapter.setBlueDatas(datas);//刷新蓝色背景
        }
    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        /**
         * Called with the tapped cell, its grid position and its bean.
         */
        void onItemClick(View view, int postion, CalendarBean clickCalendarBean);
    }
}
