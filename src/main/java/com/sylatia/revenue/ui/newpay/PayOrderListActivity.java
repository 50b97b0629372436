/*
 * Lists payment orders with a search box and pull-to-refresh. The intent action picks the variant:
 * "ACTION_ADD_PAY_FINISH" shows paid orders, "ACTION_ADD_PAY_CURRENT_MONTH" shows this month's
 * orders to pay, and anything else shows the to-pay list with a header button that opens the paid
 * variant. Dagger injects a presenter tied to this view. Each reload goes through setPageIndex,
 * which sends the search text and the "DATE_DAY" extra to the presenter. Results return through
 * showToPayList, and tapping a row opens its pact's detail screen.
 */
package com.sylatia.revenue.ui.newpay;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.PlainListAdapter;
import com.sylatia.revenue.entity.ToPayEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;

import app.contract.ToPayContract;
import app.di.DaggerPayOrderListComponent;
import app.event.MessageEventP;
import app.dagger.provider.PayOrderListModule;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.share.ActivityResolver;
import app.util.ClickableSpanText;
import app.util2.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.di2.AppComponent;

public class PayOrderListActivity extends MvpAppBaseSwipeRefreshActivity<ToPayContract.ToPayPresenter>
        implements ToPayContract.ToPayView {
    // 当前日期
    public String dateDay;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;  //取消键

    /**
     * Intent action read in initViews; setPageIndex, setEmptyText and initViews all branch on it.
     */
    public String action;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_order_list;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new PlainListAdapter(activity);
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Passing this activity to PayOrderListModule is what lets the injected presenter call
        // back into this view.
        DaggerPayOrderListComponent.builder()
                .appComponent(appComponent)
                .payOrderListModule(new PayOrderListModule(this))
                .build()
                .inject(this);
    }

    /**
     * Every reload runs through here with index 1: on resume, on each text change and after a
     * payment is marked. The paid list uses loadOrders, and every other action uses
     * loadOrdersByStatus. Both receive the current search text, which may be empty, and dateDay,
     * which is null when the intent has no "DATE_DAY" extra.
     */
    @Override
    public void setPageIndex(int index) {
        super.setPageIndex(index);
        if ("ACTION_ADD_PAY_FINISH".equals(action)) {  // 已付列表
            presenter.loadOrders(et_input.getText().toString(), dateDay);
        } else {
            presenter.loadOrdersByStatus(et_input.getText().toString(), dateDay);
        }
    }

    @Override
    public void initListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override    //输入前
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override    //输入中
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete key is shown only when the trimmed text is not blank, so input of
                // only spaces keeps it hidden.
                if (StringUtils.notBlank(et_input.getText().toString().trim())) {
                    //显示删除键
                    btn_cancle.setVisibility(View.VISIBLE);
                } else
                    //无数据,隐藏删除键
                    btn_cancle.setVisibility(View.GONE);
                // Each keystroke starts a fresh page-1 query with the new text, so the list
                // follows the search box as the user types.
                setPageIndex(1);
            }

            @Override    //输入后
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides this button and reloads the
                // unfiltered list.
                et_input.setText("");
                hideKeyboard();
            }
        });
    }

    @Override
    public void setupDivider(boolean showDivider) {
        // The argument is ignored, so this list never shows dividers.
        super.setupDivider(false);
    }

    /**
     * The text depends only on action, not on resText. The two named actions use their string
     * resources. Otherwise the empty view's tv_text is filled directly with a prompt.
     */
    @Override
    public void setEmptyText(int resText) {
        if ("ACTION_ADD_PAY_FINISH".equals(action)) {  // 已付列表
            super.setEmptyText(R.string.msg_no_paied_data);
        } else if ("ACTION_ADD_PAY_CURRENT_MONTH".equals(action)) {
            super.setEmptyText(R.string.msg_no_to_paied_data);
        } else {
            SpannableString content = new SpannableString("您还没有应付单，赶紧创建吧！");
            // The span covers characters 10 and 11 of the prompt, because the end index 12 is
            // exclusive.
            content.setSpan(new ClickableSpanText("您还没有应付单，赶紧创建吧！") {
                @Override
                public void onClick(View v) {
                }
            }, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_text);
            // LinkMovementMethod is what lets a TextView pass taps on to a ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(content);
        }
    }

    @Override
    public void initViews() {
        // action must be set before setupContentView(), since the list setup can call setEmptyText,
        // which reads it.
        action = getIntent().getAction();
        setupContentView();
        // Views are bound after setupContentView(), so et_input and btn_cancle are null until then.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        dateDay = getIntent().getStringExtra("DATE_DAY");

        // Only pull-to-refresh is enabled, so every load is page 1.
        recyclerView.setLoadingMoreEnabled(false);

        if ("ACTION_ADD_PAY_FINISH".equals(action)) {  // 已付列表
            setTitleAndLeftButton(R.string.btn_has_paied);
        } else if ("ACTION_ADD_PAY_CURRENT_MONTH".equals(action)) {
            setTitleAndLeftButton(R.string.title_currentmonth_topay);
        } else {
            // The header's right button opens this same activity with the paid action and a
            // "title" extra, which showToPayList later uses as the title prefix.
            setHeader(R.string.title_to_pay_order_list, R.string.btn_has_paied,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 已付列表
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getString(R.string.btn_has_paied));
                            DialogUtils.startActivityWithAction(getHostActivity(PayOrderListActivity.this), PayOrderListActivity.class, "ACTION_ADD_PAY_FINISH", bundle);
                        }
                    });
        }
        et_input.setHint("搜索");
        findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
    }

    @Override
    public void showToPayList(List<ToPayEntity> datas) {
        // For example, a "title" extra of "已付" and 3 rows give the title "已付 (3)".
        refreshData(datas);
        // The count is taken from this batch only.
        titleView.setText(getIntent().getStringExtra("title") + " (" + datas.size() + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dismissLoading();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        Bundle data = new Bundle();
        // position indexes the adapter's data list directly, and the row is cast to ToPayEntity,
        // which is the type showToPayList loads.
        ToPayEntity row = (ToPayEntity) adapter.getDataList().get(position);
        // 已付列表 also holds payments (TYPE_EXPEND), whose pact is their contractUUID.
        String pactId = row.getType() == ToPayEntity.TYPE_PLAN ? row.getExpendPlan().getContractId() : row.getExpend().getContractUUID();
        // A plain expense has no pact to open.
        if (StringUtils.isBlank(pactId)) {
            return;
        }
        data.putString("DATA_ID", pactId);

        DialogUtils.openWithBundle(getActivity(), PactDetailActivity.class, data);
    }


    @Override
    public void onDataLoaded(ToPayContract.ToPayPresenter presenter) {

    }

    @Override
    public void refreshView() {
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToasts(String... message) {
    }

    @Subscribe
    public void onEventMainThread(MessageEventP messageEvent) {
        if (messageEvent == null || messageEvent.getMessage() == null) {
            return;
        }
        int what = messageEvent.getMessage().what;
    }

    /**
     * After a payment is marked, the app-wide foreground refresh runs and this list reloads from
     * page 1, so the marked order shows its new state.
     */
    @Override   //标记付款成功回调
    public void onMarkPaidSuccess() {
        AppContext.getInstance().refreshOnForeground();

        ToastUtils.show("标记成功");
        setPageIndex(1);
    }

    /**
     * Static accessor for the inherited activity field, used from anonymous listeners where this
     * refers to the listener.
     */
    public static AppCompatActivity getHostActivity(PayOrderListActivity activity) {
        return activity.activity;
    }

    /**
     * Reloading on every resume shows changes made on screens opened from this list, such as the
     * pact detail.
     */
    @Override
    public void onResume() {
        super.onResume();
        setPageIndex(1);
    }
}
