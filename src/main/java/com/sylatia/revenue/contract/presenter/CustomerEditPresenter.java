/*
 * Backs a customer edit screen. saveCustomer stores the customer through CustomerManager and maps
 * the save result to either a duplicate-name toast or onSaveSuccess. The two load methods fetch a
 * customer by uuid or by guid and push it to the view. Every operation runs through the inherited
 * execute, where getData produces the value and onSuccess applies it.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Customer;

import app.util.StringUtils;

import app.share.ViewCallback;
import app.share.BaseView;

import app.util2.Logger;

import app.contract.CustomerEditContract;

import revenue.service.CustomerManager;

public class CustomerEditPresenter extends BasePresenter<CustomerEditContract.CustomerEditSingleView> implements CustomerEditContract.CustomerEditPresenter2 {


    public CustomerEditPresenter(BaseView view) {
        super(view);
    }

    /**
     * processText is not used. The same customer object passed in is handed back to onSaveSuccess.
     */
    @Override
    public void saveCustomer(final Customer customer, String processText) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return CustomerManager.getInstance(activity).save(customer);
            }

            @Override
            public void onSuccess(Object result) {
                // A value of -1 means the name is already taken, as the toast says, and 1 means
                // saved. Any other value, including whatever toInt returns for null, leaves the
                // view unchanged.
                int data = StringUtils.toInt(result);
                if (data == -1) {
                    view.showToast("该客户名已存在，请更换其他客户名");
                } else if (data == 1) {
                    view.onSaveSuccess(customer);
                }
            }

        });
    }

    @Override
    public void loadCustomerByUuid(String selectedCustomerId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
                // Only this method logs failures. A null result is skipped in onSuccess.
                Logger.logError(msg);
            }

            @Override
            public Object getData() {
                return CustomerManager.getInstance(activity).findCustomerByUuid(selectedCustomerId);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    Customer customer = (Customer) result;
                    view.onCustomerChanged(customer);
                }
            }

        });
    }

    @Override
    public void loadCustomer(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return CustomerManager.getInstance(activity).getByGuid(guid);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    Customer contact = (Customer) result;
                    view.showCustomer(contact);
                }
            }

        });

    }
}
