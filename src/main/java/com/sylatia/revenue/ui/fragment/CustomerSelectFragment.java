/*
 * Shows a searchable customer list and returns the tapped customer as the activity result; the
 * list is filtered by the contact type in the host activity's intent. setPageIndex builds the
 * presenter on first use and calls loadCustomers. The answer comes back through onCustomersLoaded
 * or onCustomersFailed; both stop the host's refresh indicator through the callback and hand the
 * list to showCustomers. setKeyword schedules a page-1 load 300 ms later, while onFirstLoad starts
 * one at once. The empty view's link leaves adding a customer to the host, which must be a
 * CustomerActivity.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseListFragment;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.CustomerSelectAdapter;
import com.sylatia.revenue.contract.presenter.CustomerPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.customer.CustomerActivity;

import app.contract.CustomerContract;

import app.util2.ToastUtils;

import java.util.List;

import app.share.ActivityResolver;

import app.util.StringUtils;

/**
 * 用于客户选择
 */

public class CustomerSelectFragment extends BaseListFragment implements CustomerContract.CustomerView {

    /**
     * Kept so onItemClick can read the tapped Customer from the adapter by position.
     */
    private CustomerSelectAdapter adapter4;
    /**
     * Built in setPageIndex or handed in through onDataLoaded; onResume uses it only if one
     * already exists.
     */
    private CustomerContract.CustomerPresenter2 presenter;
    /**
     * Guid of the current choice, passed to the adapter only when createAdapter runs.
     */
    private String filterValue;
    /**
     * Called by both result callbacks, so the host has to set it before the first load completes.
     */
    private CustomerRefreshCallback callback;
    private String keyword;

    @Override
    public BaseListAdapter createAdapter() {
        adapter4 = new CustomerSelectAdapter(getActivity());
        adapter4.setSelectedGuid(filterValue);
        return adapter4;
    }

    @Override
    public void onViewInit(View view) {
        super.onViewInit(view);
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the presenter is usually not built yet, so only reload() runs; later
        // resumes call showMessages first.
        if (presenter != null) {
            presenter.showMessages();
        }
        reload();
    }

    @Override
    public void onCustomersLoaded(List<Customer> data) {
        callback.setRefreshing(false);
        showCustomers(data);
    }

    @Override
    public void setPageIndex(int page) {
        // super records the requested page, which showCustomers later reads back through
        // getPageIndex.
        super.setPageIndex(page);
        // A keyword that StringUtils.isBlank accepts, such as "  ", is replaced by "" before it is
        // sent.
        if (StringUtils.isBlank(keyword)) {
            keyword = "";
        }
        if (presenter == null) {
            presenter = new CustomerPresenter(this);
        }
        // The contact type comes from the host intent's DATA_TYPE extra, defaults to NONE's value
        // when the extra is absent, and is mapped with getContacType.
        Customer.ContactType contacType = Customer.ContactType.getContacType(getActivity().getIntent().getIntExtra("DATA_TYPE", Customer.ContactType.NONE.value));
        // The page sent to loadCustomers is always 1, whatever page was passed in.
        presenter.loadCustomers(keyword, 1, false, contacType);
    }

    public void showCustomers(List<Customer> data) {
        // Page 1 replaces the list through onDataLoaded, and other pages append through
        // onLoadComplete.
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
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_customer, null);
        TextView addTextView = (TextView) emptyView.findViewById(R.id.tv_add);
        addTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The click casts the host to CustomerActivity, so any other host activity throws
        // ClassCastException when the link is tapped.
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CustomerActivity)getActivity()).startAddCustomer();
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
        // The args are ignored; only the progress dialog is shown, and refreshView dismisses it.
        getBaseActivity().showProgressDialog();
    }

    @Override
    public void onCustomerChanged(Customer contact) {

    }

    @Override
    public void showCustomerExists() {
        ToastUtils.show(getContext(), R.string.tip_exists_customer);
        // The base class's loadingDialog is closed after the duplicate-customer toast, as in
        // onDataError.
        loadingDialog.dismiss();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (isActive()) {
            // Each call posts its own delayed load, and earlier posts are not cancelled. Typing
            // "a" and then "ab" within 300 ms runs two page-1 loads, and both search "ab" because
            // the field is read when each one runs.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPageIndex(1);
                }
            }, 300);
        }
    }

    public void setCallback(CustomerRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataLoaded(CustomerContract.CustomerPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFirstLoad() {
        // The first load goes straight to page 1 with no delay.
        setPageIndex(1);
    }

    public void setFilterValue(String guid) {
        this.filterValue = guid;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onDataError() {
        ToastUtils.show(getContext(), R.string.tip_fail);
        loadingDialog.dismiss();
    }

    @Override
    public void onCustomersFailed() {
        callback.setRefreshing(false);
        // A failure reuses the display path with a null list.
        showCustomers(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The keyboard is hidden before the activity finishes.
        hideSoftInput();
        Customer contact = (Customer) adapter4.getDataList().get(position);
        final Intent result = new Intent();
        // Only the whole customer is returned, under DATA_ENTITY, with RESULT_OK.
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
        // Dismisses the presenter's loading UI when the view is torn down; by then the presenter
        // has normally been built through setPageIndex or onDataLoaded.
        presenter.dismissLoading();
    }

    /**
     * Implemented by the host to toggle its refresh indicator; this class only ever passes false.
     */
    public interface CustomerRefreshCallback {
        void setRefreshing(boolean refreshing);
    }
}
