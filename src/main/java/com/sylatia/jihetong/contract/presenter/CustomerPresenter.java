/*
 * Searches, saves and fetches the newest customer through CustomerDataSource, each in a background
 * task without the base progress indicator. Results go to the customer view only while it is
 * active, except for findLatest. The data source is created only in start, so start must be called
 * while the view is active before any other method. Otherwise the background step has no data
 * source and every call ends in the null-result branch.
 */
package com.sylatia.jihetong.contract.presenter;

import android.support.annotation.NonNull;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.CustomerContract;
import com.sylatia.jihetong.data.local.CustomerDataSource;
import com.sylatia.jihetong.entity.Customer;

import java.util.List;

public class CustomerPresenter extends BasePresenterImpl implements CustomerContract.Presenter{

    private static final String TAG = "CustomerPresenter";
    private CustomerDataSource dataSource;
    @NonNull
    private final CustomerContract.View mCustomerView;

    public CustomerPresenter(BaseView baseView) {
        super(baseView);
        this.mCustomerView = (CustomerContract.View)baseView;
    }

    @Override
    public void loadCustomerList(String searchInfo, final int page, boolean showProgress) {
        // The search text becomes the name of a fresh Customer that serves as the query template.
        final Customer customer = new Customer();
        customer.setName(searchInfo);
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.loadList(page, customer);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    List<Customer> customers = (List<Customer>) o;
                    if(mCustomerView.isActive()) {
                        if (customers != null && !customers.isEmpty()) {
                            mCustomerView.showCustomerList(customers);
                        } else {
                            mCustomerView.showEmptyCustomer();
                        }
                    }
                }else{
                    if(mCustomerView.isActive()) {
                        mCustomerView.showEmptyCustomer();
                    }
                }
            }
        });
    }

    @Override
    public void saveCustomer(final Customer customer) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.saveEntity(customer);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    // -1 from saveEntity means the customer already exists; every other non-null
                    // value counts as success, and only null reports failure.
                    int r = StringUtils.toInt(o);
                    if(r == -1){
                        if(mCustomerView.isActive()) {
                            mCustomerView.showAddExists();
                        }
                    }else{
                        if(mCustomerView.isActive()) {
                            mCustomerView.showAddSuccess();
                        }
                    }
                }else{
                    if(mCustomerView.isActive()) {
                        mCustomerView.showAddFail();
                    }
                }
            }
        });
    }

    @Override
    public void findLatest() {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.findLatest();
            }

            @Override
            public void onSuccess(Object o) {
                // A null result, whether nothing is stored or the lookup failed, produces no view
                // call, and this path does not check isActive.
                if(o != null){
                    Customer customer = (Customer) o;
                    mCustomerView.getLatestSuccess(customer);
                }
            }
        });
    }

    @Override
    public void start(String... params) {
        // When the view is inactive the data source is left unset, so later calls cannot reach
        // storage.
        if(mCustomerView.isActive()) {
            dataSource = CustomerDataSource.getInstance(mCustomerView.getMActivity());
        }
    }
}
