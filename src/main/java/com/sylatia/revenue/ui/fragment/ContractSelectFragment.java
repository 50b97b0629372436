/*
 * Shows a searchable contract list and returns the tapped contract to the calling activity as its
 * result. A presenter runs searchContracts with the current keyword and page. It is built lazily
 * in onResume or setPageIndex, or handed in through onDataLoaded. Its answer arrives in
 * onContractsLoaded or onContractsFailed, which stop the host's refresh indicator and pass the
 * list to showContracts. The host starts searches through setKeyword, must call setRefreshCallback
 * before any result arrives, and must call setFilterValue before the adapter is built. When the
 * list is empty, a link opens EditContractActivity with this screen's action, date and keyword.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseListFragment;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ContractSelectAdapter;
import com.sylatia.revenue.contract.presenter.ContractsListSelectPresenter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.ui.contracts.EditContractActivity;

import app.contract.ContractSearchContract;

import app.util2.ToastUtils;

import java.util.List;

import app.share.ActivityResolver;

/**
 * 用于合同选择
 */

public class ContractSelectFragment extends BaseListFragment implements ContractSearchContract.ContractSearchView {

    /**
     * Kept so onItemClick can fetch the tapped Contract from the adapter's data list by position.
     */
    private ContractSelectAdapter adapter5;
    private ContractSearchContract.ContractSearchPresenter presenter;
    /**
     * Guid of the contract already chosen; it reaches the adapter only when createAdapter runs, so
     * a later setFilterValue call does not change an adapter that already exists.
     */
    private String filterValue;
    /**
     * Called by both result callbacks without a null check, so the host has to set it before the
     * first search completes.
     */
    private ContractRefreshCallback refreshCallback;
    /**
     * Sent with every page request, and passed to EditContractActivity as DATA_TEXT from the empty
     * view.
     */
    private String keyword;
    private String action;
    private String dateDay;

    @Override
    public BaseListAdapter createAdapter() {
        adapter5 = new ContractSelectAdapter(getActivity());
        adapter5.setSelectedGuid(filterValue);
        return adapter5;
    }

    @Override
    public void onViewInit(View view) {
        super.onViewInit(view);
        // getArguments() must be non-null here; action and dateDay are used only by the empty
        // view's link to EditContractActivity.
        dateDay = getArguments().getString("DATE_DAY");
        action = getArguments().getString("ACTION_DO");
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter may already have been built in setPageIndex or handed in through
        // onDataLoaded, so one is created here only if none exists yet.
        if (presenter == null) {
            presenter = new ContractsListSelectPresenter(this);
        }
        // reload() runs on every resume, including the return from EditContractActivity, not only
        // the first.
        reload();
    }

    @Override
    public void onContractsLoaded(List<Contract> data) {
        // The indicator is stopped before the rows are shown, here on success and in
        // onContractsFailed on failure.
        refreshCallback.setRefreshing(false);
        showContracts(data);
    }

    @Override
    public void setPageIndex(int page) {
        super.setPageIndex(page);
        if (presenter == null) {
            presenter = new ContractsListSelectPresenter(this);
        }
        // The base index is updated first, so showContracts can read getPageIndex to tell whether
        // this answer replaces the list or extends it.
        presenter.searchContracts(keyword, page, false);
    }

    private void showContracts(List<Contract> data) {
        // Page 1 replaces the list through onDataLoaded and any later page is appended through
        // onLoadComplete; a search from setKeyword always sets page 1, so it replaces what was
        // shown.
        if (getPageIndex() == 1) {
            onDataLoaded(data);
        } else {
            onLoadComplete(data);
        }
    }

    public AppCompatActivity getAttachedActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public View createEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_select_contract, null);
        TextView addTextView = (TextView) emptyView.findViewById(R.id.tv_add);
        // setFlags replaces every paint flag with the underline flag alone.
        addTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditContractActivity.class);
                // The new-contract screen gets this fragment's action as its intent action, plus
                // DATE_DAY and the current keyword as DATA_TEXT.
                intent.setAction(action);
                intent.putExtra("DATE_DAY", dateDay);
                intent.putExtra("DATA_TEXT", keyword);
                startActivity(intent);
            }
        });

        return emptyView;
    }

    @Override
    public void showToast(String tip) {
        ToastUtils.show(tip);
    }

    @Override
    public void showToasts(String... args) {
        // The args are not used; this only shows the activity's progress dialog, which refreshView
        // dismisses.
        getBaseActivity().showProgressDialog();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Before the fragment is added, the keyword is only stored and is used by the next
        // setPageIndex call.
        if (isActive()) {
            setPageIndex(1);
        }
    }

    public void setRefreshCallback(ContractRefreshCallback callback) {
        this.refreshCallback = callback;
    }

    @Override
    public void onDataLoaded(ContractSearchContract.ContractSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void setFilterValue(String guid) {
        this.filterValue = guid;
    }

    @Override
    public void onContractsFailed() {
        refreshCallback.setRefreshing(false);
        // A failure is passed on as a null list, so page 1 routes it to onDataLoaded and later
        // pages route it to onLoadComplete.
        showContracts(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes the adapter's data list directly.
        Contract contact = (Contract) adapter5.getDataList().get(position);
        final Intent result = new Intent();
        // The result carries the guid as DATA_ID, the name as DATA_TEXT, the deal time as DATE_DAY
        // and the whole contract as DATA_ENTITY; the host then finishes with RESULT_OK.
        result.putExtra("DATA_ID", contact.getGuid());
        result.putExtra("DATA_TEXT", contact.getName());
        result.putExtra("DATE_DAY", contact.getDealTime());
        result.putExtra("DATA_ENTITY", contact);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void refreshView() {
        getBaseActivity().dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's loading UI is dismissed together with the view.
        presenter.dismissLoading();
    }

    /**
     * Implemented by the host to switch its refresh indicator; this class only ever passes false.
     */
    public interface ContractRefreshCallback {
        void setRefreshing(boolean refreshing);
    }
}
