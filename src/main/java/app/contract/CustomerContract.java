/*
 * Pairs a customer view with CustomerPresenter2. The presenter loads customers by name, page
 * number, forceUpdate flag and Customer.ContactType, saves a Customer, or loads a default one. The
 * view gets the list, a changed Customer, an already-exists notice, a first-load callback and two
 * error callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public interface CustomerContract {
    interface CustomerView extends BaseView<CustomerPresenter2> {

        void onCustomersLoaded(List<Customer> data);
        void onCustomerChanged(Customer contact);
        void showCustomerExists();
        void onFirstLoad();
        boolean isActive();
        void onDataError();
        void onCustomersFailed();
    }

    interface CustomerPresenter2 extends ViewCallback {

        void loadCustomers(String name, int page, boolean forceUpdate, Customer.ContactType contactType);

        void saveCustomer(Customer customer);
        void loadDefaultCustomer();
    }
}
