/*
 * The presenter pages customers by phone, fetches the latest one and saves a new one. The view has
 * a callback group for each action: list or empty, latest customer, and add success, failure or
 * already-exists. It extends the local BasePresenter and BaseView rather than the shared app.share
 * types.
 */
package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.entity.Customer;

import java.util.List;

public interface CustomerContract {

    interface Presenter extends BasePresenter {

        void loadCustomerList(String phone, int page, boolean show);

        void findLatest();

        void saveCustomer(Customer customer);
    }

    interface View extends BaseView<Presenter> {

        void showCustomerList(List<Customer> data);

        void showEmptyCustomer();

        boolean isActive();

        void getLatestSuccess(Customer customer);

        void showAddSuccess();

        void showAddFail();

        void showAddExists();
    }
}
