/*
 * Shows amounts for one day, month or year, with a tab strip of periods and three figures for the
 * chosen period. One Calendar holds the selected date: tab selection moves it, and fetchReportData
 * reads it to ask the presenter for the current report type's entries. showReportItems rebuilds
 * the tabs from a result list, picks the tab that matches the calendar, then attaches the tab
 * listener and refreshes the view. reportItems and selectedTabIndex must stay in step, because
 * updateReportView reads the item at that index.
 */
package com.sylatia.revenue.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import app.contract.ChartEntryContract.ChartEntry;
import app.contract.ChartEntryContract.ChartEntryRepository;
import app.contract.ChartEntryContract.ChartEntryView;
import app.dagger.provider.CyclicReportModule;
import app.di.DaggerCyclicReportComponent;
import app.share.ActivityResolver;
import app.util.StringUtils;
import app.di2.AppComponent;
import com.bigkoo.pickerview.OptionsPickerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 报表类统计页面[日报/月报/年报]
 */
public class CyclicReportActivity extends MvpAppBaseActivity<ChartEntryRepository> implements ChartEntryView {
    @BindView(R.id.ivbtn_left)
    Button btnLeft;
    @BindView(R.id.cyclic_tab_layout)
    TabLayout tabLayoutCyclic;
    @BindView(R.id.fee_new_added)
    TextView tvFeeAdded; // 新增费用
    @BindView(R.id.fee_received)
    TextView tvFeeReceived; // 已收款
    @BindView(R.id.fee_paid)
    TextView tvFeePaid; // 已付款
    @BindView(R.id.ib_type_select)
    ImageButton ibTypeSelect;  // 统计类型标示
    @BindView(R.id.imgIndicator)
    ImageView imgIndicator;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_selected_cyclic)
    TextView tvSelectedCyclic; // 当前选中项
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 当前统计类型
     */
    public @CyclicReportType
    int reportType;
    /**
     * 当前选择项全局索引
     */
    public int selectedTabIndex;
    // 当前年月日
    public Calendar calendar;
    // 每一种统计项子元素
    public ArrayList<ChartEntry> reportItems;
    /**
     * The order matches TYPE_DAY, TYPE_MONTH and TYPE_YEAR, so a type value indexes its title and
     * a picker row maps straight back to a type.
     */
    public String[] tabTitles = new String[]{"日报", "月报", "年报"};
    /**
     * 统计类型
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_YEAR = 2;

    /**
     * Retained only in source, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CyclicReportType {
    }

    public View.OnClickListener typeSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            // The picker takes a list, so the title array is copied into one.
            ArrayList<String> tempTypes = new ArrayList<String>();
            for (String str : tabTitles) {
                tempTypes.add(str);
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the chosen row index; for example, picking row 2 sets TYPE_YEAR,
                    // and entries are then fetched for the same calendar date.
                    setReportType(options1);
                    fetchReportData();
                }
            }).setTitleText("请选择报表类型").build();
            // Preselects the row of the current type, since rows follow the type values.
            pvOptions.setSelectOptions(reportType);
            pvOptions.setPicker(tempTypes);
            pvOptions.show();
        }
    };
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab text holds the period number: a day of the month, a month from 1 to 12, or a
            // four-digit year, matching the comparisons made in showReportItems.
            int currentTag = StringUtils.toInt(tab.getText());
            switch (reportType) {
                // 日
                case TYPE_DAY:
                    // For a day report only the day changes; the year and month stay the same.
                    calendar.set(Calendar.DAY_OF_MONTH, currentTag);
                    break;
                // 月
                case TYPE_MONTH:
                    // Moving to day 1 before the month changes stops a lenient Calendar from
                    // rolling over. For example, from January 31, choosing tab 2 in a non-leap
                    // year first gives February 1, and the day is then clamped to min(31, 28) =
                    // 28.
                    int keptDay = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    // The tab value is 1-based and Calendar.MONTH is 0-based, so tab 2 sets 1.
                    calendar.set(Calendar.MONTH, currentTag - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(keptDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    break;
                // 年
                case TYPE_YEAR:
                    calendar.set(Calendar.YEAR, currentTag);
                    break;
            }
            // A tab's position equals its index into reportItems, because showReportItems adds the
            // tabs in list order.
            selectedTabIndex = tab.getPosition(); //全局索引
            updateReportView();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    public void setReportType(@CyclicReportType int type) {
        reportType = type;
    }

    @Override
    public void onDataLoaded(ChartEntryRepository presenter) {
        // Replaces the injected presenter with the one passed in; fetchReportData uses whichever
        // presenter is current.
        this.presenter = presenter;
    }

    @Override
    public void initData() {
        // 设置统计数据
        fetchReportData();
    }

    /**
     * 获取上下文
     */
    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.bind, because bind searches it for the
        // annotated ids.
        setContentView(R.layout.activity_cyclic_report);
        setHeaderTitle(tabTitles[TYPE_MONTH]);
        ButterKnife.bind(this);
        // The page starts on today's date with the monthly report.
        calendar = Calendar.getInstance();
        reportType = TYPE_MONTH;
        setReportType(TYPE_MONTH);
    }

    @Override
    public void initListeners() {
        // 用户选择数据统计类型
        ibTypeSelect.setOnClickListener(typeSelectListener);
        // The type icon and the title both open the same picker.
        tvTitle.setOnClickListener(typeSelectListener);
    }

    @Override
    public void showToast(String msg) {
    }



    @Override
    public void showToasts(String... msgs) {
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void showReportItems(ArrayList<ChartEntry> result) {
        reportItems = result;
        // Tabs are removed and listeners cleared before the rebuild, so adding and selecting tabs
        // here does not fire onTabSelected, which would move the calendar and redraw partway
        // through.
        tabLayoutCyclic.removeAllTabs(); // 清空上次所有标签
        // 添加所有可用标签
        tabLayoutCyclic.clearOnTabSelectedListeners();
        for (ChartEntry item : reportItems) {
            TabLayout.Tab tab = tabLayoutCyclic.newTab().setText(item.getName());
            switch (reportType) {
                case CyclicReportActivity.TYPE_YEAR:
                    // A tab is added as selected when its number equals the calendar's year; the
                    // month case adds 1 to Calendar.MONTH, and the day case compares against the
                    // day of the month.
                    if (StringUtils.toInt(item.getName()) == calendar.get(Calendar.YEAR)) {
                        // 获取当前年信息
                        tab.select();
                        selectedTabIndex = reportItems.indexOf(item);
                        tabLayoutCyclic.addTab(tab, true);
                    } else {
                        // 非当前年
                        tabLayoutCyclic.addTab(tab, false);
                    }
                    break;
                case CyclicReportActivity.TYPE_MONTH:
                    if (StringUtils.toInt(item.getName()) == calendar.get(Calendar.MONTH) + 1) {
                        // 当前月
                        tab.select();
                        selectedTabIndex = reportItems.indexOf(item);
                        tabLayoutCyclic.addTab(tab, true);
                    } else {
                        tabLayoutCyclic.addTab(tab, false);
                    }
                    break;
                case CyclicReportActivity.TYPE_DAY:
                    if (StringUtils.toInt(item.getName()) == calendar.get(Calendar.DATE)) {
                        // 当前天
                        tab.select();
                        selectedTabIndex = reportItems.indexOf(item);
                        tabLayoutCyclic.addTab(tab, true);
                    } else {
                        tabLayoutCyclic.addTab(tab, false);
                    }
                    break;
            }

        }
        tabLayoutCyclic.setTabGravity(1);
        // With no items there is nothing to select or show; the tab listener stays detached and
        // the figures keep their previous text.
        if (reportItems.isEmpty())
            return;
        // If no tab matched the calendar, selectedTabIndex keeps its earlier value, which may be
        // past the end of this list; for example, 20 from a day list against 12 month items falls
        // back to 0.
        if (selectedTabIndex >= reportItems.size())
            selectedTabIndex = 0;
        // The tab is scrolled to and selected before the listener is added, so this selection also
        // does not reach onTabSelected.
        tabLayoutCyclic.setScrollPosition(selectedTabIndex, 0, true);
        TabLayout.Tab selectedTab = tabLayoutCyclic.getTabAt(selectedTabIndex);
        selectedTab.select(); // 默认选中当前值
        // 切换布局管理事件派发
        tabLayoutCyclic.addOnTabSelectedListener(tabSelectedListener);
        // 更新统计视图
        updateReportView();
        // 延时执行
        tabLayoutCyclic.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that the scroll runs after the new tabs have been laid out; the offset
                // comes from calcScrollOffset, not from measured tab widths.
                tabLayoutCyclic.smoothScrollTo(calcScrollOffset(selectedTabIndex), 0);
            }
        });
    }

    public final int calcScrollOffset(int selectedTabIndex) {
        // Each step of the index adds 100 pixels: index 0 gives 100 and index 4 gives 500.
        return (selectedTabIndex + 1) * 100;
    }

    /**
     * 更新统计视图信息
     */
    public final void updateReportView() {
        // 新增费用
        tvFeeAdded.setText(StringUtils.formatAmount(reportItems.get(selectedTabIndex).getAmountA()));
        // 已收款
        tvFeeReceived.setText(StringUtils.formatAmount(reportItems.get(selectedTabIndex).getAmountB()));
        // 已付款
        tvFeePaid.setText(StringUtils.formatAmount(reportItems.get(selectedTabIndex).getAmountC()));
        // 更新tab标签[按格式化时间显示]
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added for display.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // The header, the indicator icon and text, and the date label all follow the report type;
        // the date is zero-padded, so year 987 and month 3 show as 0987-03.
        switch (reportType) {
            case CyclicReportActivity.TYPE_YEAR:
                setHeaderTitle(tabTitles[TYPE_YEAR]);
                imgIndicator.setBackgroundResource(R.mipmap.nian);
                tvIndicator.setText(tabTitles[TYPE_YEAR]);
                tvSelectedCyclic.setText(String.format("%04d", year));
                break;
            case CyclicReportActivity.TYPE_MONTH:
                setHeaderTitle(tabTitles[TYPE_MONTH]);
                imgIndicator.setBackgroundResource(R.mipmap.yue);
                tvIndicator.setText(tabTitles[TYPE_MONTH]);
                tvSelectedCyclic.setText(String.format("%04d-%02d", year, month));
                break;
            case CyclicReportActivity.TYPE_DAY:
                setHeaderTitle(tabTitles[TYPE_DAY]);
                tvIndicator.setText(tabTitles[TYPE_DAY]);
                imgIndicator.setBackgroundResource(R.mipmap.ribao);
                tvSelectedCyclic.setText(String.format("%04d-%02d-%02d", year, month, day));
                break;
        }
    }

    @Override
    public void refreshView() {
    }

    /**
     * Creates the calendar if needed, because the picker may call this before initViews has set it.
     */
    public final void fetchReportData() {
        if (calendar == null)
            calendar = Calendar.getInstance();
        // The month is passed 1-based; the day is used only by the daily query.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        switch (reportType) {
            case TYPE_YEAR:
                // The result is only stored here; the tabs and figures are rebuilt when
                // showReportItems receives a list.
                reportItems = presenter.getYearlyEntries(year);
                break;
            case TYPE_MONTH:
                reportItems = presenter.getMonthlyEntries(year, month);
                break;
            case TYPE_DAY:
                reportItems = presenter.getDailyEntries(year, month, day);
                break;
        }
    }

    /**
     * Builds the report component on top of the app component and injects this activity; the
     * module is given the activity itself.
     */
    @Override
    public void setupComponent(AppComponent appComponent) {
        // 依赖主统计模块
        DaggerCyclicReportComponent.builder()
                .appComponent(appComponent)
                .cyclicReportModule(new CyclicReportModule(this))
                .build()
                .inject(this);
    }
}
