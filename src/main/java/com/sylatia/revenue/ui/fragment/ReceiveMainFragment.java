/*
 * Runs a revenue home screen built around a month calendar. Day taps and page changes on the
 * calendar update currentDate, selectedDay and selectedDate, and each data refresh asks the
 * injected presenter for a summary and a statistics grid for currentDate. The presenter answers
 * through showRunningTips and showGridData, which fill a tip strip and a grid whose taps open
 * container screens with action strings chosen per item type. updateCalendarDate compares the
 * shown date with today to set the back-to-today text and the add-contract button, and onPermitted
 * combines that result with role checks to set the add-receiver button. View fields are bound in
 * initView and unbound in onDestroyView, so they are only usable between those calls.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.GridDataAdapter;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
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
import app.util2.PrefsUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import app.calendar.CalendarDay2;

import app.event.MessageEvent;

import app.contract.ContractStatisticChartContract;

import app.di.DaggerReceiveMainFragmentDaggerComponent;

import app.dagger.provider.ReceiveMainModule;

import app.account.UpdateChecker;

public class ReceiveMainFragment extends MvpAppBaseFragment<ContractStatisticChartContract.ContractStatisticChartPresenter>
                                 implements ContractStatisticChartContract.ContractStatisticChartView {

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_running_tips)
    LinearLayout ll_running_tips;
    @BindView(R.id.mListView)
    com.sylatia.revenue.widget.MyListView mListView;
    @BindView(R.id.btn_add_contract)
    Button btn_add_contract;

    /**
     * Date whose yyyy-MM-dd form is sent to the presenter and to grid screens; it moves on month
     * page changes and month picks, not on single day taps.
     */
    public Date currentDate;
    /**
     * yyyy-MM-dd string of the last chosen day, passed as the day extra when adding a receipt or a
     * contract.
     */
    public String selectedDay;

    @BindView(R.id.tv_big_month)
    TextView tv_big_month;

    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.ivbtn_exit)
    ImageButton ivbtn_exit;

    @BindView(R.id.image_guide_1)
    ImageView image_guide_1;

    @BindView(R.id.btn_add_receiver)
    Button btn_add_receiver;

    @BindView(R.id.tv_back_current)
    TextView tv_back_current;

    @BindView(R.id.image_guide_7)
    ImageView image_guide_7;

    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    @BindView(R.id.mCalendarDateView)
    MyCalendarView mCalendarDateView;

    /**
     * Set by updateCalendarDate: false only when the shown date is after today; onPermitted ANDs
     * it into the add-receiver button state.
     */
    public boolean isPastOrToday;

    public Unbinder unbinder;
    public DatePickerHelper datePicker;
    public GridDataAdapter gridAdapter;

    @BindView(R.id.gridview)
    MGridView gridview;

    /**
     * Day picked by a tap on the calendar; onMonthChanged resets it to null, so refreshAt receives
     * null until another day is tapped.
     */
    public Date selectedDate;
    /**
     * Final list shared with the grid adapter; showGridData refills it in place so the adapter
     * keeps seeing the same instance.
     */
    public final List<GridData> gridDataList = new ArrayList<>();

    @OnClick(R.id.iv_scan)
    public void doScanClick() {
        DialogUtils.openActivity(getContext(), ScanLoginInfoActivity.class);
    }


    @Override
    public void onDataLoaded(ContractStatisticChartContract.ContractStatisticChartPresenter presenter) {

    }


    @Override
    public void showToast(String messageId) {

    }

    @Override
    public void initData() {

        // Builds the Dagger component with a module that receives this view, which injects the
        // presenter that requestDataForDate and onDestroy use.
        DaggerReceiveMainFragmentDaggerComponent.builder()
                .receiveMainModule(new ReceiveMainModule(this))
                .build().inject(this);

    }


    @Override
    public void showToasts(String... message) {

    }


    @Override
    public void showGridData(List<GridData> list) {
        // The list is cleared before adding, so if addAll throws (for example on a null list) the
        // grid ends up empty and the error is only logged.
        gridDataList.clear();
        try {
            gridDataList.addAll(list);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        gridAdapter.notifyDataSetChanged();
    }

    public AppCompatActivity getHostActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showRunningTips(SpannableString text, ContractStatistic data) {
        // The null check skips the update when the bound strip is not there, so a late presenter
        // callback does not touch a missing view.
        if (ll_running_tips != null) {
            tv_tip.setText(text);
            ll_running_tips.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ReceiverStatisticsActivity.class);
                Bundle bundle = new Bundle();
                // The statistic is handed over as a Serializable under "DATA_ARRAY", so
                // ContractStatistic must stay serializable.
                bundle.putSerializable("DATA_ARRAY", data);
                intent.putExtras(bundle);
                startActivity(intent);
            });

        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The check avoids registering twice when the view is rebuilt while the fragment object
        // lives on; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Binding must come before any line below, since each of them reads a @BindView field.
        unbinder = ButterKnife.bind(this, view);
        datePicker = new DatePickerHelper(getContext());

        // Keeping the inner list unfocusable stops it from taking focus inside the scroll view.
        mListView.setFocusable(false);

        initGridView();
        initDatePicker();

        // The calendar is given the list view so it can work with it directly.
        mCalendarDateView.setListView(mListView);

        ivbtn_exit.setVisibility(View.GONE);
        mCalendarDateView.goToToday();


        // Listener setup runs last, after the grid, the date limits and the calendar have been
        // prepared.
        setupListeners(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitleBar(view);
        // currentDate starts at now, and selectedDay starts as today's yyyy-MM-dd, so the add
        // buttons default to today.
        currentDate = new Date();
        selectedDay = DateUtils.formatDate(currentDate, "yyyy-MM-dd");
        updateMonthTitle();
        mCalendarDateView.goToToday();
        // refreshData needs currentDate, which is set just above; this is the first data request
        // for the screen.
        refreshData();
        if (mCalendarDateView != null) {
            mCalendarDateView.refreshAt(1, selectedDate);
        }
    }

    public final void setupListeners(View view) {
        // The exit button is hidden in initView and shown again here only in demo mode.
        if (AppContext.getInstance().isDemoMode()) {
            ivbtn_exit.setVisibility(View.VISIBLE);
            ivbtn_exit.setOnClickListener(v -> showExitDialog(v));
        }
        mCalendarDateView.setOnItemClickListener((v, position, calendarDay) -> onDateSelected(v, position, calendarDay));
        mCalendarDateView.setOnPageChangedListener((calendarDay, height, date) -> onMonthChanged(calendarDay, height, date));
        // currentDate may still be null here when this runs from initView; updateCalendarDate then
        // treats the date as now.
        updateCalendarDate(currentDate);
        view.findViewById(R.id.tv_back_current).setOnClickListener(v -> onBackToCurrentClick(v));
        view.findViewById(R.id.tv_month).setOnClickListener(v -> onMonthPickClick(v));
        view.findViewById(R.id.btn_add_receiver).setOnClickListener(v -> onAddReceiverClick(v));
        view.findViewById(R.id.btn_add_contract).setOnClickListener(v -> onAddContractClick(v));
    }


    /**
     * Picks the title and, through the two title helpers, sets up the right-hand button or text as
     * a side effect. When getIsAuth returns 0, or the role is BOSS or FINCIAL, the receivables
     * title and button are used; any other role gets the home title.
     */
    public final void updateTitleBar(View view) {
        String title;
        User user = AppContext.getInstance().getCurrentUser();
        if (user.getIsAuth() == 0) {
            title = this.getReceiveManageTitle();
        } else {
            User.Role role = AppContext.getInstance().getUserRole();
            switch (role) {
                case BOSS:
                case FINCIAL:
                    title = getReceiveManageTitle();
                    break;
                default:
                    title = getHomeTitle();
            }
        }

        // Tapping the title bar scrolls the screen back to the top.
        setupTitleBar(view, title, false, () -> scrollToTop());
    }


    /**
     * Uses the stored user name as the title, or the fixed home text when the stored value is
     * blank, and swaps the right button for the right text view.
     */
    public final String getHomeTitle() {
        String name = PrefsUtils.getString("logined_user_name");
        if (!StringUtils.notBlank(name)) {
            name = "首页";
        }
        btn_right.setVisibility(View.GONE);
        tv_right.setText("网页版");
        tv_right.setVisibility(View.VISIBLE);
        return name;
    }

    /**
     * Shows the right button with a fixed label and wires it to open the receivable list.
     */
    public final String getReceiveManageTitle() {
        String title = this.getResources().getString(R.string.title_receive_manage);
        btn_right.setText("应收单");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(v -> onReceivableListClick(v));
        return title;
    }

    /**
     * 返回顶部
     */
    public final void scrollToTop() {
        mScrollView.scrollTo(0, 0);
    }

    /**
     * 应收单
     * @param view
     */
    public final void onReceivableListClick(View view) {
        Bundle args = new Bundle();
        // Asks the container screen to show unfinished receivables.
        args.putString("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        DialogUtils.openContainer(getContext(), ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", args);
    }

    public final void initGridView() {

        // The adapter gets the shared list, so later refills only need notifyDataSetChanged.
        gridAdapter = new GridDataAdapter(getContext(), gridDataList);
        gridview.setAdapter(gridAdapter);

        gridview.setOnItemClickListener((parent, view, position, id) -> {
            GridData data = gridDataList.get(position);
            // Items without a target class do nothing when tapped.
            if (data.getTargetClass() != null) {
                Bundle bundle = new Bundle();

                //通过枚举类型来确定不同
                GridData.GridDataEnum dataEnum = data.getGridDataEnum();
                bundle.putString("title", dataEnum.getName());
                // Every item passes currentDate, not the tapped day, as the day for the opened
                // screen.
                bundle.putString("DATE_DAY", DateUtils.formatDate(currentDate, "yyyy-MM-dd"));

                // Default action for types that do not set one. For example,
                // RECEIVE_CURRENT_MONTH_FACT_RECEIVED keeps this value and only adds its ACTION_DO
                // extra.
                String actionStr = "ACTION_MINE";
                //通过switch语句来分别判断不同枚举类型的值，进行数据传输
             switch (dataEnum) {
                    case RECEIVE_CURRENT_MONTH_ADDED:
                        actionStr = "ACTION_RECORD_RECEIVABLE";
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_ADDED");
                        break;
                case RECEIVE_CURRENT_MONTH_TO_RECEIVED:{
                    actionStr = "ACTION_TO_RECEIVE";
                    break;
                }
                case RECEIVE_CURRENT_MONTH_TO_RECEIVED_OUTDATE:{
                    actionStr = "ACTION_TO_OUT";
                    break;
                }
                 case RECEIVE_CURRENT_MONTH_FACT_RECEIVED:
                 {

                     bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
                     break;
                 }
                 case RECEIVE_CURRENT_MONTH_WILL_INCOME:
                 {
                     bundle.putDouble("DATE_FEE",data.getFee());
                     bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT");
                     break;
                 }
                 //当前月到期未收合同
                case RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT:
                {
                    actionStr = "ACTION_RECORD_RECEIVABLE";
                    bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT");
                    break;
                }
                // There is no break here, so this case also runs the default branch: the bundle
                // keeps "total" but the action string becomes empty.
                case RECEIVE_CURRENT_MONTH_INVOICE_FEE:
                    bundle.putString("total", StringUtils.formatAmount(data.getFee()));
                default:
                    actionStr = "";
                    break;
            }
            DialogUtils.openContainer(getContext(), data.getTargetClass(), actionStr, bundle);
        }
        });
    }

    public final void updateMonthTitle() {
        if (isAdded() && currentDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);

            // Calendar.MONTH counts from 0, so adding 1 shows 1 for January through 12 for
            // December.
            tv_big_month.setText(String.valueOf(c.get(Calendar.MONTH) + 1));
            tv_month.setText(DateUtils.formatDate(currentDate, "yyyy年 MM月"));
        }
    }
    /**
     * Limits the calendar to the picker's minimum and maximum dates before setting up its pager,
     * so paging and picking share the same range.
     */
    public final void initDatePicker() {

        mCalendarDateView.setMinDate(datePicker.getMinDate());
        mCalendarDateView.setMaxDate(datePicker.getMaxDate());
        mCalendarDateView.setupPager(1);


    }

    //拿到传过来的选中的calendarDay，将其拼成时间格式放在Calendar 里面，再通过DateUtils，将其转化为String，赋给selectedDay
    public final void onDateSelected(View daView, int position, CalendarDay2 calendarDay) {
        //当calendarDay不为空的时候，我们需要获取年，月，日，然后把他拼成时间格式，放在Calendar 里面
        //放在Calendar 里的时间，通过DateUtils ，将其转化为字符串格式，赋值给selectedDay
        if(calendarDay!=null){
            // Fields not set below keep the current time of day, so selectedDate carries today's
            // hours and minutes. The calendar's month counts from 1 and Calendar's from 0, so
            // month 3 becomes MONTH 2.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, calendarDay.year);
            calendar.set(Calendar.MONTH, calendarDay.month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, calendarDay.day);


            selectedDay = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            selectedDate = calendar.getTime();
            // A day tap only updates the buttons; it does not reload data, which stays tied to
            // currentDate.
            updateCalendarDate(selectedDate);
        }

    }


    /**
     * Called when the calendar pages. It clears the tapped day, rebuilds selectedDay and
     * currentDate from the page's day, reloads data, resizes the calendar container, may mark the
     * guide as shown, and updates the buttons for the passed date or, if none, for currentDate.
     */
    public final void onMonthChanged(CalendarDay2 calendarDay, int height, Date date) {
        selectedDate = null;
        if (calendarDay != null) {
            tv_month.setText(getString(R.string.receive_month_format, calendarDay.year, StringUtils.padTwoDigits( calendarDay.month)));
            tv_big_month.setText(String.valueOf(calendarDay.month));
            selectedDay = calendarDay.year + "-" + StringUtils.padTwoDigits( calendarDay.month) + "-" + StringUtils.padTwoDigits( calendarDay.day);
            // currentDate is parsed back from selectedDay, so the refresh below queries the new
            // page's day.
            currentDate = DateUtils.parseDate(selectedDay);
            refreshData();
        }

        // A height of 0 leaves the layout as it is. Otherwise 20 dp is added to the measured
        // height, converted to pixels for this screen.
        if(height!=0 && getContext()!=null){
            ViewGroup.LayoutParams params = rl_calendar.getLayoutParams();
            //将布局高度设置为测量高度
            params.height=height+ DensityUtils.dp2px(getContext(), 20.0F);
            rl_calendar.setLayoutParams(params);
        }

        // Runs on every page change until the flag is stored; showGuide stores it one second
        // later.
        if(!PrefsUtils.getBoolean("TRANS_HAS_SHOWN")){
            showGuide(true);
        }

        if(date!=null){
            updateCalendarDate(date);
        }else{
            updateCalendarDate(this.currentDate);
        }


    }

    @Override
    public void refreshView() {
    }

    /**
     * 笔记本按钮，记录应收键
     * @param view
     */
    private void onAddReceiverClick(View view) {

        // Opens the container with an add action and the chosen day. The button is enabled only
        // when onPermitted allows it and the day is not in the future.
        Intent receiveIntent=new Intent(getContext(),ContainerViewActivity.class);
        receiveIntent.setAction("ACTION_IN_ACCOUNT");
        receiveIntent.putExtra("ACTION_DO", "ACTION_ADD");
        receiveIntent.putExtra("DATA_TO_DAY", selectedDay);
        startActivity(receiveIntent);
    }

    /**
     * 计划按钮，添加安排键
     * @param view
     */
    private void onAddContractClick(View view) {

        // Passes the chosen day to the contract editor. The button is disabled for days after
        // today.
        Intent clonIntent=new Intent(getContext(), EditContractActivity.class);
        clonIntent.setAction("ACTION_DO");
        clonIntent.putExtra("DATE_DAY", selectedDay);
        startActivity(clonIntent);
    }

    /**
     * 使选中的日期内容生效
     */
    public final void refreshCalendarSelection() {
        // Re-renders the calendar at pager position 1 with the current tapped day, or with null
        // after a page change.
        if (mCalendarDateView != null) {
            mCalendarDateView.refreshAt(1, selectedDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes only when the fragment is visible. The calendar redraw is posted 50 ms later
        // on the main thread instead of running right away.
        if (this.isVisible()) {
            UpdateChecker.getInstance().checkUpdateOncePerDay();
            refreshData();
            if (mCalendarDateView != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> refreshCalendarDelayed(), 50);
            }
        }

    }



    /**
     * 刷新日历显示
     */
    public final void refreshCalendarDelayed() {
        // Same redraw as refreshCalendarSelection, used as the delayed step after onResume.
        if (mCalendarDateView != null) {
            mCalendarDateView.refreshAt(1, selectedDate);
        }

    }

    /**
     * Asks for confirmation with the demo exit text and runs logout only when it is confirmed.
     */
    private void showExitDialog(View v) {
        DialogUtils.showConfirmDialog(getContext(),
                this.getResources().getString(R.string.tip_exit_demo),
                () -> logout());
    }

    private void onBackToCurrentClick(View v) {
        // Greys and disables the back-to-today text right away, before the calendar moves; the
        // later updateCalendarDate call sets its final state.
        tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
        DialogUtils.disableTextView(tv_back_current);
        mCalendarDateView.refreshToday(1);
    }



    /**
     * Hides the keyboard, then opens the picker preset to currentDate.
     */
    private void onMonthPickClick(View v) {
        hideSoftInput();
        datePicker.setDate(currentDate);
        datePicker.show("选择款项数据月份", (date, view) -> onMonthPicked(date, view));
    }

    /**
     * Moves the screen to the picked date: updates the month title, reloads data, re-renders the
     * calendar at that date and updates the buttons. Any exception is shown as a toast rather than
     * thrown.
     */
    public final void onMonthPicked(Date date, View v) {
        try {
            currentDate = date;
            updateMonthTitle();
            refreshData();
            mCalendarDateView.refreshAt(1, currentDate);
            updateCalendarDate(currentDate);
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }
    }

    private void refreshData() {
        requestDataForDate();
    }

    public final void requestDataForDate() {
        // Does nothing until the presenter has been injected. Summary and grid are both requested
        // for the same yyyy-MM-dd string.
        if(mPresenter!=null){
            mPresenter.loadSummary(DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
            mPresenter.loadReceiveGrid(DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
        }


    }

    public void showGuide(boolean show) {
        if(show){
            // The flag is written one second later on the main thread, not at once.
            new Handler(Looper.getMainLooper()).postDelayed(() -> markGuideShown(), 1000);
        }
    }

    public final void markGuideShown() {
        PrefsUtils.putBoolean("TRANS_HAS_SHOWN", true);
    }



    private void logout() {
        AppContext.getInstance().bindContext(this.getContext());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings, so bound view fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive;
    }

    /**
     * A null date is treated as now. Both flags start as past-or-today with the contract button
     * enabled. If the date is today, the back-to-today text is disabled. Otherwise it is enabled,
     * and a later year, a later month in the same year, or a later day in the same month disables
     * the contract button and clears isPastOrToday. For example, tomorrow in the same month fails
     * both year and month tests but passes the day test, so it is blocked.
     */
    public final void updateCalendarDate(Date date) {
        try{
            if(date==null){
                Logger.debug("date--为空");
                date=new Date();
            }
            Logger.debug("date--不为空");




            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            Calendar today=Calendar.getInstance();

            //1.验证日期是否大于今日，不能创建未来的收入安排
            isPastOrToday = true;
            setContractButtonEnabled(true);

            //判断日历日期是否为当日
            if(calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    calendar.get(Calendar.DATE) == today.get(Calendar.DATE)){
                setBackToCurrentEnabled(false);
            }else{
                setBackToCurrentEnabled(true);
                //日历日期为未来日期，设置按钮不可用
                if(calendar.get(Calendar.YEAR) > today.get(Calendar.YEAR)
                        || (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) > today.get(Calendar.MONTH))
                        || (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && calendar.get(Calendar.DATE) > today.get(Calendar.DATE))){
                    setContractButtonEnabled(false);
                    isPastOrToday = false;
                }
            }
        }catch (Exception e){
            Logger.error(e.getMessage(), e);
        }

        // Runs after the try block even if the date checks threw, so the receiver button is always
        // recomputed.
        onPermitted();
    }

    @Override
    public void onPermitted() {
        setReceiverButtonEnabled(isReceiverAddValid() && isPastOrToday);
    }


    /**
     * Checks run in order and the first match returns true: getIsAuth returns 0; the user id
     * equals the admin user id; the role is BOSS; the role is FINCIAL and hasPermission is true.
     * Failing those, isMember decides. A FINCIAL user without permission still passes if isMember
     * is true.
     */
    public final boolean isReceiverAddValid() {
        User user = AppContext.getInstance().getCurrentUser();
        if (user.getIsAuth() == 0) {
            return true;
        }
        if (user.getId() == user.getAdminUserId()) {
            return true;
        }

        User.Role role = User.Role.getRole(user.getRoleId());

        switch (role) {
            case BOSS:
                return true;
            case FINCIAL: {
                if (AppContext.getInstance().hasPermission()) return true;
                break;
            }
        }

        if (AppContext.getInstance().isMember()) {
            return true;
        }
        return false;
    }

    private void setReceiverButtonEnabled(boolean enable) {
        if(btn_add_receiver==null){
            return;
        }

        // Any color filter on the current background is cleared before the new state is applied.
        if(btn_add_receiver.getBackground()!=null){
            btn_add_receiver.getBackground().clearColorFilter();
        }

        btn_add_receiver.setEnabled(enable);
        if(enable){
            DialogUtils.enableButton(btn_add_receiver);
            btn_add_receiver.setBackgroundResource(R.drawable.btn_yellow_stroke);
            btn_add_receiver.setEnabled(true);
            btn_add_receiver.setTextColor(getColor2(com.sylatia.haoxilib.R.color.get_bg));
            DialogUtils.setButtonIcon(getContext(), btn_add_receiver, R.mipmap.btn_record_to);
        }else{
            DialogUtils.disableButton(btn_add_receiver);
            btn_add_receiver.setEnabled(false);
            btn_add_receiver.setTextColor(getColor2(com.sylatia.revenue.R.color.app_grey));
            btn_add_receiver.setBackgroundResource(R.drawable.btn_grey_stroke);
            DialogUtils.setButtonIcon(getContext(), btn_add_receiver, R.mipmap.jidao_grey);
        }
    }

    public final void setBackToCurrentEnabled(Boolean enable) {

        if(tv_back_current==null){
            return;
        }

        // Enabled shows the normal text color. Disabled uses a fixed grey and blocks taps.
        if(enable){
            tv_back_current.setEnabled(true);
            tv_back_current.setTextColor(getColor2(com.sylatia.haoxilib.R.color.text_normal));
            DialogUtils.enableTextView(tv_back_current);
        }else{
            tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
            tv_back_current.setEnabled(false);
            DialogUtils.disableTextView(tv_back_current);
        }
    }

    public final void setContractButtonEnabled(boolean enable) {

        //设置计划按钮生效
        if(btn_add_contract==null){
            return;
        }

        // The enabled flag is set first. Each branch then swaps the background, icon and text
        // color to match.
        btn_add_contract.setEnabled(enable);
        if(btn_add_contract.getBackground()!=null){
            btn_add_contract.getBackground().clearColorFilter();
        }
        if(enable){
            btn_add_contract.setBackgroundResource(R.drawable.btn_green_stroke);
            DialogUtils.enableButton(btn_add_contract);
            DialogUtils.setButtonIcon(getContext(), btn_add_contract, R.mipmap.btn_record_get);
            btn_add_contract.setTextColor(getColor2(com.sylatia.haoxilib.R.color.point_blue));
        }else{
            DialogUtils.enableButton(btn_add_contract);
            btn_add_contract.setTextColor(getColor2(com.sylatia.revenue.R.color.app_grey));
            btn_add_contract.setBackgroundResource(R.drawable.btn_grey_stroke);
            DialogUtils.setButtonIcon(getContext(), btn_add_contract, R.mipmap.jiying_grey);
            DialogUtils.disableButton(btn_add_contract);
        }
    }






    @Subscribe
    public  void onEventMainThread(MessageEvent event){
        // Events that arrive while the fragment is not attached are ignored.
        if (!isAdded()){
            return;
        }
        try {
            // Every event refreshes the title bar, even one with no message.
            this.updateTitleBar(getView());
            if (event == null) {
                return;
            }

            if (event.getMessage() == null) {
                return;
            }

            // The message's what field picks the action; codes not listed only get the title
            // refresh above.
            int code = event.getMessage().what;

            switch (code) {
                case 1:
                    // Codes 1 and 2198 both schedule a calendar redraw 50 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> refreshCalendarSelection(), 50);
                    break;
                case 2198:
                    new Handler(Looper.getMainLooper()).postDelayed(() -> refreshCalendarSelection(), 50);
                    break;

            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView, then has the presenter dismiss any loading
        // indicator.
        EventBus.getDefault().unregister(this);
        mPresenter.dismissLoading();
    }


}
