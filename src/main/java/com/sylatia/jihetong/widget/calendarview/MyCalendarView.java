/*
 * Pages horizontally through months, from January five years back up to the current month, with
 * one CalendarDataView per page. A ListView below the pager shows the records of a single day.
 * Page views are recycled through a cache when the pager destroys them, and the views map tracks
 * the pages that currently exist. Selecting a page, calling refreshData or tapping a day leads to
 * a RecordDataAsyncTask, which reads that day's contracts and receipts on a pool thread and
 * refills listRecord, the list shown by homeRecordAdapter. setListView must run before any such
 * task finishes, because the task writes its result into that adapter.
 */
package com.sylatia.jihetong.widget.calendarview;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylatia.jihetong.adapter.CalendarAdapterNew;
import com.sylatia.jihetong.adapter.HomeRecordAdapter;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.data.local.ReceiverDataSource;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.ContractStatus;
import com.sylatia.jihetong.entity.Receiver;
import com.sylatia.jihetong.entity.RecordData;
import com.sylatia.jihetong.ui.contracts.ContractDetailActivity;
import com.sylatia.jihetong.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

public class MyCalendarView extends ViewPager {

    private OnPageChangedListener onPageChangedListener;

    /**
     * 日历切换接口
     */
    public interface OnPageChangedListener {
        /**
         * Receives the page's year-month bean and its full measured grid height.
         */
        void onPageChanged(CalendarBean calendarBean, int viewHeight);
    }

    /**
     * Live pages by pager position; loadBluePoint finds its page here, so a position without a
     * created page is skipped.
     */
    private HashMap<Integer, CalendarDataView> views = new HashMap<>();

    /**
     * Page views released by destroyItem and reused first by instantiateItem.
     */
    private LinkedList<CalendarDataView> cache = new LinkedList<>();
    /**
     * One Date per page, oldest first; the index of a Date equals the pager position of its month.
     */
    private LinkedList<Date> listDay = new LinkedList<>();
    /**
     * Replaced in init by the number of months in listDay, which is also the page count.
     */
    private int MAX_COUNT = 5;
    private static final int yearLimit = 5;

    private CalendarDataView.OnItemClickListener onItemClickListener;
    /**
     * Backing list shared with HomeRecordAdapter; it holds the day's records followed by empty
     * filler rows.
     */
    private LinkedList<RecordData> listRecord = new LinkedList<>();//记录列表数据

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnPageChangedListener(
            OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public void setOnItemClickListener(CalendarDataView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Binds the list to listRecord through a new HomeRecordAdapter; taps on real rows open
     * ContractDetailActivity.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        homeRecordAdapter = new HomeRecordAdapter(listRecord, getContext());
        listView.setAdapter(homeRecordAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listRecord == null || listRecord.size() <= 0) {
                    return;
                }
                RecordData recordData = listRecord.get(position);
                if (recordData.isEmptyData() || recordData.getId() < 0) {//空白填充数据点击无效
                    return;
                }

                Intent intent = new Intent(getContext(), ContractDetailActivity.class);
                // Type 1 rows carry a contract and type 2 rows a receipt; both pass the contract
                // guid as DATA_ID, and the activity is started even when no guid was found.
                if (recordData.getDataType() == 1) {
                    if (null != recordData.getContract()) {
                        intent.putExtra("DATA_ID", recordData.getContract().getGuid());
                    }
                } else if (recordData.getDataType() == 2) {
                    if (null != recordData.getReceiver() && null != recordData.getReceiver().getContract()) {
                        intent.putExtra("DATA_ID", recordData.getReceiver().getContract().getGuid());
                    }
                }
                getContext().startActivity(intent);
            }
        });
    }

    private ListView listView;
    private HomeRecordAdapter homeRecordAdapter;

    private String getDisPlayNumber(int number) {
        // Pads to two digits for the yyyy-MM-dd key, e.g. 3 gives "03" and 12 gives "12".
        return number < 10 ? ("0" + number) : ("" + number);
    }

    private void init() {
        Date dateNow = new Date();
        listDay.clear();

        // Months to cover: five full years plus the months elapsed this year. In March this is 63,
        // so the calendar steps back 63 months and the loop adds 63 dates, from January five years
        // earlier up to this March; the last entry is the current month.
        int month = 5 * 12;
        Calendar calendarNow = Calendar.getInstance();
        int nowMonth = calendarNow.get(Calendar.MONTH) + 1;
        month += nowMonth;
        calendarNow.add(Calendar.MONTH, -month);//最早的日期
        for (int i = 0; i < month; i++) {
            calendarNow.add(Calendar.MONTH, 1);
            listDay.add(calendarNow.getTime());
        }
        // The page count follows listDay, so page i shows the month of listDay[i].
        MAX_COUNT = listDay.size();

        final int[] dateArr = CalendarUtil.getYMD(dateNow);

        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MAX_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarDataView dataView = null;
                // Reuses a released page when possible; its listener and adapter are replaced
                // below.
                if (!cache.isEmpty()) {
                    dataView = cache.removeFirst();
                } else {
                    dataView = new CalendarDataView(container.getContext());
                }

                final CalendarDataView v = dataView;
                v.setOnItemViewClickListener(new CalendarDataView.OnItemClickListener() {// 日历点击相应事件添加
                    @Override
                    public void onItemClick(View view, int postion,
                                            CalendarBean clickCalendarBean) {
                        if (null != clickCalendarBean) {
                            //刷新下面的列表
                            String date = clickCalendarBean.year + "-" + getDisPlayNumber(clickCalendarBean.moth) + "-" + getDisPlayNumber(clickCalendarBean.day);
                            // The tapped day becomes the key of a new record query before the
                            // outer listener is told.
                            new RecordDataAsyncTask(getContext(), date).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            if (null != onItemClickListener) {
                                onItemClickListener.onItemClick(view, postion, clickCalendarBean);
                            }
                        }
                    }
                });
                v.setDataAdapter(new CalendarAdapterNew(getContext()));

                // The offset position - MAX_COUNT + 1 counts months back from the month in
                // dateArr: the last page gets 0 and page 0 gets -(MAX_COUNT - 1), matching
                // listDay.
                int year = dateArr[0];
                int month = dateArr[1];
                // 设置 数据
                v.setData(CalendarFactory.getMonthOfDayList(
                                year, month + (position - MAX_COUNT
                                        + 1)),
                        position == MAX_COUNT + 1 ? true : false);

                container.addView(v);
                // Registered so that loadBluePoint can reach the page by its position.
                views.put(position, v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // The page leaves the pager and the map but is kept in the cache for reuse.
                removeView((View) object);
                cache.addLast((CalendarDataView) object);
                views.remove(position);
            }
        });

        //viewPager 监听
        this.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Each page change reloads that page's points and record list without a clicked
                // date.
                loadBluePoint(position, null);
            }
        });
    }

    /**
     * 刷新列表adapter
     */
    private void refreshListData() {
        // Null until setListView has run.
        if (homeRecordAdapter != null) {
            homeRecordAdapter.clear();
        }
    }

    /**
     * 初始化完成后，直接显示最后一个月，即本月
     */
    public void initData() {
        // Jumps without animation to the last page, which is the current month, then has the pager
        // refresh its pages.
        setCurrentItem(MAX_COUNT - 1, false);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 移动到当月
     */
    public void moveToCurrentMonth() {
        setCurrentItem(MAX_COUNT - 1, true);
    }

    /**
     * 移动到某个月
     */
    public void refreshData(Date date) {
        // Searches listDay for the page whose year and month match date, jumps there and loads it
        // with date as the clicked day; a date outside the covered range changes nothing.
        if (null != date) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < listDay.size(); i++) {
                Date item = listDay.get(i);
                calendar.setTime(item);
                if (calendar.get(Calendar.YEAR) == c.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                    Log.e("refreshData", "前往：-------》" + CalendarUtils.getDayStr(date, "yyyy-MM") + " " + i);
                    setCurrentItem(i, false);

                    loadBluePoint(i, date);
                    return;
                }
            }
        } else {
            // Without a date, the current page is reloaded.
            loadBluePoint(getCurrentItem(), null);
        }
    }

    /**
     * 加载蓝色点
     *
     * @param position
     */
    private void loadBluePoint(final int position, final Date clickedDate) {

        // After 100 ms the page is looked up by position; if none exists by then, nothing is
        // loaded.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                final CalendarDataView v = views.get(position);
                if (v != null) {
                    // Everything below runs only when an OnPageChangedListener is set.
                    if (onPageChangedListener != null) {
                        // Must be stored before loadPointInfoData, because BluePointAsyncTask
                        // reads it when it finishes.
                        v.setClickedDate(clickedDate);

                        onPageChangedListener.onPageChanged(v.getAdapter()
                                .getYearAndMonth(), v.getViewHeight());

                        v.loadPointInfoData(new OnLoadPointCallBack() {//加载蓝色点

                            @Override
                            public void loadCallBack(String date, CalendarBean bean) {
                                Log.e("loadPointInfoData", "有数据的第一天：" + date);
                                // By default the list shows the day the page chose: its first
                                // recorded day, or an empty string when it had none, in which case
                                // the task skips its queries.
                                String dataDateToSearch = date;
                                if (null != clickedDate) {//如果是点击，搜索展示点击日期
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(clickedDate);
                                    bean = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                                    dataDateToSearch = CalendarUtils.getDayStr(clickedDate, "yyyy-MM-dd");
                                }
                                // The outer listener is called with a null view and position -1
                                // instead of a tapped cell.
                                onItemClickListener.onItemClick(null, -1, bean);
                                // BluePointAsyncTask can call back twice, so two queries may run;
                                // each one replaces listRecord when it finishes.
                                new RecordDataAsyncTask(getContext(), dataDateToSearch).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
                    }
                }
            }
        }, 100);
    }

    /**
     * Loads one day's contracts and receipts into RecordData rows and collects marks for finished
     * contracts, then publishes both on the main thread.
     */
    private class RecordDataAsyncTask extends AsyncTask<Void, Void, List<RecordData>> {

        private Context mContext;
        private String dateOfFirstDay;
        /**
         * Marks of the form receiverGuid-contractGuid, at most one per contract.
         */
        private final List<String> icons = new ArrayList<>();

        public RecordDataAsyncTask(Context context, String dateFirstDay) {
            mContext = context;
            dateOfFirstDay = dateFirstDay;
        }

        /**
         * 检查列表中是否已经包含此标识
         *
         * @param endMark
         */
        private boolean containsMark(String endMark) {
            // Substring test, so endMark "-C1" matches "R1-C1"; it also matches any mark that
            // merely contains that text.
            String hasMark;
            for (int j = 0; j < icons.size(); j++) {
                hasMark = icons.get(j);
                if (hasMark.contains(endMark)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        protected List<RecordData> doInBackground(@NonNull Void... voids) {//查询数据库中的数据
            List<RecordData> list = new ArrayList<>();
            // Marks are collected in this task and published to the shared lists on the main
            // thread.
            icons.clear();
            try {
                // An empty date skips both queries, which leaves only filler rows in the list.
                if (!TextUtils.isEmpty(dateOfFirstDay)) {
                    List<Contract> contractList = ContractDataSource.getInstance(mContext).queryByDate(dateOfFirstDay);
                    List<Receiver> receiverList = ReceiverDataSource.getInstance(mContext).queryByDay(dateOfFirstDay);

                    if (contractList != null && contractList.size() > 0) {
                        for (int i = 0; i < contractList.size(); i++) {
                            RecordData temp = new RecordData();
                            // Type 1 marks a contract row; the click handler in setListView
                            // branches on this value.
                            temp.setDataType(1);
                            temp.setContract(contractList.get(i));
                            list.add(temp);
                        }
                    }

                    //收款
                    if (receiverList != null && receiverList.size() > 0) {
                        for (int i = 0; i < receiverList.size(); i++) {
                            RecordData temp = new RecordData();
                            temp.setDataType(2);
                            temp.setReceiver(receiverList.get(i));
                            list.add(temp);

                            Receiver data = receiverList.get(i);
                            // Applies only to receipts of a contract in the finished status that
                            // are also the latest receipt of that contract, as findLatest reports
                            // by guid.
                            if (data.getContract() != null && data.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                                //由完成状态
                                String latestId = ReceiverDataSource.getInstance(mContext).findLatest(data.getContract().getGuid());
                                if (!TextUtils.isEmpty(latestId) && !TextUtils.isEmpty(data.getGuid()) && latestId.equals(data.getGuid())) {
                                    // Example: receipt R1 of contract C1 gives mark "R1-C1" and
                                    // endMark "-C1"; another receipt for C1 on the same day finds
                                    // "-C1" already present and adds nothing.
                                    String mark = data.getGuid() + "-" + data.getContract().getGuid();
                                    String endMark = "-" + data.getContract().getGuid();
                                    if (!containsMark(endMark)) {
                                        if (!icons.contains(mark)) {
                                            icons.add(mark);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On failure, the rows built so far are still returned.
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(@NonNull List<RecordData> calendarDays) {//完成数据库查询，在主线程中处理结果
            super.onPostExecute(calendarDays);

            // The static showIcons list is replaced here, on the main thread, once the full set of
            // marks is known.
            HomeRecordAdapter.showIcons.clear();
            HomeRecordAdapter.showIcons.addAll(icons);
            listRecord.clear();
            // Both the backing list and the adapter are emptied before the new rows are added.
            refreshListData();
            if (calendarDays != null && calendarDays.size() > 0) {
                listRecord.addAll(calendarDays);
            }

            // Filler rows from generateEmptyData are computed from the list as it now stands and
            // appended after the real rows.
            listRecord.addAll(new RecordData().generateEmptyData(listRecord));
            // Needs the homeRecordAdapter created by setListView.
            homeRecordAdapter.setList(listRecord);
        }
    }
}
