/*
 * Lists overdue collection plans in a swipe-refresh list backed by ToggleSelectAdapter, with
 * loading done by an OverdueContract presenter. The DATA_ID extra picks the list type: 1 gives the
 * "逾期待收款" title and any other value gives "历史逾期", and the same value is passed to loadPlansByType.
 * If KEY_SHOW_EMPTY equals TRUE_FLAG, the no-data view is shown and nothing is loaded. Otherwise
 * each page-index change asks the presenter to load, and its reply in showPlanList replaces the
 * list on page 1 or appends to it otherwise. Tapping an item opens that plan's contract detail.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ToggleSelectAdapter;
import com.sylatia.revenue.contract.presenter.HuiKuanPresenter;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;

import java.util.List;

import app.share.ActivityResolver;
import app.util2.ToastUtils;

import app.contract.OverdueContract;

/**
 *
 * 逾期未回款
 *
 */

public class HuiKuanOutofDateActivity extends BaseSwipeRefreshActivity implements OverdueContract.OverdueView{

    /**
     * Only showEmptyFlag has an initializer; dataType starts at 0 and is set from the intent in
     * initViews.
     */
    public int dataType,showEmptyFlag = CommonEnum.FALSE_FLAG.getValue();


    @BindView(R.id.empty_view)
    FrameLayout empty_view;

    /**
     * Created in initData, and may be replaced with the object passed to onDataLoaded.
     */
    public OverdueContract.OverduePresenter presenter;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_hui_kuan_outdate;
    }

    @Override
    public BaseListAdapter createAdapter() {
        ToggleSelectAdapter adapter = new ToggleSelectAdapter(this);
        adapter.setEnabled(true);
        return adapter;
    }

    @Override
    public void showPlanList(List<ReceiverPlanBean> receiverPlanBeans) {
        // Page 1 means a fresh load, such as after a pull-to-refresh, so the list is replaced; any
        // other page is added to the end.
        if(getPageIndex() == 1) {
            refreshData(receiverPlanBeans);
        }else{
            appendData(receiverPlanBeans);
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        super.setPageIndex(pageIndex);

        // Until initData creates the presenter, a page change only updates the index and loads
        // nothing.
        if(presenter!=null) {
            presenter.loadPlansByType(dataType);
        }
    }

    @Override
    public void initData() {
        presenter = new HuiKuanPresenter(this);
        // The empty flag skips loading completely; the no-data view is added to empty_view and
        // shown in place of the list.
        if(showEmptyFlag == CommonEnum.TRUE_FLAG.getValue()){//直接显示空视图
            empty_view.addView(createNoDataView());
            empty_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            setPageIndex(1);
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public View createNoDataView() {
        // Inflated without a parent, so it gets its size only when empty_view adds it.
        View view = getLayoutInflater().inflate(R.layout.layout_no_data_view,null);
        ImageView iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        iv_empty.setImageResource(R.mipmap.no_data);
        tv_text.setText("哇哦，太棒了~\n当前没有逾期的款项！");
        return view;
    }



    @Override
    public void setupDivider(boolean isEnable){
        // The argument is ignored; this screen always passes false.
        super.setupDivider(false);
    }
    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    @Override
    public void initViews() {
        setupContentView();

        // A missing extra gives 0, which is not 1, so the title falls to "历史逾期".
        dataType = getIntent().getIntExtra("DATA_ID",0);
        BaseBundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            // An intent without the key keeps FALSE_FLAG, so the list loads normally.
            showEmptyFlag = bundle.getInt("KEY_SHOW_EMPTY", CommonEnum.FALSE_FLAG.getValue());
        }
        if(dataType == 1) {
            setHeaderTitle("逾期待收款");
        }else{
            setHeaderTitle("历史逾期");
        }

        // With load-more off, the append branch of showPlanList is reached only if something else
        // raises the page index.
        recyclerView.setLoadingMoreEnabled(false);
        // Binding happens after setupContentView, so empty_view is only usable from here on, which
        // initData depends on.
        ButterKnife.bind(this);
    }

    @Override
    public void onDataLoaded(Object presenter) {
        // The cast fails with ClassCastException unless the object passed in is an
        // OverdueContract.OverduePresenter.
        this.presenter = (OverdueContract.OverduePresenter) presenter;
    }

    @Override
    public void showToasts(String... toasts) {
        // The messages are ignored; this only stops the refresh indicator.
        finishRefresh();
    }

    @Override
    public void onRefresh() {
        setPageIndex(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dismissLoading();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        // The position is used directly as an index into the adapter's data list, and its element
        // is cast to ReceiverPlanBean.
        ReceiverPlanBean bean = (ReceiverPlanBean) adapter.getDataList().get(position);

        Intent intent = new Intent(this, ContractDetailActivity.class);
        // The DATA_ID extra carries the plan's contract id into ContractDetailActivity.
        intent.putExtra("DATA_ID", bean.getContractId());
        startActivity(intent);
    }

    @Override
    public void refreshView() {
        // Running initData again creates a new HuiKuanPresenter and repeats the empty-flag check,
        // which adds the no-data view again or reloads page 1.
        initData();
    }

    @Override
    public void showEmptyState() {
        // The empty state goes through showPlanList with null, so what it shows depends on how
        // refreshData or appendData handle null.
        showPlanList(null);
    }
}
