/*
 * Shows spending grouped by unit for one month or one year, with a tab pair switching the mode and
 * a date picker choosing the period. Every load goes through presenter.queryPrice with a
 * year-month string or presenter.queryRate with a year string, depending on isYearMode. The
 * presenter answers with a unit list, shown with an extra footer row, and with a total that is
 * written to the header and the adapter. Loads run on each resume, tab click and picker choice,
 * and a PayFlowEvent with what 1 opens the full spending flow list.
 */
package com.sylatia.revenue.ui.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.PayUnitAdapter;
import com.sylatia.revenue.entity.PayUnitEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.DialogUtils;
import app.util.StringUtils;
import app.share.ActivityResolver;
import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;
import app.event.PayFlowEvent;
import app.contract.PayUnitContract;
import app.di2.AppComponent;
import app.di.PayListUnitDaggerComponent;
import app.dagger.provider.PayUnitModule;

import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayListUnitActivity extends MvpAppBaseSwipeRefreshActivity<PayUnitContract.PayUnitPresenter2> implements PayUnitContract.PayUnitView {
    /**
     * Period being viewed; set to now in setupContentView and replaced by each picker choice.
     */
    public Date selectedDate;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_fee_total)
    TextView tv_fee_total;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    /**
     * True selects the yearly query and labels; false the monthly ones.
     */
    public boolean isYearMode;
    public DatePickerHelper datePicker;
    /**
     * Reused on each result: cleared, refilled and closed with one footer item.
     */
    public List<PayUnitEntity> units = new ArrayList<>();
    public double totalFee = 0;
    /**
     * Kept from createAdapter so each total can be pushed into it with setAmount.
     */
    public PayUnitAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_list_unit;
    }

    @Override
    public BaseListAdapter createAdapter() {
        adapter = new PayUnitAdapter(activity);
        return adapter;
    }

    /**
     * pageNo is ignored; the whole period is requested at once, formatted as yyyy in year mode and
     * yyyy-MM in month mode.
     */
    @Override
    public void setPageIndex(int pageNo) {
        if (isYearMode) {
            presenter.queryRate(DateUtils.format(selectedDate, "yyyy"));
        } else
            presenter.queryPrice(DateUtils.format(selectedDate, "yyyy-MM"));
    }

    @Override
    public void initViews() {
        // setupContentView must run first: it sets selectedDate, used below for the label, creates
        // datePicker and registers with EventBus; binding follows so the views exist.
        setupContentView();
        ButterKnife.bind(this);
        isYearMode = false;
        tv_year.setSelected(false);
        tv_month.setSelected(true);
        tv_month.setTextColor(Color.WHITE);
        tv_year.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        tv_year_month.setText(DateUtils.format(selectedDate, "yyyy年MM月"));

    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dismissLoading();
    }

    @Override
    public void setupContentView() {
        super.setupContentView();
        EventBus.getDefault().register(this);
        // The header button opens the pay type settings.
        setHeader(R.string.title_fact_pay_unit, R.string.btn_edit_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.openPayTypeSettings(getActivity());
            }
        });
        selectedDate = new Date();
        datePicker = new DatePickerHelper(this);
    }

    @Override
    public void showToasts(String... messages) {

    }

    @Override
    public void showUnitsList(List<PayUnitEntity> list) {
        units.clear();
        units.addAll(list);
        addFooterItem();
        refreshData(units);
    }

    /**
     * The appended item has view type 2 and no data, so four units from the presenter become five
     * adapter rows with the footer last.
     */
    public final void addFooterItem() {
        PayUnitEntity item = new PayUnitEntity();
        item.setViewType(2);
        units.add(item);
    }

    @Override
    public void showPayUnits(List<PayUnitEntity> payUnits) {
        showUnits(payUnits);
    }

    /**
     * The raw list is handed on unchecked, so its elements must be PayUnitEntity.
     */
    @Override
    public void showReceiveUnits(List list) {
        showUnitsList(list);
    }

    @Override
    public void initListeners() {
    }

    /**
     * The total is kept in totalFee, shown as the running yearly sum and handed to the adapter.
     */
    @Override
    public void showYearTotal(double total) {
        totalFee = total;
        tv_fee_total.setText("当年累计支出：" + StringUtils.formatAmount(total));
        adapter.setAmount(totalFee);
    }

    @Override
    public void showUnits(List<PayUnitEntity> list) {
        units.clear();
        units.addAll(list);
        addFooterItem();
        refreshData(units);
    }

    @Override
    public void showMonthTotal(double total) {
        totalFee = total;
        tv_fee_total.setText("当月支出：" + StringUtils.formatAmount(total));
        adapter.setAmount(totalFee);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onDataLoaded(PayUnitContract.PayUnitPresenter2 presenter) {

    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        PayListUnitDaggerComponent.builder().appComponent(appComponent).payUnitModule(new PayUnitModule(this)).build().inject(this);
    }

    @OnClick(R.id.tv_year)
    public void doYearClick() {
        isYearMode = true;
        tv_year.setSelected(true);
        tv_month.setSelected(false);


        tv_year.setTextColor(Color.WHITE);
        tv_month.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));

        tv_year_month.setText(DateUtils.format(selectedDate, "yyyy年"));
        recyclerView.setLoadingMoreEnabled(false);
        setPageIndex(1);
    }

    @OnClick(R.id.tv_month)
    public void doMonthClick() {
        isYearMode = false;
        tv_year.setSelected(false);
        tv_month.setSelected(true);
        tv_month.setTextColor(Color.WHITE);
        tv_year.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        tv_year_month.setText(DateUtils.format(selectedDate, "yyyy年MM月"));
        setPageIndex(1);
    }

    @OnClick(R.id.tv_year_month)
    public void doSelectDate() {
        // The picker type follows tv_year's selection, which the tab handlers keep in step with
        // isYearMode.
        datePicker.setSelectedDate(selectedDate);
        if (tv_year.isSelected()) {
            datePicker.showYearPicker("选择查询年份", selectedDate, new Date(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedDate = date;
                    tv_year_month.setText(DateUtils.format(selectedDate, "yyyy年"));
                    // Picker callbacks query the presenter directly, using the same formats as
                    // setPageIndex.
                    presenter.queryRate(DateUtils.format(selectedDate, "yyyy"));
                }
            });

        } else {
            datePicker.showMonthPicker("选择查询月份", new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedDate = date;
                    tv_year_month.setText(DateUtils.format(selectedDate, "yyyy年MM月"));
                    presenter.queryPrice(DateUtils.format(selectedDate, "yyyy-MM"));
                }
            });

        }
    }

    @Subscribe
    public void onEventMainThread(PayFlowEvent event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        Message msg = event.getMessage();
        // Only what 1 is handled; other codes are ignored.
        switch (msg.what) {
            case 1:
                openFlowList();
                break;

        }
    }

    public void openFlowList() {
        Bundle args = new Bundle();
        args.putString("title", "全部支出流水");
        // Opens PayListActivity with the ACTION_WATCH_CASH_FLOW action and a title extra for all
        // spending flows.
        DialogUtils.startActivityWithExtras(activity, PayListActivity.class, "ACTION_WATCH_CASH_FLOW", args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also performs the first load and refreshes the data after
        // returning from the type settings or the flow list.
        setPageIndex(1);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
    }
}
