/*
 * Lists expend records in a swipe-refresh list with a search box, where each row can be opened or
 * revoked from a swipe menu. Intent extras set the filters: title, action, DATE_DAY, selectedType
 * and KEY_CATEGORY_UUID. setPageIndex combines them with the search text and calls
 * presenter.loadPayList, whose results arrive in onExpendsLoaded. The list reloads from page 1 on
 * start, on every text change, on resume and after a successful revoke.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.ItemListAdapter;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import app.contract.ExpendContract;

import app.di.DaggerPayListComponent;

import app.dagger.provider.PayListModule;

import app.share.ActivityResolver;
import app.share.ViewCallback;

import app.di2.AppComponent;

import java.util.List;

public class PayListActivity extends MvpAppBaseSwipeRefreshActivity<ExpendContract.ExpendPresenter>
        implements ExpendContract.ExpendView {

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.btn_cancle)
    Button btn_cancle;


    public String title;

    public String action;

    public String dateDay;

    //来源页面的选择类型
    public int selectedType;

    public String categoryUuid;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    /**
     * Lets the inner adapter read the list's data through the activity.
     */
    public static BaseListAdapter getRecyclerAdapter(PayListActivity activity) {
        return activity.adapter;
    }

    public static ViewCallback presenterForRevoke(PayListActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_list;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new ExpendSwipeAdapter(activity);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        super.setPageIndex(pageIndex);

        // The page index goes to super; the presenter call receives only the search text and the
        // intent filters.
        presenter.loadPayList(et_input.getText().toString(), dateDay, selectedType, categoryUuid);
    }

    @Override
    public void initListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The clear button shows only while the trimmed text is non-blank. Every text
                // change, including clearing, reloads page 1.
                if (StringUtils.notBlank(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }

                setPageIndex(1);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_cancle.setOnClickListener(view -> onCancelSearchClicked(view));
    }

    @Override
    public void setEmptyText(int text) {

        // The requested id is ignored. The empty message depends only on whether a title extra was
        // supplied.
        if (StringUtils.notBlank(title)) {
            super.setEmptyText(R.string.msg_no_fact_pay);
        } else {
            super.setEmptyText(R.string.msg_no_fact_paied_data);
        }

    }

    public final void onCancelSearchClicked(View view) {
        // Clearing the text fires the watcher, which hides the clear button and reloads page 1.
        et_input.setText("");
        hideKeyboard();
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void setupDivider(boolean dividerVisibility) {
        // The divider is always off, whatever the caller passes.
        super.setupDivider(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showToasts(String... msg) {

    }

    @Override
    public void initViews() {

        // The action is read before setupContentView runs, so it is already set if the list setup
        // calls back into overridden methods.
        action = getIntent().getAction();

        // The content view is set up before ButterKnife.bind so that the bound views exist.
        setupContentView();
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        if (StringUtils.notBlank(title)) {
            setHeaderTitle(title);
        } else {
            setTitleAndLeftButton(R.string.title_payed);
        }
        // The cash-flow action hides the search bar, leaving the text filter empty.
        if ("ACTION_WATCH_CASH_FLOW".equals(action)) {
            ll_search.setVisibility(View.GONE);
        }

        dateDay = getIntent().getStringExtra("DATE_DAY");

        // selectedType defaults to 0 when the extra is missing.
        selectedType = getIntent().getIntExtra("selectedType", 0);
        categoryUuid = getIntent().getStringExtra("KEY_CATEGORY_UUID");
        // Loading more is turned off, so loads come only through setPageIndex(1) calls.
        recyclerView.setLoadingMoreEnabled(false);
        setPageIndex(1);
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerPayListComponent.builder().appComponent(appComponent)
                .payListModule(new PayListModule(this))
                .build().inject(this);
    }

    @Override
    public void onDataLoaded(ExpendContract.ExpendPresenter presenter) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onExpendsLoaded(List<Expend> expendList) {
        refreshData(expendList);

    }

    @Override
    public void onRevokeSuccess() {
        ToastUtils.showShort("撤销成功");
        setPageIndex(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so on launch page 1 is requested by both
        // initViews and onResume.
        setPageIndex(1);
    }

    public class ExpendSwipeAdapter extends ItemListAdapter {

        public ExpendSwipeAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Expend expend = (Expend) getRecyclerAdapter(PayListActivity.this).getDataList().get(position);
            if (expend != null) {

                holder.itemView.findViewById(R.id.ll_item).setOnClickListener(view -> openExpendDetail(expend, view));

                holder.itemView.findViewById(R.id.btnDel).setOnClickListener(view -> onRevokeClicked(holder, expend, view));
            }
        }

        public final void openExpendDetail(Expend expend, View view) {
            NavigationUtil.openPaysDetail(getActivity(), expend.getGuid());
        }

        public final void doRevoke(BaseViewHolder itemHolder, Expend expend) {
            // The item root is cast to SwipeMenuLayout, so the row layout's root must be one. The
            // menu is closed before the presenter cancels the expend.
            SwipeMenuLayout itemView = (SwipeMenuLayout) itemHolder.itemView;
            itemView.quickClose();
            ((ExpendContract.ExpendPresenter) presenterForRevoke(PayListActivity.this)).cancelExpend(expend);
        }

        public final void onRevokeClicked(BaseViewHolder itemHolder, Expend expend, View view) {
            // Cancelling the confirmation closes the swipe menu, and confirming revokes the
            // record.
            DialogUtils.showConfirmWithCancel(getActivity(), "请确认是否撤销？",v -> closeMenu(itemHolder,v),()-> doRevoke(itemHolder,expend));
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            return viewHolder;
        }

        public void closeMenu(BaseViewHolder itemHolder, View view) {
            ((SwipeMenuLayout) itemHolder.itemView).quickClose();
        }
    }
}
