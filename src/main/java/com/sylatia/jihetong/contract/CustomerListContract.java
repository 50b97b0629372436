/*
 * The presenter loads customers by amount, also in a loadCustomerListWithSoftName variant, and
 * deletes a customer by id. Deletion ends in either deleteSuccess or deleteHasUsed, and the view
 * answers isActive.
 */
package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.entity.Customer;

import java.util.List;

public interface CustomerListContract {

    interface Presenter extends BasePresenter {

        void loadCustomerList(int amount, boolean show);

        void loadCustomerListWithSoftName(int amount, boolean show);

        void deleteCustomer(String id);
    }

    interface View extends BaseView<Presenter> {

        void showCustomerList(List<Customer> data);

        void showEmptyCustomer();

        void deleteSuccess();

        void deleteHasUsed();

        boolean isActive();
    }
}
