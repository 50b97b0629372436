/*
 * Drives the home screen for receivables: a greeting, four money totals, a month calendar with a
 * list under it, and buttons that open other screens. onViewCreated sets today as selectedDate and
 * dateOfFirstDay, creates a ReceivablesPresenter bound to this view and starts the calendar.
 * Calendar page changes, month-picker choices, onResume and HomeEvent posts all end in initData,
 * which rewrites the greeting and calls the presenter with selectedDate. The contract's show*
 * callbacks then format totals into the text views. setTrans removes and optionally re-shows a
 * guide overlay. EventBus registration spans onViewCreated to onDestroyView.
 */
package com.sylatia.jihetong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.config.HomeEvent;
import com.sylatia.jihetong.contract.ReceivablesContract;
import com.sylatia.jihetong.contract.presenter.ReceivablesPresenter;
import com.sylatia.jihetong.entity.RecordEntity;
import com.sylatia.jihetong.ui.ContainerViewActivity;
import com.sylatia.jihetong.ui.base.AppBaseFragment;
import com.sylatia.jihetong.ui.contracts.EditContractActivity;
import com.sylatia.jihetong.utils.CalendarUtils;
import com.sylatia.jihetong.utils.DateSelectPicker;
import com.sylatia.jihetong.utils.Storage;
import com.sylatia.jihetong.widget.MyListView;
import com.sylatia.jihetong.widget.calendarview.CalendarBean;
import com.sylatia.jihetong.widget.calendarview.CalendarDataView;
import com.sylatia.jihetong.widget.calendarview.MyCalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopLeftPosCallback;
import zhy.com.highlight.shape.OvelLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class HomeFragment extends AppBaseFragment implements ReceivablesContract.View {


    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_toreceived)
    LinearLayout ll_toreceived;
    @BindView(R.id.ll_added)
    LinearLayout ll_added;
    @BindView(R.id.tv_toreceived)
    TextView tv_toreceived;
    @BindView(R.id.tv_currmonth_add)
    TextView tv_currmonth_add;
    @BindView(R.id.tv_currmonth_get)
    TextView tv_currmonth_get;
    @BindView(R.id.tv_history_toreceived)
    TextView tv_history_toreceived;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;
    @BindView(R.id.mCalendarDateView)
    MyCalendarView mCalendarDateView;
    @BindView(R.id.tv_big_month)
    TextView tv_big_month;
    @BindView(R.id.mListView)
    MyListView mListView;
    @BindView(R.id.ll_recoving)
    LinearLayout ll_recoving;
    @BindView(R.id.btn_add_receive)
    Button btn_add_receive;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * A "yyyy-MM-dd" string. It is set to today at start, to the first day of a newly shown month
     * on page change, and to the tapped day on a calendar click. It is sent as the date extra of
     * the two add buttons.
     */
    private String dateOfFirstDay;

    /**
     * Created in onViewCreated and replaceable through setPresenter. initData dereferences it, so
     * initData must not run before onViewCreated.
     */
    private ReceivablesContract.Presenter mPresenter;

    /**
     * The last tapped calendar day. It stays null until the first tap, and that null is what
     * onResume and HomeEvent pass to refreshData.
     */
    private Date clickedDate;
    /**
     * The month whose totals are requested and shown in the header. A tap on a day does not change
     * it.
     */
    private Date selectedDate;
    /**
     * Pads to two digits for the date strings built by hand: 7 gives "07" and 12 gives "12".
     */
    private String getDisPlayNumber(int number) {
        return (number < 10 ? ("0" + number) : ("" + number));
    }

    @Override
    protected void initView(View view, final Bundle savedInstanceState) {
        // Binding has to come first, because every line below reads the bound fields.
        ButterKnife.bind(this, view);
        mListView.setFocusable(false);
        // Passes the list to the calendar.
        mCalendarDateView.setListView(mListView);
        addEvent(view);
    }

    private void addEvent(View view) {
        mCalendarDateView.setOnItemClickListener(new CalendarDataView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion, CalendarBean bean) {
                // CalendarBean months are 1-based while Calendar.MONTH is 0-based. For example,
                // moth 3 sets MONTH 2, which is March.
                if (bean != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, bean.year);
                    calendar.set(Calendar.MONTH, bean.moth - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, bean.day);
                    // Only dateOfFirstDay and clickedDate change here. selectedDate stays put, so
                    // the totals keep following the month that was paged to.
                    dateOfFirstDay = CalendarUtils.getDayStr(calendar.getTime(),"yyyy-MM-dd");
                    clickedDate = calendar.getTime();
                }
            }
        });


        mCalendarDateView.setOnPageChangedListener(new MyCalendarView.OnPageChangedListener() {
            @Override
            public void onPageChanged(CalendarBean bean, int cellHeight) {
                // Example: year Y, moth 3, day 5 gives the header "Y年 03月", the big month "3" and
                // dateOfFirstDay "Y-03-05". That string is parsed into selectedDate, and initData
                // then reloads the totals for that month.
                if(bean !=null)
                {
                    tv_month.setText(bean.year + "年 " + getDisPlayNumber(bean.moth) + "月");
                    tv_big_month.setText("" + bean.moth);
                    dateOfFirstDay = bean.year+"-"+getDisPlayNumber(bean.moth)+"-"+getDisPlayNumber(bean.day);
                    selectedDate = CalendarUtils.getDay(dateOfFirstDay);
                    initData();
                }
                // A cellHeight of 0 leaves the calendar height unchanged. Otherwise the height
                // becomes 20dp plus cellHeight pixels. On a screen where 20dp is 40px, a
                // cellHeight of 300 gives 340px.
                if (cellHeight != 0) {
                    ViewGroup.LayoutParams params = rl_calendar.getLayoutParams();
                    params.height = DisplayUtil.dip2px(getMyActivity(),20) + cellHeight;
                    rl_calendar.setLayoutParams(params);
                }
            }
        });

        view.findViewById(R.id.tv_back_current).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarDateView.moveToCurrentMonth();
            }
        });

        view.findViewById(R.id.tv_month).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on selectedDate. A pick updates the header first, then requests
                // data and moves the calendar to the chosen month.
                hideSoftInput();
                DateSelectPicker pickerView = new DateSelectPicker(getMActivity());
                pickerView.setSelectedDate(selectedDate);
                pickerView.showMonth(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedDate = date;
                        setHeadDateView();
                        initData();
                        mCalendarDateView.refreshData(selectedDate);
                    }
                }, null, new Date());
            }
        });


        // Each of these four rows opens ContainerViewActivity, and the action string picks what it
        // shows. Only the two current-month rows pass selectedDate as DATE_DAY, so those lists
        // follow the month on screen.
        view.findViewById(R.id.ll_toreceived).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                intent.setAction("ACTION_RECORD_RECEIVABLE");
                intent.putExtra("ACTION_DO", "ACTION_WATCH");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_added).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                intent.setAction("ACTION_RECORD_RECEIVABLE");
                intent.putExtra("DATE_DAY", CalendarUtils.getDayStr(selectedDate,"yyyy-MM-dd"));
                intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_ADDED");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_currmonth_get).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                intent.setAction("ACTION_MINE");
                intent.putExtra("DATE_DAY", CalendarUtils.getDayStr(selectedDate,"yyyy-MM-dd"));
                intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_history).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                intent.setAction("ACTION_MINE");
                startActivity(intent);
            }
        });

        // Passes dateOfFirstDay under the key DATA_TO_DAY. This is a different key from the
        // DATE_DAY used by the rows above and by btn_add_receive.
        view.findViewById(R.id.btn_add_contract).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                intent.setAction("ACTION_IN_ACCOUNT");
                intent.putExtra("ACTION_DO", "ACTION_ADD");
                intent.putExtra("DATA_TO_DAY", dateOfFirstDay);
                startActivity(intent);
            }
        });
        // Opens the contract editor instead of ContainerViewActivity, with "ACTION_DO" as the
        // intent action and dateOfFirstDay as DATE_DAY.
        view.findViewById(R.id.btn_add_receive).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), EditContractActivity.class);
                intent.setAction("ACTION_DO");
                intent.putExtra("DATE_DAY", dateOfFirstDay);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This registration is paired with unregister in onDestroyView, so a recreated view
        // registers again.
        EventBus.getDefault().register(this);
        // A double tap on the header scrolls the page back to the top.
        initHeader(view, R.string.title_home, false, new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                mScrollView.scrollTo(0, 0);
            }
        });


        // The presenter receives this view, and its results come back through the show* callbacks.
        mPresenter = new ReceivablesPresenter(this);

        // Today seeds both date fields so the header and the add buttons have a value before any
        // page change arrives.
        selectedDate= new Date();
        dateOfFirstDay = CalendarUtils.getDayStr(selectedDate,"yyyy-MM-dd");
        setHeadDateView();

        mCalendarDateView.initData();

    }

    /**
     * Kept so that setTrans can remove the current overlay before it shows a new one.
     */
    private HighLight mHightLight;

    // Guide overlay; a click on it records that the guide has been shown
    private void showHighlight(){

        // Highlights four controls: the to-receive row with its tip below, the added row, and the
        // two bottom buttons. Each gets its own tip layout, and every offset is given in dp and
        // converted to pixels.
        mHightLight = new HighLight(getMActivity())//
                .addHighLight(R.id.ll_toreceived, R.layout.layout_home_tip_bottom,
                        new OnBottomPosCallback(DisplayUtil.dip2px(getMActivity(),3),DisplayUtil.dip2px(getMActivity(),55)),
                        new OvelLightShape(DisplayUtil.dip2px(getMActivity(),30),DisplayUtil.dip2px(getMActivity(),8), DisplayUtil.dip2px(getMActivity(),3), DisplayUtil.dip2px(getMActivity(),3)))
                .addHighLight(R.id.ll_added, R.layout.layout_home_tip_top,
                        new OnTopLeftPosCallback(DisplayUtil.dip2px(getMActivity(),3),DisplayUtil.dip2px(getMActivity(),55)),
                        new OvelLightShape(DisplayUtil.dip2px(getMActivity(),30),DisplayUtil.dip2px(getMActivity(),8), DisplayUtil.dip2px(getMActivity(),3), DisplayUtil.dip2px(getMActivity(),3)))
                .addHighLight(R.id.btn_add_contract, R.layout.home_bottom_left_tip,
                        new OnTopLeftPosCallback(DisplayUtil.dip2px(getMActivity(),8),DisplayUtil.dip2px(getMActivity(),120)),
                        new RectLightShape() {
                            @Override
                            protected void resetRectF4Shape(RectF viewPosInfoRectF, float dxScale, float dyScale) {
                                // RectF.inset shrinks the rectangle for positive amounts and grows
                                // it for negative ones. dxScale 8 trims 3dp from each side, while
                                // dxScale 0 enlarges each side by 5dp.
                                viewPosInfoRectF.inset(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dxScale - 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dyScale - 5, getResources().getDisplayMetrics()));
                            }
                        })
                .addHighLight(R.id.btn_add_receive, R.layout.home_bottom_right_tip,
                        new OnTopLeftPosCallback(DisplayUtil.dip2px(getMActivity(),8),DisplayUtil.dip2px(getMActivity(),60)),
                        new RectLightShape() {
                            @Override
                            protected void resetRectF4Shape(RectF viewPosInfoRectF, float dxScale, float dyScale) {
                                viewPosInfoRectF.inset(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dxScale - 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dyScale - 5, getResources().getDisplayMetrics()));
                            }
                        })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        // Tapping the overlay records that the guide has been seen, under the key
                        // TRANS_HAS_SHOWN.
                        Storage.saveBoolean("TRANS_HAS_SHOWN",true);
                    }
                });
        mHightLight.show();

    }

    /**
     * Any existing overlay is removed first, so repeated calls never stack overlays. With showed
     * false the method only removes the overlay. new Handler() uses the calling thread's looper,
     * so the caller must run on a looper thread. The overlay is then built 50ms later instead of
     * inline.
     */
    public void setTrans(boolean showed){
        if(mHightLight !=null)
        {
            mHightLight.remove();
        }
        if(showed){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHighlight();
                }
            }, 50);
        }

    }

    private void setHeadDateView() {
        // The picker callback can arrive after the fragment has been detached. Writing to the
        // views is skipped then, and also while no date is set.
        if(!isAdded())
        {
            return;

        }
        if (selectedDate == null) {
            return;
        }
        Calendar start_earlyone = Calendar.getInstance();
        start_earlyone.setTime(selectedDate);
        // Calendar.MONTH is 0-based, so a date in March gives 2 and the big label shows "3".
        tv_big_month.setText("" + (start_earlyone.get(Calendar.MONTH) + 1));
        tv_month.setText(CalendarUtils.getDayStr(selectedDate,"yyyy年 MM月"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;

    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void startProgress(String... msg) {
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void setPresenter(ReceivablesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the reload. refreshData gets the last tapped day, which can
        // still be null.
        if(isVisible())
        {
            initData();
            mCalendarDateView.refreshData(clickedDate);
        }

    }

    /**
     * A logged-in user with a non-empty company name gets that name and "，" before the greeting.
     * Everyone else gets just the CalendarUtils.getDayStr(activity) text followed by "好！".
     */
    private void validateLoginToShowTip() {
        if (AppContext.getInstance().isLogined()) {
            String tipName = "";
            if (!TextUtils.isEmpty(AppContext.getInstance().getLoginUser().getCompanyName())) {
                tipName += (AppContext.getInstance().getLoginUser().getCompanyName() + "，");
            }
            tv_tip.setText(tipName + CalendarUtils.getDayStr(getMActivity()) + "好！");
        } else {
            tv_tip.setText(CalendarUtils.getDayStr(getMActivity()) + "好！");
        }
    }

    private void initData() {
        validateLoginToShowTip();

        // The presenter is always asked for selectedDate in "yyyy-MM-dd" form, not for the tapped
        // day.
        mPresenter.start(CalendarUtils.getDayStr(selectedDate,"yyyy-MM-dd"));

    }

    @Override
    public void showToReceivedFeeTotal(double toReceivedFeeTotal) {
        // Each total goes through String.valueOf(double) before comma insertion, so 1234.5 arrives
        // as "1234.5".
        tv_toreceived.setText(StringUtils.insertComma(String.valueOf(toReceivedFeeTotal), 2));
    }

    @Override
    public void showCurrMonthAddedFee(double currMonthFeeTotal) {
        tv_currmonth_add.setText(StringUtils.insertComma(String.valueOf(currMonthFeeTotal), 2));
    }

    @Override
    public void showCurrMonthReceived(double currReceivedMonthFeeTotal) {
        tv_currmonth_get.setText(StringUtils.insertComma(String.valueOf(currReceivedMonthFeeTotal), 2));
    }

    @Override
    public void showHistoryReceived(double historyFeeTotal) {
        tv_history_toreceived.setText(StringUtils.insertComma(String.valueOf(historyFeeTotal), 2));
    }

    @Override
    public void showCalendarBluePoint(List<RecordEntity> data) {
        if(data != null && data.size() >0) {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so each view instance has exactly one
        // registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(HomeEvent event) {
        // Events without a message are ignored. Any other event reloads the totals and refreshes
        // the calendar around the last tapped day.
        if (event != null && event.getMessage() != null) {
            //update data
            initData();
            mCalendarDateView.refreshData(clickedDate );
        }

    }
}
