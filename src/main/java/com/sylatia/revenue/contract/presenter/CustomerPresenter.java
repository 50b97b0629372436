/*
 * Lists customers, saves a customer and loads the default customer for a customer view, each
 * through execute with a CustomerManager call in getData and view callbacks in onSuccess. The
 * constructor does not create the manager. showMessages assigns dataManager, and only while the
 * view is active, so it must run before any load or save that reads getDataManager. The static
 * getters give the anonymous callbacks the presenter's view and manager.
 */
package com.sylatia.revenue.contract.presenter;

import androidx.annotation.NonNull;

import com.sylatia.revenue.entity.Customer;

import app.util.StringUtils;

import java.util.List;

import app.share.ViewCallback;
import app.share.BaseView;

import app.contract.CustomerContract;

import revenue.service.CustomerManager;

public class CustomerPresenter extends BasePresenter implements CustomerContract.CustomerPresenter2 {
    public static final String TAG = "CustomerPresenter";
    public CustomerManager dataManager;
    /**
     * This field is final and set once, in the constructor, from the cast view.
     */
    @NonNull
    public final CustomerContract.CustomerView view3;

    public CustomerPresenter(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view implements CustomerView.
        this.view3 = (CustomerContract.CustomerView) view;
    }

    @Override
    public void showMessages(String... messages) {
        if (view3.isActive()) {
            dataManager = CustomerManager.getInstance(view3.getActivity());
        }

    }

    @Override
    public void loadCustomers(final String name, final int page, boolean forceUpdate, final Customer.ContactType contactType) {
        // A Customer carrying only the name and contact type acts as the filter for listPage.
        // forceUpdate is not used.
        final Customer customer = new Customer();
        customer.setName(name);
        customer.setContactType(contactType);
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // page is passed through unchanged, and its base is decided by listPage.
                return getDataManager(CustomerPresenter.this).listPage(page, customer);
            }

            @Override
            public void onSuccess(Object result) {
                List list = (List) result;

                // Activity is checked before emptiness, so an inactive view gets neither callback.
                // Null and empty lists both report onCustomersFailed.
                if (!getView(CustomerPresenter.this).isActive()) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    getView(CustomerPresenter.this).onCustomersFailed();
                    return;
                }
                getView(CustomerPresenter.this).onCustomersLoaded(list);
            }

        });
    }

    public static CustomerContract.CustomerView getView(CustomerPresenter presenter) {
        return presenter.view3;
    }

    public static CustomerManager getDataManager(CustomerPresenter presenter) {
        return presenter.dataManager;
    }

    @Override
    public void saveCustomer(final Customer customer) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return getDataManager(CustomerPresenter.this).save(customer);
            }

            @Override
            public void onSuccess(Object result) {
                // There are three outcomes. Null reports onDataError, -1 reports
                // showCustomerExists, and any other value triggers onFirstLoad. Each happens only
                // while the view is active.
                if (result != null) {
                    if (StringUtils.toInt(result) == -1) {
                        if (getView(CustomerPresenter.this).isActive()) {
                            getView(CustomerPresenter.this).showCustomerExists();
                        }
                    } else {
                        if (getView(CustomerPresenter.this).isActive()) {
                            getView(CustomerPresenter.this).onFirstLoad();
                        }
                    }

                } else {
                    if (getView(CustomerPresenter.this).isActive()) {
                        getView(CustomerPresenter.this).onDataError();
                    }
                }
            }

        });


    }

    @Override
    public void loadDefaultCustomer() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return getDataManager(CustomerPresenter.this).getDefaultCustomer();
            }

            @Override
            public void onSuccess(Object result) {
                // A null default customer leaves the view unchanged.
                if (result != null) {
                    Customer customer = (Customer) result;
                    getView(CustomerPresenter.this).onCustomerChanged(customer);
                }
            }

        });
    }
}
