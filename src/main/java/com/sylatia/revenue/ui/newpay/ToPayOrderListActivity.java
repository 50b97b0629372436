/*
 * Shows a searchable list of items to pay, built on a swipe-refresh list base activity with an
 * injected presenter. Every reload goes through setPageIndex, which asks the presenter for orders
 * matching the current search text and the day passed in the intent. Typing, the clear button,
 * resuming, any received MessageEvent and a successful cancellation all restart at page 1. The
 * presenter returns results through showToPayList, which replaces the held list and redraws the
 * adapter. The inner adapter adds per-row clicks: plan rows open their contract, and recorded
 * expenses open their detail or, after confirmation, are cancelled through the presenter.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.contract.ToPayDetailContract.ToPayDetailPresenter2;
import app.contract.ToPayDetailContract.ToPayDetailView;
import app.dagger.provider.ToPayOrderListModule;
import app.di.ToPayOrderListActivityDaggerComponent;
import app.event.MessageEvent;
import app.share.ActivityResolver;
import app.share.ViewCallback;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.ToPayAdapter;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.ToPayEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ToPayOrderListActivity extends MvpAppBaseSwipeRefreshActivity<ToPayDetailPresenter2>
        implements ToPayDetailView {

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.btn_cancle)
    Button btn_cancle;

    /**
     * Copy of the last loaded rows; it is cleared and refilled on each load rather than appended
     * to.
     */
    public List<ToPayEntity> toPayList = new ArrayList<>();
    /**
     * Day filter from the DATE_DAY intent extra, passed unchanged to every load; it is null when
     * the extra is absent.
     */
    public String dayDate;
    public String intentAction;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_order_list;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Uses the inner adapter so rows get the click and swipe-delete handling defined below.
        return new ToPayItemAdapter(this.activity);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setPageIndex(int pageIndex) {
        super.setPageIndex(pageIndex);
        // Loading more is turned off in initViews, so each call reloads the list from the search
        // text and day alone. et_input is read here, so this must not run before ButterKnife.bind.
        presenter.loadOrders(et_input.getText().toString(), dayDate);
    }

    @Override
    public void initListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Whitespace-only text counts as empty and hides the clear button, but the
                // untrimmed text is what setPageIndex sends to the presenter.
                if (StringUtils.notBlank(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                // Each keystroke triggers a fresh load from page 1.
                setPageIndex(1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this button and reloads the
                // unfiltered list.
                et_input.setText("");
                hideKeyboard();
            }
        });
    }

    @Override
    public void setEmptyText(int resId) {
        // Whatever resource is requested, msg_no_to_pay is used, so this screen always shows its
        // own empty message.
        super.setEmptyText(R.string.msg_no_to_pay);
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void setupDivider(boolean hidden) {
        // Forces the divider argument to false whatever the caller passes.
        super.setupDivider(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToasts(String... msg) {
    }

    @Override
    public void initViews() {
        // The action is read before setupContentView(), so it is already set during the list
        // setup.
        intentAction = getIntent().getAction();
        setupContentView();
        // Views are bound after setupContentView(). Code in the list setup cannot use et_input
        // or btn_cancle.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        dayDate = getIntent().getStringExtra("DATE_DAY");
        String title = getIntent().getStringExtra("title");
        // Disables loading more at the end of the list, so the list changes only through page-1
        // reloads.
        recyclerView.setLoadingMoreEnabled(false);
        if (StringUtils.notBlank(title)) {
            setHeaderTitle(title);
        } else {
            setTitleAndLeftButton(R.string.title_currentmonth_topay_order);
        }
        findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
    }

    @Override
    public void setupComponent(app.di2.AppComponent appComponent) {
        // Builds the Dagger component with a module constructed from this activity and injects
        // into it; setPageIndex dereferences presenter, so presenter must be set before the first
        // load.
        ToPayOrderListActivityDaggerComponent.builder()
                .appComponent(appComponent)
                .module(new ToPayOrderListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDataLoaded(ToPayDetailPresenter2 presenter1) {
    }

    @Override
    public void showToPayList(List<ToPayEntity> list) {
        // Clearing and refilling keeps the same list instance that is passed to refreshData; an
        // empty result empties the screen.
        this.toPayList.clear();
        this.toPayList.addAll(list);
        refreshData(toPayList);
    }

    @Override
    public void onCancelSuccess() {
        ToastUtils.show("撤销成功");
        // Asks the application object to refresh, then reloads this list from page 1 so the
        // cancelled row disappears.
        AppContext.getInstance().refreshOnForeground();
        setPageIndex(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator the presenter still shows once the activity is
        // destroyed.
        presenter.dismissLoading();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Any non-null MessageEvent, whatever its content, triggers a reload.
        if (event == null) return;
        setPageIndex(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, including after a detail screen
        // opened from a row is closed.
        setPageIndex(1);
    }

    public class ToPayItemAdapter extends ToPayAdapter {
        public ToPayItemAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder itemHolder, int position) {
            super.onBindViewHolder(itemHolder, position);
            // Reads the row from the activity's adapter data list; a null entry leaves the row
            // with no handlers set here.
            ToPayEntity entity = (ToPayEntity) adapterOf(ToPayOrderListActivity.this)
                    .getDataList()
                    .get(position);
            if (entity == null) return;
            // 1: expend plan, 2: recorded expend
            switch (entity.getType()) {
                case 1:
                    ExpendPlan expendPlan = entity.getExpendPlan();
                    itemHolder.itemView.findViewById(R.id.ll_item)
                            .setOnClickListener(v -> onPlanClick(expendPlan, v));
                    break;
                case 2:
                    Expend expend = entity.getExpend();
                    itemHolder.itemView.findViewById(R.id.ll_item)
                            .setOnClickListener(v -> onExpendClick(expend, v));
                    // Only recorded expenses get a delete handler; plan rows and other types get
                    // no btnDel listener here.
                    itemHolder.itemView.findViewById(R.id.btnDel)
                            .setOnClickListener(v -> confirmCancel(itemHolder, expend, v));
                    break;
            }
        }

        public final void onPlanClick(ExpendPlan expendPlan, View v) {
            // Opens the contract detail using the plan's contract id.
            NavigationUtil.openPactDetail(activityOf(ToPayOrderListActivity.this), expendPlan.getContractId());
        }

        public final void onExpendClick(Expend expend, View v) {
            // Opens the payment detail screen for this expense's guid.
            NavigationUtil.openPaysDetail(ToPayOrderListActivity.this.getActivity(), expend.getGuid());
        }

        public final void confirmCancel(BaseViewHolder itemHolder, Expend expend, View v) {
            // One callback only closes the swiped menu; the other also asks the presenter to
            // delete. The row stays until onCancelSuccess triggers a reload.
            DialogUtils.showConfirmDialog(
                    ToPayOrderListActivity.this.getActivity()
                    , "请确认是否撤销？"
                    , dialog -> closeMenu(itemHolder, dialog)
                    , () -> cancelExpend(itemHolder, expend)
            );
        }

        /**
         * 删除
         */
        public final void cancelExpend(BaseViewHolder itemHolder, Expend expend) {
            // Closes the swiped-open row before the delete request, so it does not stay open; this
            // casts itemView to SwipeMenuLayout, so each row's root must be one.
            closeMenu(itemHolder, null);
            ((ToPayDetailPresenter2) presenterOf(ToPayOrderListActivity.this)).deleteExpend(expend);
        }

        /**
         * 关闭拖动出来的内容
         */
        public void closeMenu(BaseViewHolder itemHolder, View v) {
            ((SwipeMenuLayout) itemHolder.itemView).quickClose();
        }
    }

    /**
     * These static accessors give the inner adapter the activity's adapter, presenter and activity
     * fields.
     */
    public static BaseListAdapter adapterOf(ToPayOrderListActivity self) {
        return self.adapter;
    }

    /**
     * Returned as ViewCallback, so callers cast it to ToPayDetailPresenter2 before deleting.
     */
    public static ViewCallback presenterOf(ToPayOrderListActivity self) {
        return self.presenter;
    }

    public static AppCompatActivity activityOf(ToPayOrderListActivity self) {
        return self.activity;
    }

}
