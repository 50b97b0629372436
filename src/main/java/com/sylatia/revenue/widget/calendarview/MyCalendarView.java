/*
 * A month-paging calendar: one page per month from minDate to maxDate, with a separate ListView
 * that lists the records of the chosen day. The calls must come in order: setMinDate and
 * setMaxDate, then setupPager, which counts the pages and installs the adapter and the page
 * listener, then setListView. A day tap, a swipe, refreshAt or refreshToday leads to refreshPage
 * or loadRecords. These start a background loader chosen by the mode, and the loader refills the
 * records list that the list adapter shows. Attached pages are tracked by position in viewMap, and
 * removed pages are kept in recycledViews for reuse.
 */
package com.sylatia.revenue.widget.calendarview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import app.calendar.CalendarDay2;
import app.calendar.CalendarListener;
import app.calendar.CalendarMonth;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;

import com.sylatia.revenue.adapter.CalendarAdapter;
import com.sylatia.revenue.adapter.RecordAdapter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RecordData;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import revenue.service.ContractManager;
import revenue.service.ExpendPlanManager;
import revenue.service.ExpendService;
import revenue.service.ReceiverPlanService;
import revenue.service.ReceiverService;

public class MyCalendarView extends ViewPager{
    /**
     * Maps a page index to the first day of its month. getMonthByIndex fills it lazily, and
     * nothing else reads it.
     */
    private SparseArrayCompat<CalendarDay> monthCache = new SparseArrayCompat<>();
    /**
     * Holds the pages currently attached, keyed by pager position. refreshPage only acts on
     * positions found here, so a refresh for a page that is not attached does nothing.
     */
    private HashMap<Integer, CalendarDataView> viewMap = new HashMap<>();
    /**
     * Pages taken off by destroyItem wait here, and instantiateItem reuses them before it builds
     * new ones.
     */
    private LinkedList<CalendarDataView> recycledViews = new LinkedList<>();
    /**
     * Holds its initial 5 only until setupPager replaces it with the number of months counted.
     */
    private int pageCount = 5;
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * Index 0 of the pager. Both getMonthByIndex and getMonthIndex read it, so countMonths must
     * run before either.
     */
    private CalendarDay startMonth;
    private CalendarDay endMonth;

    /**
     * The day to highlight. A swipe clears it, refreshToday and refreshAt set it, and refreshPage
     * sets it to the start of today when the page shown is the current month and nothing is
     * selected.
     */
    private Date selectedDate;
    private ListView listView;
    private RecordAdapter recordAdapter;
    /**
     * One list is shared by the record adapter and both loaders. Every refresh clears it and
     * refills it in place, so the adapter and the click handler index the same items.
     */
    private LinkedList<RecordData> records = new LinkedList<>();

    private OnPageChangedListener onPageChangedListener;
    private OnPageChangeListener pageListener;
    private CalendarDataView.OnItemViewClickListener onItemViewClickListener;

    /**
     * These values pick the loader in loadRecords. Any other mode makes loadRecords do nothing.
     */
    public final static int MODE_INCOME = 1;
    public final static int MODE_EXPENSE = 2;

    /**
     * Set by setupPager and read by loadRecords. refreshPage gets its own mode argument, which
     * goes to the page's loadRecords.
     */
    private int mode;

    /**
     * Months here are zero-based, as in Calendar. Example: a minimum in month 10 of year Y and a
     * maximum in month 1 of Y+1 give index 1*12 + (1-10) = 3, so there are 4 pages.
     */
    public int countMonths(Calendar minDate, Calendar maxDate) {
        startMonth = CalendarDay.of(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 1);
        endMonth = CalendarDay.of(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), 1);
        return getMonthIndex(endMonth) + 1;
    }

    /**
     * Splits the index into whole years and leftover months, then adds both to startMonth. Each
     * part stays under 12, so one carry is enough. Example: with startMonth at month 10 of Y,
     * index 3 gives 3+10 = 13, which carries to month 1 of Y+1.
     */
    public CalendarDay getMonthByIndex(int index) {
        CalendarDay month = monthCache.get(index);
        if (month != null) {
            return month;
        }

        int year = index / 12;
        int monthOfYear = index % 12;
        year += startMonth.getYear();
        monthOfYear += startMonth.getMonth();
        if (monthOfYear >= 12) {
            ++year;
            monthOfYear -= 12;
        }
        month = CalendarDay.of(year, monthOfYear, 1);
        monthCache.put(index, month);
        return month;
    }

    /**
     * Inverse of getMonthByIndex. It does not clamp: a month before startMonth gives a negative
     * index, and a month after endMonth gives one past the last page.
     */
    public int getMonthIndex(CalendarDay day) {
        return (day.getYear() - startMonth.getYear()) * 12 + (day.getMonth() - startMonth.getMonth());
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dereferences minDate and maxDate through countMonths, so both setters must run first.
     * Calling it again recounts the pages and installs a new adapter.
     */
    public void setupPager(final int mode) {
        setBackgroundColor(Color.TRANSPARENT);
        this.mode = mode;
        pageCount = countMonths(minDate, maxDate);
        setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching the page, queueing it for reuse and dropping it from viewMap together
                // stop refreshPage from touching a page that is no longer shown.
                removeView((View)object);
                recycledViews.addLast((CalendarDataView)object);
                viewMap.remove(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                CalendarDataView calendarView;
                // A reused page gets a new click listener, adapter and month data below, so
                // nothing from its earlier month stays.
                if (!recycledViews.isEmpty()) {
                    calendarView = recycledViews.removeFirst();
                }
                else {
                    calendarView = new CalendarDataView(container.getContext());
                }

                calendarView.setOnItemViewClickListener(new CalendarDataView.OnItemViewClickListener() {
                    @Override
                    public void onItemViewClick(View view, int position, CalendarDay2 calendarDay) {
                        // Formats the tapped day as yyyy-MM-dd, the key the loaders expect.
                        // CalendarDay2 months are one-based, so year Y, month 3, day 7 becomes
                        // "Y-03-07".
                        if(calendarDay != null) {
                            String date = calendarDay.year + "-" + StringUtils.padTwoDigits(calendarDay.month) + "-" + StringUtils.padTwoDigits(calendarDay.day);
                            loadRecords(date);

                            if (onItemViewClickListener != null) {
                                onItemViewClickListener.onItemViewClick(view, position, calendarDay);
                            }
                        }
                    }
                });

                // Each instantiation gets a fresh CalendarAdapter, including for a recycled page.
                CalendarAdapter adapter = new CalendarAdapter(getContext());
                calendarView.setDataAdapter(adapter);

                CalendarDay month = getMonthByIndex(position);

                // CalendarDay months are zero-based but getDaysOfMonth takes one-based months,
                // hence the +1.
                List<CalendarDay2> monthObj = CalendarMonth.getDaysOfMonth(month.getYear(), month.getMonth() + 1);
                calendarView.setData(monthObj);

                container.addView(calendarView);
                // Registers the page so that refreshPage can find it by position.
                viewMap.put(position, calendarView);

                return calendarView;
            }
        });

        // The listener of an earlier call is taken off first, so a page change refreshes once
        // however often setupPager runs.
        this.removeOnPageChangeListener(pageListener);
        this.addOnPageChangeListener(pageListener = new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe drops the selection so it does not carry into another month. refreshPage
                // may then fall back to today if the new page is the current month.
                selectedDate = null;
                refreshPage(mode, position, null);
            }
        });
    }


    /**
     * Jumps without animation to the month containing the current date. getMonthIndex does not
     * clamp the index.
     */
    public void goToToday(){
        int index = getMonthIndex(CalendarDay.fromDate(new Date()));
        setCurrentItem(index, false);
    }


    /**
     * Empties the list at once. The rest is posted on the main thread 50 ms later, after the pager
     * may have attached the page just selected. If the page still is not in viewMap, the refresh
     * is dropped.
     */
    private void refreshPage(final int mode, final int position, final Date selectedDate) {
        records.clear();
        if(recordAdapter!=null) {
            recordAdapter.clear();
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if(viewMap == null || viewMap.size()==0) {
                        return;
                    }

                    if(!viewMap.containsKey(position)){
                        return;
                    }

                    final CalendarDataView view = viewMap.get(position);
                    if (view != null) {
                        // Without an onPageChangedListener nothing further happens: no highlight,
                        // no header update, no loading.
                        if (onPageChangedListener != null) {

                            // A non-null argument replaces the selection. A null argument keeps
                            // whatever the field holds.
                            if (selectedDate != null) {
                                MyCalendarView.this.selectedDate = selectedDate;
                            }

                            CalendarDay2 month = view.getAdapter().findCurrentMonthItem();

                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            // Calendar.MONTH is zero-based, so +1 makes it comparable with the
                            // one-based month of the CalendarDay2 item.
                            int mon = calendar.get(Calendar.MONTH) + 1;

                            if (year == month.year && mon == month.month) {
                                if(MyCalendarView.this.selectedDate == null){
                                    MyCalendarView.this.selectedDate = DateUtils.startOfDay(DateUtils.now());
                                }
                            }

                            Logger.info("设置选中日期");
                            // Highlights the selection, which may be null, then reports the month,
                            // the page height and the selection to the listener.
                            view.setClickedDate(MyCalendarView.this.selectedDate);

                            onPageChangedListener.onPageChanged(view.getAdapter().findCurrentMonthItem(), view.getViewHeight(), MyCalendarView.this.selectedDate);

                            // The page's own loader calls back with a date string and a month. A
                            // blank date means there is no day to list.
                            view.loadRecords(mode, new CalendarListener() {
                                @Override
                                public void onResult(String date, CalendarDay2 month) {
                                    Logger.info("加载小圆点");
                                    records.clear();
                                    if(recordAdapter!=null){
                                        recordAdapter.clear();
                                    }

                                    //没有日期时只显示空数据
                                    if (StringUtils.isBlank(date)) {
                                        // Fills the list with placeholders only. The header gets
                                        // the month through the item listener, called with a null
                                        // view and position -1.
                                        records.addAll(new RecordData().generateEmptyData(records));
                                        recordAdapter.setRecords(records);

                                        if (StringUtils.notBlank(month.toString())) {
                                            //设置月份
                                            onItemViewClickListener.onItemViewClick(null, -1, month);
                                        }
                                    } else {
                                        //当前选中的日期必须和当前View的月份是一致的，否则标头选择的月份和列表选择的月份对不上
                                        if(MyCalendarView.this.selectedDate!=null) {
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(MyCalendarView.this.selectedDate);
                                            CalendarDay2 current = new CalendarDay2(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                                            // Example: a selection in month 4 while the callback
                                            // reports month 5 blanks the date. loadRecords then
                                            // starts a loader with a blank keyword, which returns
                                            // no items, so only placeholders are listed.
                                            if(current.year!=month.year || current.month!=month.month){
                                                date = "";
                                            }
                                            else{
                                                // The selection lies in the reported month, so its
                                                // own day is listed and reported in place of the
                                                // callback's date.
                                                date = DateUtils.format(MyCalendarView.this.selectedDate, "yyyy-MM-dd");
                                                month = current;
                                            }
                                        }

                                        //显示月份
                                        onItemViewClickListener.onItemViewClick(null, -1, month);

                                        Logger.debug("刷新列表数据");
                                        loadRecords(date);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are logged, not rethrown, so a failure leaves the list cleared.
                    Logger.error(e.getMessage(), e);
                }
            }
        }, 50);
    }

    /**
     * Selects the current moment, including its time of day, then jumps to its month and
     * refreshes.
     */
    public void refreshToday(int mode){
        Date date = new Date();
        selectedDate = date;
        refreshAt(mode, date);
    }

    /**
     * Builds the adapter over the shared records list. The loaders call setRecords on this
     * adapter.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        recordAdapter = new RecordAdapter(records, getContext());
        listView.setAdapter(recordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position is used as an index into records directly, which works because the
                // adapter is built on the same list. Placeholders and items with a negative id
                // open nothing.
                if(records!=null && records.size()>0) {
                    RecordData data = records.get(position);
                    if(!data.isEmptyData()) {
                        if (data.getId() >= 0) {
                            Intent intent = null;
                            // Each record type maps to a detail screen and a DATA_ID extra.
                            // Contracts and receivers pass the contract guid, and receiver plans
                            // pass the plan's contract id, all to ContractDetailActivity. Expense
                            // plans pass their contract id to PactDetailActivity, and expends pass
                            // their own guid to PaysDetailActivity.
                            if (data.getDataType() == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
                                if (data.getContract() != null) {
                                    intent = new Intent(getContext(), ContractDetailActivity.class);
                                    intent.putExtra("DATA_ID", data.getContract().getGuid());
                                }
                            } else if (data.getDataType() == CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
                                if (data.getReceiver() != null && data.getReceiver().getContract() != null) {
                                    intent = new Intent(getContext(), ContractDetailActivity.class);
                                    intent.putExtra("DATA_ID", data.getReceiver().getContract().getGuid());
                                }
                            } else if (data.getDataType() == CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) {
                                if (data.getReceiverPlanBean() != null) {
                                    intent = new Intent(getContext(), ContractDetailActivity.class);
                                    intent.putExtra("DATA_ID", data.getReceiverPlanBean().getContractId());
                                }
                            } else if(data.getDataType() == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()){
                                if(data.getExpendPlan()!=null) {
                                    intent = new Intent(getContext(), PactDetailActivity.class);
                                    intent.putExtra("DATA_ID", data.getExpendPlan().getContractId());
                                }
                            } else if(data.getDataType() == CalendarRecordEnum.TYPE_EXPEND.getValue()){
                                if(data.getExpend()!=null) {
                                    intent = new Intent(getContext(), PaysDetailActivity.class);
                                    intent.putExtra("DATA_ID", data.getExpend().getGuid());
                                }
                            }

                            // An unknown type or a missing entity leaves the intent null, and
                            // nothing opens.
                            if(intent==null){
                                return;
                            }

                            getContext().startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * The bounds are read only inside setupPager, so a change takes effect when setupPager next
     * runs.
     */
    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    /**
     * Besides day taps, this listener gets header month updates from refreshPage, with a null view
     * and position -1.
     */
    public void setOnItemClickListener(CalendarDataView.OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    /**
     * A null date refreshes the current page and keeps the existing selection. Any other date
     * jumps to its month and refreshes with that date selected.
     */
    public void refreshAt(int mode, Date date) {
        if(date==null){
            Logger.info("date为null,刷新数据");
            refreshPage(mode, getCurrentItem(), null);
        }
        else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            final CalendarDay month = CalendarDay.fromDate(date);
            int index = getMonthIndex(month);

            setCurrentItem(index, false);

            Logger.info("date不为null,刷新数据");
            refreshPage(mode, index, date);
        }
    }


    /**
     * Called from refreshPage with the shown month, the page height and the selection. The
     * selection is null when the page is not the current month and nothing was selected.
     */
    public static interface OnPageChangedListener {
        void onPageChanged(CalendarDay2 calendarMonth, int viewHeight, Date selectedDate);
    }

    /**
     * Which loader runs depends on the mode stored by setupPager; any other mode loads nothing.
     * Loads share the AsyncTask pool, so overlapping loads may finish out of order and the last
     * one to finish fills the list.
     */
    private void loadRecords(String date){
        if(this.mode==MODE_INCOME) {
            new ReceiverRecordLoader(getContext(), date).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else if(this.mode==MODE_EXPENSE){
            new ExpendRecordLoader(getContext(), date).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The keyword is a yyyy-MM-dd day. The loader gathers that day's contracts, receivers and
     * receiver plans, in that order. A blank keyword returns an empty list.
     */
    class ReceiverRecordLoader extends AsyncTask<Void, Void, List<RecordData>> {
        private Context context;
        private String keyword;

        public ReceiverRecordLoader(Context context, String keyword) {
            super();
            this.context = context;
            this.keyword = keyword;
        }

        @Override
        protected List<RecordData> doInBackground(@NonNull Void... params) {
            List<RecordData> items = new ArrayList<>();
            try {
                if (StringUtils.notBlank(keyword)) {
                    Calendar day = DateUtils.parseCalendar(keyword);
                    // Splits the parsed day into year, one-based month and day for the contract
                    // query.
                    List<Contract> contracts = ContractManager.getInstance(context).contractDao.listByDealTimeDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
                    List<Receiver> receivers = ReceiverService.getInstance(context).listByProject(keyword);
                    List<ReceiverPlanBean> plans = ReceiverPlanService.getInstance(context).listPlansOf(keyword);

                    for (Contract contract : contracts) {
                        RecordData data = new RecordData();
                        data.setDataType(CalendarRecordEnum.TYPE_CONTRACT.getValue());
                        data.setContract(contract);
                        items.add(data);
                    }

                    for (Receiver receiver : receivers) {
                        RecordData data = new RecordData();
                        data.setDataType(CalendarRecordEnum.TYPE_RECEIVER.getValue());
                        data.setReceiver(receiver);
                        items.add(data);

                        //显示最后一次收款的合同微标
                        receiver.setShowIcon(false);
                        if(receiver.getContract()!=null && receiver.getContract().getStatus()== ContractStatus.HASFINISHED.getValue()){
                            String guid = ReceiverService.getInstance(context).getLatestReceiverGuid(receiver.getContract().getGuid());
                            if(StringUtils.notBlank(guid) && StringUtils.notBlank(receiver.getGuid()) && guid.equals(receiver.getGuid())){
                                receiver.setShowIcon(true);
                            }
                            else{
                                receiver.setShowIcon(false);
                            }
                        }
                    }

                    for (ReceiverPlanBean bean : plans) {
                        RecordData data = new RecordData();
                        data.setDataType(CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue());
                        data.setReceiverPlanBean(bean);
                        items.add(data);
                    }
                }
            } catch (Exception ex) {
                // Items gathered before the exception are still returned, so a failed query yields
                // a partial list.
                Logger.error(ex.getMessage(), ex);
            }
            return items;
        }

        @Override
        protected void onPostExecute(@NonNull List<RecordData> result) {
            super.onPostExecute(result);

            records.clear();
            if(recordAdapter!=null){
                recordAdapter.clear();
            }

            if (result != null && result.size() > 0) {
                records.addAll(result);
            }
            records.addAll(new RecordData().generateEmptyData(records));
            recordAdapter.setRecords(records);
        }
    }

    /**
     * For the day in the keyword, gathers expense plans and then expends. A null or empty list
     * from either service adds nothing, and a blank keyword returns an empty list.
     */
    class ExpendRecordLoader extends AsyncTask<Void, Void, List<RecordData>> {
        private Context context;
        private String keyword;

        public ExpendRecordLoader(Context context, String keyword) {
            super();
            this.context = context;
            this.keyword = keyword;
        }

        @Override
        protected List<RecordData> doInBackground(@NonNull Void... params) {
            List<RecordData> items = new ArrayList<>();
            try {
                if (StringUtils.notBlank(keyword)) {
                    List<ExpendPlan> plans = ExpendPlanManager.getInstance(context).listExpendPlansWithCycleValid("", keyword);
                    List<Expend> expends = ExpendService.getInstance(context).listByProject(keyword);

                    if(plans!=null && plans.size()>0) {
                        for (int i = 0; i < plans.size(); i++) {
                            RecordData data = new RecordData();
                            data.setDataType(CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue());
                            data.setExpendPlan(plans.get(i));
                            items.add(data);
                        }
                    }

                    if(expends!=null && expends.size()>0) {
                        for (int i = 0; i < expends.size(); i++) {
                            RecordData data = new RecordData();
                            data.setDataType(CalendarRecordEnum.TYPE_EXPEND.getValue());
                            data.setExpend(expends.get(i));
                            items.add(data);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.error(ex.getMessage(), ex);
            }
            return items;
        }

        @Override
        protected void onPostExecute(@NonNull List<RecordData> result) {
            super.onPostExecute(result);

            records.clear();
            if(recordAdapter!=null){
                recordAdapter.clear();
            }

            if (result != null && result.size() > 0) {
                records.addAll(result);
            }
            records.addAll(new RecordData().generateEmptyData(records));
            recordAdapter.setRecords(records);
        }
    }
}
