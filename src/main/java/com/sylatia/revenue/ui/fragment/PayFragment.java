/*
 * Shows a paged month calendar, a grid of pay totals and buttons tied to a chosen day, and keeps
 * them in step with a presenter built through Dagger. onViewCreated binds the views, registers for
 * EventBus, starts currentDate and selectedDate at now, and wires the calendar and grid. Presenter
 * results return through showBalance and showBills, which passes them to showGridData. Calendar
 * taps set selectedDate, while page changes and month-picker choices set currentDate and reload
 * bills for it, and each of these paths ends in updateButtonStates. onResume and MessageEvent both
 * call refreshData and then move the calendar back to selectedDate 50 ms later.
 */
package com.sylatia.revenue.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.GridDataAdapter;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.MyListView;
import com.sylatia.revenue.widget.calendarview.MyCalendarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ui.base.MvpAppBaseFragment;

import app.share.ActivityResolver;

import app.util2.DateUtils;
import app.util2.DatePickerHelper;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import app.calendar.CalendarDay2;

import app.event.MessageEvent;

import app.contract.GridDataContract;

import app.di.DaggerPayHomeComponent;

import app.dagger.provider.PayHomeModule;

/**
 * Fragment for the pay overview: a paged calendar, a grid of totals and buttons that act on the
 * chosen day. The presenter is injected in initData, so onDataLoaded ignores its argument.
 */
public class PayFragment extends MvpAppBaseFragment<GridDataContract.GridDataPresenter> implements GridDataContract.GridDataView {
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.gridview)
    MGridView gridview;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_back_current)
    TextView tv_back_current;
    @BindView(R.id.btn_add_pay)
    Button btn_add_pay;
    @BindView(R.id.btn_add_topay)
    Button btn_add_topay;
    @BindView(R.id.mCalendarDateView)
    MyCalendarView mCalendarDateView;
    @BindView(R.id.tv_big_month)
    TextView tv_big_month;
    @BindView(R.id.mListView)
    MyListView mListView;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;

    /**
     * Built in onViewCreated from the host activity; its min and max dates also bound the calendar
     * in setCalendarRange.
     */
    public DatePickerHelper datePicker;
    /**
     * Backing list shared with adapter; showGridData refills it in place, so the adapter keeps the
     * same list reference.
     */
    public List<GridData> gridDataList;
    public GridDataAdapter adapter;
    /**
     * Day the user tapped, used by both add buttons and by the calendar refreshes; onPageChanged
     * sets it to null until the next tap.
     */
    public Date selectedDate;
    /**
     * yyyy-MM-dd text of the last tapped day, or of the page's day after a page change.
     */
    public String selectedDateText;
    /**
     * Date whose bills are loaded: every loadBills call and every DATE_DAY sent by a grid tap is
     * formatted from this field.
     */
    public Date currentDate;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroyView.
     */
    public Unbinder unbinder;

    @Override
    public void onDataLoaded(GridDataContract.GridDataPresenter presenter) {
    }

    /**
     * Routes calendar taps and page changes to onDateSelected and onPageChanged, and starts the
     * back-to-current link greyed and disabled because onViewCreated has just moved the calendar
     * to today.
     */
    private void setListeners() {
        mCalendarDateView.setOnItemClickListener((view, position, day) -> onDateSelected(view, position, day));
        mCalendarDateView.setOnPageChangedListener((day, height, date) -> onPageChanged(day, height, date));
        tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
        DialogUtils.markDisabled(tv_back_current);
        tv_back_current.setEnabled(false);
        tv_back_current.setOnClickListener((v) -> {
            resetToCurrentMonth(v);
        });
        tv_month.setOnClickListener(v -> {
            showMonthPicker(v);
        });
    }

    /**
     * The bounds are set on the calendar before setupPager is called, so the pager is set up with
     * them already in place.
     */
    private void setCalendarRange() {
        mCalendarDateView.setMinDate(datePicker.getMinDate());
        mCalendarDateView.setMaxDate(datePicker.getMaxDate());
        mCalendarDateView.setupPager(2);
    }

    /**
     * Greys the link and moves the calendar back to today; the link's enabled flag is left to
     * updateButtonStates.
     */
    private void resetToCurrentMonth(View v) {
        tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
        DialogUtils.markDisabled(tv_back_current);
        mCalendarDateView.refreshToday(2);
    }

    /**
     * Hides the keyboard, opens the picker on currentDate and hands the chosen date to
     * onMonthPicked.
     */
    private void showMonthPicker(View v) {
        hideSoftInput();
        datePicker.setCurrentDate(currentDate);
        datePicker.show(getString(R.string.receive_main_choose_month), (date, view) -> {
            onMonthPicked(date, view);
        });
    }

    /**
     * Compares the date with today by year, month and day only, so the time of day never matters.
     * Today disables the back link; any other day enables it, and a day after today also greys and
     * disables add-pay. Example: with today the 10th, the 11th of the same month disables add-pay,
     * while the 9th or any day of an earlier month keeps it enabled. A null date counts as today,
     * and nothing changes once the views are null after unbind.
     */
    private void updateButtonStates(Date date) {
        if (date == null) {
            Logger.verbose("date--为空");
            date = new Date();
        }
        if (btn_add_pay == null || tv_back_current == null) {
            return;
        }
        Logger.verbose("date--不为空");
        Calendar selected = Calendar.getInstance();
        selected.setTime(date);
        Calendar today = Calendar.getInstance();
        // Add-pay is first reset to its enabled style, so the grey state left by an earlier future
        // day does not stay on a past or current day.
        btn_add_pay.getBackground().clearColorFilter();
        btn_add_pay.setTextColor(getColor2(com.sylatia.haoxilib.R.color.get_bg));
        btn_add_pay.setBackgroundResource(R.drawable.btn_yellow_stroke);
        btn_add_pay.setEnabled(true);
        DialogUtils.restoreStyle(btn_add_pay);
        if (selected.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && selected.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && selected.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
            tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
            DialogUtils.markDisabled(tv_back_current);
            tv_back_current.setEnabled(false);
        } else {
            tv_back_current.setEnabled(true);
            //选中日期晚于今天时禁用添加支出按钮
            if (selected.get(Calendar.YEAR) > today.get(Calendar.YEAR)
                    || (selected.get(Calendar.YEAR) == today.get(Calendar.YEAR) && selected.get(Calendar.MONTH) > today.get(Calendar.MONTH))
                    || (selected.get(Calendar.YEAR) == today.get(Calendar.YEAR) && selected.get(Calendar.MONTH) == today.get(Calendar.MONTH) && selected.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))) {
                // Reached only for days strictly after today, because an equal day already took
                // the first branch.
                DialogUtils.applyGreyTint(btn_add_pay);
                DialogUtils.applyGreyText(btn_add_pay);
                btn_add_pay.setEnabled(false);
                btn_add_pay.setBackgroundResource(R.drawable.btn_grey_stroke);
            }
            // Runs for every day other than today, after the future check, so the back link is
            // enabled for both past and future days.
            tv_back_current.setTextColor(getColor2(com.sylatia.haoxilib.R.color.text_normal));
            DialogUtils.markEnabled(tv_back_current);
        }
    }


    /**
     * Passed as the title-bar back callback in onViewCreated; its body is empty, so that tap has
     * no effect here.
     */
    public static void onTitleBackClick() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay;
    }

    /**
     * Builds the component with this fragment as the view and injects its fields. refreshData
     * checks mPresenter for null, but onPageChanged and onMonthPicked call it directly.
     */
    @Override
    public void initData() {
        DaggerPayHomeComponent.builder()
                .payHomeModule(new PayHomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showBills(List list) {
        // The raw list from the presenter is passed on unchanged and shown as grid tiles.
        showGridData(list);
    }

    @Override
    public void showTotal(double total) {
    }

    /**
     * Clears first and then copies, so a null or failing list leaves the grid empty; the error is
     * logged and the adapter is still notified.
     */
    @Override
    public void showGridData(List<GridData> datas) {
        gridDataList.clear();
        try {
            gridDataList.addAll(datas);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBalance(double totalExpend) {
        // tv_tip is null once the views are unbound, so a result that arrives late is dropped;
        // otherwise the total is shown with two decimals inside the prefix string.
        if (tv_tip == null) {
            return;
        }

        tv_tip.setText(getString(R.string.pay_expend_statistics_prefix, StringUtils.formatTwoDecimals(totalExpend)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAdded skips all work while detached; refreshData reloads the balance and bills before
        // the delayed calendar refresh below.
        if (isAdded()) {
            refreshData();
            if (mCalendarDateView != null) {
                // The calendar refresh is posted 50 ms later on the main thread and only for a
                // non-null selectedDate. That date is cleared whenever the month page changes.
                // By then the view may be gone (the main screen rebuilds its tabs at start).
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedDate != null && mCalendarDateView != null) {
                            Logger.debug("刷新数据", "clickdate" + selectedDate.toString());
                            mCalendarDateView.refreshAt(2, selectedDate);
                        }
                    }
                }, 50);
            }
        }
    }

    /**
     * Creates the list and adapter and links them. A tap opens the tile's target activity with a
     * bundle chosen by its enum, and tiles without a target class do nothing.
     */
    public final void initGridView() {
        gridDataList = new ArrayList<GridData>();
        adapter = new GridDataAdapter(requireContext(), gridDataList);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                GridData data = gridDataList.get(position);
                if (data.getTargetClass() != null) {
                    Bundle bundle = new Bundle();
                    // action stays empty for every case except PAY_CURRENT_MONTH_TO_PAY; an enum
                    // value outside the four cases opens the activity with an empty bundle.
                    String action = "";
                    GridData.GridDataEnum gridDataEnum = data.getGridDataEnum();
                    switch (gridDataEnum) {
                        case PAY_CURRENT_MONTH_TO_PAY:
                            // Each case sends currentDate, the loaded page's day, not
                            // selectedDate, as DATE_DAY in yyyy-MM-dd form.
                            bundle.putString("DATE_DAY", DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
                            bundle.putString("title", requireContext().getText(R.string.title_currentmonth_topay).toString());
                            action = "ACTION_ADD_PAY_CURRENT_MONTH";
                            break;
                        case PAY_CURRENT_MONTH_FUTURE_PAY:
                            bundle.putString("DATE_DAY", DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
                            bundle.putString("title", requireContext().getText(R.string.title_currentmonth_topay_order).toString());
                            break;
                        case PAY_CURRENT_MONTH_FACT_PAY:
                            bundle.putString("DATE_DAY", DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
                            bundle.putInt("selectedType", 2);
                            bundle.putString("title", requireContext().getText(R.string.title_payed).toString());
                            break;
                        case PAY_PAST_MONTH_TO_PAY:
                            bundle.putString("DATE_DAY", DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
                            // This tile takes its title from the enum's own name instead of a
                            // string resource.
                            bundle.putString("title", gridDataEnum.getName());
                            break;
                    }

                    DialogUtils.openActivity(requireContext(), data.getTargetClass(), action, bundle);
                }
            }
        });
    }

    /**
     * Turns the tapped day into a Date and its yyyy-MM-dd text, then updates the buttons for it; a
     * null day changes nothing. CalendarDay2 months start at 1, so day.month 3 becomes
     * Calendar.MONTH 2. The current time of day is kept, and updateButtonStates ignores it.
     */
    public final void onDateSelected(View view, int position, CalendarDay2 day) {
        if (day != null) {

            Calendar c = Calendar.getInstance();
            //获取年月日
            c.set(Calendar.YEAR, day.year);
            c.set(Calendar.MONTH, day.month - 1);//注意，Calendar对象默认一月为0
            c.set(Calendar.DAY_OF_MONTH, day.day);
            selectedDateText = DateUtils.formatDate(c.getTime(), "yyyy-MM-dd");
            selectedDate=c.getTime();
            Logger.info("第一次"+selectedDateText);
            Logger.info("点击那天"+selectedDate);
            Logger.info(day.getWeekday());
            updateButtonStates(selectedDate);
        }
    }

    /**
     * Clears selectedDate, so the delayed refresh in onResume skips it and refreshData passes null
     * to refreshAt. For day.year Y, month 3 and day 7 the text is Y-03-07, which is parsed back
     * into currentDate and used to load bills.
     */
    public final void onPageChanged(CalendarDay2 day, int height, Date date) {
        selectedDate = null;
        if (day != null) {
            tv_month.setText(day.year + "年 " + StringUtils.padTwoDigits(day.month) + "月");
            tv_big_month.setText(day.month + "");
            selectedDateText = day.year + "-" + StringUtils.padTwoDigits(day.month) + "-" + StringUtils.padTwoDigits(day.day);
            currentDate = DateUtils.parseDate(selectedDateText);
            mPresenter.loadBills(DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
        }
        // A height of 0 leaves the layout unchanged; any other height becomes the calendar height
        // plus 20 dp in pixels, so at a density of 2 a height of 600 becomes about 640.
        if (height != 0) {
            ViewGroup.LayoutParams layoutParams = rl_calendar.getLayoutParams();
            layoutParams.height = height + DensityUtils.dip2px(requireContext(), 20.0F);
            rl_calendar.setLayoutParams(layoutParams);
        }
        // Uses the date reported with the page if there is one; otherwise currentDate, which keeps
        // its old value when day was null.
        if (date != null) {
            updateButtonStates(date);
        } else {
            updateButtonStates(currentDate);
        }
    }

    /**
     * Loads bills for the picked date, moves the calendar to it and updates the buttons; an
     * exception from any step is shown as a toast and not thrown. selectedDate is left unchanged.
     */
    public final void onMonthPicked(Date date, View dialog) {
        try {
            currentDate = date;
            mPresenter.loadBills(DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
            mCalendarDateView.refreshAt(2, currentDate);
            updateButtonStates(currentDate);
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToasts(String... messages) {

    }

    /**
     * Gets the host activity through ActivityResolver rather than casting it here.
     */
    public AppCompatActivity getCompatActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (!isAdded()) {
            return;
        }
        try {
            if (event == null || event.getMessage() == null) {
                return;
            }
            refreshData();
            setCalendarRange();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCalendarDateView != null) {
                        mCalendarDateView.refreshAt(2, selectedDate);
                    }
                }
            }, 50);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before any of them are used below.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        setupTitleBarRes(view, R.string.title_pay_manage, false, () -> {
            onTitleBackClick();
        });
        btn_right.setText(getString(R.string.pay_order_label));
        btn_right.setVisibility(View.VISIBLE);
        currentDate = new Date();
        selectedDate = new Date();
        selectedDateText = DateUtils.formatDate(currentDate, "yyyy-MM-dd");
        tv_month.setText(DateUtils.formatDate(currentDate, "yyyy年 MM月"));
        Calendar c = Calendar.getInstance();
        //获取年月日
        c.setTime(currentDate);
        // Calendar.MONTH counts from 0, so January shows as 1.
        tv_big_month.setText((c.get(Calendar.MONTH) + 1) + "");
        // The cast throws ClassCastException if the context is not an AppCompatActivity; the
        // picker must exist before setCalendarRange reads its bounds.
        datePicker = new DatePickerHelper((AppCompatActivity) requireContext());
        mListView.setFocusable(false);
        setCalendarRange();
        // The calendar gets its list view before goToToday and before the listeners are attached.
        mCalendarDateView.setListView(mListView);
        mCalendarDateView.goToToday();
        setListeners();
        initGridView();
        // When isLegal_PAY is true and isLegal_RECEIVE is false, the order button is hidden and
        // the right-hand text becomes a scan icon, whose tap opens scan login.
        if (TeamModual.isLegal_PAY() && !TeamModual.isLegal_RECEIVE()) {
            btn_right.setVisibility(View.GONE);
            tv_right.setText("");
            tv_right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.scan, 0, 0, 0);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens expense entry for selectedDate as yyyy-MM-dd; updateButtonStates disables this button
     * for days after today.
     */
    @OnClick({R.id.btn_add_pay})
    public void doAddPay() {
        NavigationUtil.openRecordExpendOnDate(requireContext(), DateUtils.formatDate(selectedDate, "yyyy-MM-dd"));
    }

    /**
     * Uses the same date as doAddPay, but updateButtonStates never disables this button.
     */
    @OnClick({R.id.btn_add_topay})
    public void doAddToPayOrder() {
        NavigationUtil.openEditPayOnDate(requireContext(), DateUtils.formatDate(selectedDate, "yyyy-MM-dd"));
    }

    @OnClick({R.id.tv_tip})
    public void doSeePayUinit() {
        NavigationUtil.openPayList(requireContext());
    }

    @OnClick({R.id.btn_right})
    public void doSeePayOrderList() {
        NavigationUtil.openContractPays(requireContext());
    }

    @OnClick({R.id.tv_right})
    public void doScanClick() {
        NavigationUtil.openScanLogin(requireContext());
    }

    /**
     * Each half has its own guard: the presenter part needs mPresenter and the calendar part needs
     * the bound view, so either can be skipped alone. Bills load for currentDate while the
     * calendar is refreshed at selectedDate.
     */
    public void refreshData() {
        if (mPresenter != null) {
            mPresenter.loadBalance();
            mPresenter.loadBills(DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
        }
        if (mCalendarDateView != null) {
            setCalendarRange();
            mCalendarDateView.refreshAt(2, selectedDate);
            Logger.info("刷新日历"+selectedDate);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, so later presenter callbacks find null views, which showBalance
        // and updateButtonStates check for; then the presenter dismisses its loading indicator.
        unbinder.unbind();
        mPresenter.dismissLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration made in onViewCreated ends when the fragment stops.
        EventBus.getDefault().unregister(this);
    }
}
