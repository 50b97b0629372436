/*
 * Shows a swipe-refresh, paged customer list for picking one, filtered by search text, and returns
 * the pick to the host activity as a result. The presenter arrives only through setPresenter;
 * onResume starts it when present and then calls initData. Search changes from refreshData reach
 * page 1 after a 300 ms delay. Loaded pages flow through showCustomerList or showEmptyCustomer to
 * the data listener and then to refreshView or updateView. An add started from the empty view's
 * link through the host completes via showAddSuccess, findLatest and getLatestSuccess, which
 * returns the newest customer and finishes the host.
 */
package com.sylatia.jihetong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.CustomerAdapter;
import com.sylatia.jihetong.contract.CustomerContract;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.jihetong.ui.customer.CustomerActivity;
import com.sylatia.jihetong.utils.ToastUtils;

import java.util.List;

public class CustomerFragment extends BaseSwipeRefreshFragment implements CustomerContract.View {
    private CustomerContract.Presenter mPresenter;
    private CustomerAdapter adapter;
    /**
     * Copied into the adapter only when getRecyclerAdapter builds it, so later changes do not
     * reach an existing adapter.
     */
    private String selectedId;
    private String mSearchInfo;
    private OnDataLoadedLisetner onDataLoadedLisetner;

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setOnDataLoadedLisetner(OnDataLoadedLisetner onDataLoadedLisetner) {
        this.onDataLoadedLisetner = onDataLoadedLisetner;
    }

    @Override
    protected RecyclerArrayAdapter getRecyclerAdapter() {
        adapter = new CustomerAdapter(getMyActivity());
        adapter.setSelectedId(selectedId);
        return adapter;
    }

    @Override
    public void setEmptyView() {
        easyRecyclerView.setEmptyView(R.layout.layout_empty_customer);
        TextView tv_add = (TextView) easyRecyclerView.getEmptyView().findViewById(R.id.tv_add);
        tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The host must be a CustomerActivity, since the click casts to it to start adding a
        // customer.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CustomerActivity) getMyActivity()).addCustomer();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // The tapped customer's guid and name return as DATA_ID and DATA_TEXT with RESULT_OK, then
        // the host finishes.
        Customer customer = (Customer) adapter.getAllData().get(position);
        String id = customer.getGuid();
        Intent intent = new Intent();
        intent.putExtra("DATA_ID", id);
        intent.putExtra("DATA_TEXT", customer.getName());
        getMyActivity().setResult(Activity.RESULT_OK, intent);
        getMyActivity().finish();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a presenter from setPresenter nothing is started, and requestData then only ends
        // the refresh spinner.
        if (mPresenter != null) mPresenter.start();
        initData();
    }

    public void refreshData(String searchInfo) {
        mSearchInfo = searchInfo;
        if (isActive()) {
            // The Handler binds to the calling thread's looper, so this must run on a looper
            // thread; isActive is checked only before posting, not when the 300 ms delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestData(1);
                }
            }, 300);
        }
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // Pages past the first are skipped once the data is empty or fully loaded, and the counter
        // resets to 1, so no presenter call is made for them.
        if (page > 1 && (isEmptyData || isLoadFullData)) {
            easyRecyclerView.setRefreshing(false);
            mDataAdapter.stopMore();
            isLoadFullData = true;
            currentPage = 1;
        } else if (mPresenter != null) {
            boolean showProgress;
            if (page == 1 && !easyRecyclerView.getSwipeToRefresh().isRefreshing() && myProgressDialog != null) {
                showProgress = false;
            } else {
                showProgress = false;
            }
            // The search text stays null until refreshData has stored one.
            mPresenter.loadCustomerList(mSearchInfo, page, showProgress);
        } else easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void setPresenter(CustomerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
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
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void showCustomerList(List<Customer> datas) {
        // The listener is called without a null check, so it must be set before results arrive.
        onDataLoadedLisetner.loadDatas(true);
        loadResult(datas);
    }

    @Override
    public void showEmptyCustomer() {
        onDataLoadedLisetner.loadDatas(false);
        loadResult(null);
    }

    @SuppressWarnings("unchecked")
    private void loadResult(List list) {
        // Page 1 replaces the view contents through refreshView; any later page goes to
        // updateView, including null from the empty case.
        if (getCurrentPage() == 1) refreshView(list);
        else updateView(list);
    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void showAddSuccess() {
        // A successful add triggers a fetch of the newest customer so getLatestSuccess can return
        // it as the selection.
        mPresenter.findLatest();
    }

    @Override
    public void getLatestSuccess(Customer customer) {
        // Returns the newly added customer with the same keys as a list tap, then closes the host.
        Intent intent = new Intent();
        intent.putExtra("DATA_ID", customer.getGuid());
        intent.putExtra("DATA_TEXT", customer.getName());
        getMyActivity().setResult(Activity.RESULT_OK, intent);
        getMyActivity().finish();
    }

    @Override
    public void showAddFail() {
        // Both add failures show a warning snackbar on this fragment's root view with a fixed
        // message string.
        ToastUtils.snackWarn(getView(), R.string.tip_fail);
    }

    @Override
    public void showAddExists() {
        ToastUtils.snackWarn(getView(), R.string.tip_exists_customer);
    }

    public interface OnDataLoadedLisetner {
        void loadDatas(boolean hasData);
    }
}
