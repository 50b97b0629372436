/*
 * Lists receivable plans in a refreshable list for a day read from the launching Intent, with a
 * picker that switches between a this-month range and a next-seven-days range. initViews reads the
 * Intent's action, type, DATE_DAY and title, binds the views and hides the range row where it does
 * not apply, while initListeners wires the picker and creates the presenter. Every load goes
 * through presenter.loadPlans with dateDay, a flag that is true only for the seven-day range, and
 * the filter type. showPlanList passes results to the base list, and onResume reloads, so
 * calendar, rangeOptions and presenter must be set before the activity resumes.
 */
package com.sylatia.revenue.ui.huikuan;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ToggleSelectAdapter;
import com.sylatia.revenue.contract.presenter.HuiKuanPresenter;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;

import app.contract.HuiKuanContract;
import app.share.ActivityResolver;
import app.util.StringUtils;
import app.util.ClickableContractSpan;
import app.util2.DateUtils;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.ui.DividerItemDecoration;

/**
 * <p>回款计划</p>
 */

public class HuiKuanPlanActivity extends BaseSwipeRefreshActivity implements HuiKuanContract.View {
    /**
     * Row that opens the range picker; initViews hides it for other months and some filter types.
     */
    @BindView(R.id.rl_select_date_range)
    RelativeLayout rl_select_date_range;
    /**
     * Shows the chosen range label; its tag holds rangeIndex, which the picker reads back as its
     * preselected row.
     */
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Built in initListeners and replaceable through onDataLoaded; everything except setPageIndex
     * calls it without a null check, so it must be assigned first.
     */
    public HuiKuanContract.Presenter presenter;
    /**
     * Day string passed to loadPlans; it starts as the DATE_DAY extra and applyActivityDate
     * rewrites it in yyyy-MM-dd form.
     */
    public String dateDay;
    /**
     * Shared calendar: initViews compares it, still at the current time, against DATE_DAY, and
     * applyActivityDate later overwrites it with the date being loaded.
     */
    public Calendar calendar;
    /**
     * Holds two labels after initViews, "本月" at index 0 and "未来7天" at index 1; rangeIndex must stay
     * within this list.
     */
    public ArrayList<String> rangeOptions = new ArrayList();
    /**
     * Index into rangeOptions picked by the user, 0 for this month and 1 for the next seven days;
     * it starts at 0.
     */
    public int rangeIndex;
    /**
     * Base date for applyActivityDate, parsed from DATE_DAY and replaced with the current time
     * whenever a range is picked.
     */
    public Date selectedDate;
    /**
     * Intent action read in initViews; it chooses the no-data view and the empty text.
     */
    public String action;
    /**
     * Filter type from the type extra, 0 when absent; it goes into every load and decides how
     * onResume reloads.
     */
    public int type;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hui_kuan_plan;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new ToggleSelectAdapter(this);
    }

    @Override
    public void showPlanList(List<ReceiverPlanBean> result) {
        refreshData(result);
    }

    @Override
    public void setPageIndex(int mPageIndex) {
        // Loads with the seven-day flag fixed at false whatever rangeIndex is, and only once a
        // presenter exists.
        super.setPageIndex(mPageIndex);
        if (presenter != null) {
            presenter.loadPlans(dateDay, false, type);
        }
    }

    @Override
    public void initListeners() {
        rl_select_date_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the last chosen index from the label's tag so the picker opens on that
                // row.
                int lastSelected = StringUtils.toInt(tv_text.getTag());
                OptionsPickerView dialogBuilder = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the row chosen in rangeOptions; with a single-column picker
                        // the other option indexes are not read.
                        rangeIndex = options1;
                        // Because selectedDate is reset here, a picked range is counted from now
                        // rather than from DATE_DAY.
                        selectedDate = new Date();
                        applyActivityDate(selectedDate);
                    }
                }).setTitleText("选择时间")
                        .build();
                dialogBuilder.setSelectOptions(lastSelected);
                dialogBuilder.setPicker(rangeOptions);
                dialogBuilder.show();
            }
        });
        presenter = new HuiKuanPresenter(this);
    }

    @Override
    public void setEmptyText(int emptyText) {
        // Only the ACTION_TO_OUT action sets an empty message, using msg_no_out_date in place of
        // emptyText; for any other action this call changes nothing.
        if ("ACTION_TO_OUT".equals(action)) {
            super.setEmptyText(R.string.msg_no_out_date);
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public View createNoDataView() {
        // The ACTION_TO_RECEIVE action keeps the base no-data view; every other action gets the
        // custom view built below.
        if ("ACTION_TO_RECEIVE".equals(action)) {
            return super.createNoDataView();
        }

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_contract, null);
        ImageView img = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ImageView img2 = (ImageView) emptyView.findViewById(R.id.iv_empty2);
        img2.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        TextView emptySubtitle = (TextView) emptyView.findViewById(R.id.tv_text);
        img.setImageResource(R.mipmap.no_data);
        // preContent is 7 characters including the newline, so offset 9 skips "快去" and offset 15
        // ends just after the closing bracket.
        String preContent = "咦~无数据?\n";
        String showContent = "快去『合同列表』添加回款计划吧~";
        SpannableString content = new SpannableString(preContent + showContent);

        // clickable range covers "『合同列表』"
        content.setSpan(new ClickableContractSpan(preContent + showContent) {

            @Override
            public void onClick(View view) {
                NavigationUtil.openUnfinishedRecords(activity);
            }
        }, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptySubtitle.setText(content);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpan; without it the
        // link does not respond.
        emptySubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        return emptyView;
    }

    @Override
    public void setupDivider(boolean showCap) {
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_bg_2);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                divider));
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void initViews() {
        // Read before setupContentView so createNoDataView and setEmptyText can already see the
        // action.
        action = getIntent().getAction();
        setupContentView();
        setTitleAndLeftButton(R.string.title_to_received_curr_month);
        // Binding follows setupContentView, so rl_select_date_range and tv_text are usable only from
        // here on.
        ButterKnife.bind(this);
        calendar = Calendar.getInstance();
        type = getIntent().getIntExtra("type", 0);
        dateDay = getIntent().getStringExtra("DATE_DAY");
        selectedDate = DateUtils.parseDate(dateDay);
        String customTitle = getIntent().getStringExtra("title");
        // This local shadows the action field: it holds the ACTION_DO extra, not the Intent
        // action, and only the value "total" changes anything.
        String action = getIntent().getStringExtra("ACTION_DO");
        // A non-blank title extra wins, so the "total" branch, which also hides the range row,
        // runs only when no title is given.
        if (StringUtils.notBlank(customTitle)) {
            setHeaderTitle(customTitle);
        } else if ("total".equals(action)) {
            setHeaderTitle("待收款（不含逾期）");
            rl_select_date_range.setVisibility(View.GONE);
        }
        recyclerView.setLoadingMoreEnabled(false);
        Date date = DateUtils.parseDate(dateDay);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The range row is kept only for the current month; a DATE_DAY in the same month of
        // another year differs in YEAR and still hides it.
        if (c.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) || c.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
            rl_select_date_range.setVisibility(View.GONE);
        }

        // The all-overdue and not-overdue-plan filters also hide the row, so for them rangeIndex
        // cannot be changed and stays 0.
        if (type == ReceiverPlanEnum.FILTER_TYPE_ALL_OVER_DUE.getValue()) {
            rl_select_date_range.setVisibility(View.GONE);
        }

        if (type == ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()) {
            rl_select_date_range.setVisibility(View.GONE);
        }
        // Cleared first so repeated initViews calls do not add the labels twice.
        rangeOptions.clear();
        rangeOptions.add("本月");
        rangeOptions.add("未来7天");
    }

    @Override
    public void showToasts(String... message) {
        // Ends the pull-to-refresh state; the messages themselves are not shown.
        finishRefresh();
    }

    @Override
    public void onDataLoaded(Object presenter) {
        // Replaces the presenter made in initListeners; the cast throws ClassCastException if the
        // object is not a HuiKuanContract.Presenter.
        this.presenter = (HuiKuanContract.Presenter) presenter;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the plans for the current day, range and type.
        presenter.loadPlans(dateDay, rangeIndex == 1, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every type except the not-overdue-plan filter reloads through applyActivityDate with
        // selectedDate and the current rangeIndex; that filter reloads through setPageIndex, which
        // always sends the seven-day flag as false.
        if (type != ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()) {
            applyActivityDate(selectedDate);
        } else {
            setPageIndex(type);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // position indexes the adapter's current data list, whose items are ReceiverPlanBean.
        ReceiverPlanBean bean = (ReceiverPlanBean) adapter.getDataList().get(position);
        NavigationUtil.openContractDetail(activity, bean.getContractId());
    }

    @Override
    public void refreshView() {
        initData();
    }

    @Override
    public void showEmptyState() {
        showPlanList(null);
    }

    /**
     * Shows the chosen range label, stores its index as the tag, and loads plans for the resulting
     * day with the intent's filter type.
     */
    public final void applyActivityDate(Date date) {
        // rangeIndex must be 0 or 1 here, or get throws IndexOutOfBoundsException.
        tv_text.setText(rangeOptions.get(rangeIndex));
        tv_text.setTag(rangeIndex);
        calendar.setTime(date);
        if (rangeIndex == 1) {
            // Example: from day 28 of a 30-day month, adding 7 rolls the calendar to day 5 of the
            // next month before it is formatted.
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            dateDay = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            presenter.loadPlans(dateDay, true, type);
        } else {
            // The this-month range sends the date itself with the flag false.
            dateDay = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            presenter.loadPlans(dateDay, false, type);
        }
    }
}
