/*
 * Shows a swipe-refresh, paged list of contracts for picking one, filtered by search text, and
 * hands the pick back to the host activity as a result. The host sets the data listener, selected
 * id and arguments first. onResume builds the presenter if absent and calls initData, while
 * refreshData restarts from page 1 with new search text. The presenter answers through showList or
 * showEmpty, which tell the listener whether data exists and pass the list to refreshView on page
 * 1 or updateView otherwise. An item tap returns the contract; the empty view's add link opens the
 * contract editor instead.
 */
package com.sylatia.jihetong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.ContractSelectAdapter;
import com.sylatia.jihetong.contract.ContractsSelectListContract;
import com.sylatia.jihetong.contract.presenter.ContractsListSelectPresenter;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.jihetong.ui.contracts.EditContractActivity;

import java.util.List;

//选择合同
public class ContractFragment extends BaseSwipeRefreshFragment implements ContractsSelectListContract.View {
    private ContractsSelectListContract.Presenter mPresenter;
    private ContractSelectAdapter adapter;
    /**
     * Copied into the adapter only when getRecyclerAdapter builds it, so it must be set before
     * that to mark an item as selected.
     */
    private String selectedId;
    private boolean isSearch;
    private String mSearchInfo;
    private OnDataLoadedLisetner onDataLoadedLisetner;
    /**
     * Date read from the DATE_DAY argument and forwarded to the editor under the same key.
     */
    private String operateDay;
    /**
     * Intent action read from ACTION_DO and reused as the action of the editor intent.
     */
    private String mAction;

    public void setOnDataLoadedLisetner(OnDataLoadedLisetner onDataLoadedLisetner) {
        this.onDataLoadedLisetner = onDataLoadedLisetner;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void setEmptyView() {
        easyRecyclerView.setEmptyView(R.layout.layout_empty_select_contract);
        TextView tv_add = (TextView) easyRecyclerView.getEmptyView().findViewById(R.id.tv_add);
        // setFlags replaces all paint flags with just the underline flag.
        tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contract editor carrying the host's action, the date and the current
                // search text under DATA_TEXT.
                Intent intent = new Intent(getMyActivity(), EditContractActivity.class);
                intent.setAction(mAction);
                intent.putExtra("DATE_DAY", operateDay);
                intent.putExtra("DATA_TEXT", mSearchInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected RecyclerArrayAdapter getRecyclerAdapter() {
        adapter = new ContractSelectAdapter(getMyActivity());
        adapter.setSelectedId(selectedId);
        return adapter;
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // Position indexes the adapter's full data list; the contract's guid, name and deal time
        // go back as DATA_ID, DATA_TEXT and DATE_DAY with RESULT_OK, then the host finishes.
        com.sylatia.jihetong.entity.Contract item = (Contract) adapter.getAllData().get(position);
        Intent intent = new Intent();
        intent.putExtra("DATA_ID", item.getGuid());
        intent.putExtra("DATA_TEXT", item.getName());
        intent.putExtra("DATE_DAY", item.getDealTime());
        getMyActivity().setResult(Activity.RESULT_OK, intent);
        getMyActivity().finish();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        operateDay = getArguments().getString("DATE_DAY");
        mAction = getArguments().getString("ACTION_DO");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is built once, on the first resume; every resume then reloads through
        // initData.
        if (mPresenter == null) mPresenter = new ContractsListSelectPresenter(this);
        initData();
    }

    public void refreshData(String searchInfo) {
        isSearch = true;
        mSearchInfo = searchInfo;
        // When the fragment is not attached only the search text is stored, and the next request
        // sends it.
        if (isActive()) requestData(1);
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // A later page after an empty or fully loaded result is not fetched: refresh and load-more
        // stop and the page counter returns to 1, so page 3 with isLoadFullData true never reaches
        // the presenter.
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
            // The search text is null until refreshData has run.
            mPresenter.loadList(mSearchInfo, page, showProgress);
        } else easyRecyclerView.setRefreshing(false);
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
    public void showList(List<Contract> datas) {
        // The listener is called without a null check, so it must be set before any result
        // arrives.
        onDataLoadedLisetner.loadDatas(true);
        loadResult(datas);
    }

    @Override
    public void showEmpty() {
        onDataLoadedLisetner.loadDatas(false);
        // null goes to refreshView on page 1 or to updateView on later pages.
        loadResult(null);
    }

    @SuppressWarnings("unchecked")
    private void loadResult(List list) {
        if (getCurrentPage() == 1) refreshView(list);
        else updateView(list);
    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void setPresenter(ContractsSelectListContract.Presenter
                                     presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
    }

    public interface OnDataLoadedLisetner {
        void loadDatas(boolean hasData);
    }
}
