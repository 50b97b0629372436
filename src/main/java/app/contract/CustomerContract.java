package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public interface CustomerContract {
    /**
     * View side of the customer list.
     */
    interface CustomerView extends BaseView<CustomerPresenter2> {

        /**
         * Asked before delivering results to the view.
         */
        boolean isActive();

        void onLoadStart();

        void onLoadFinish();

        void showEmpty();

        void showCustomers(List<Customer> customers);

        void showCustomer(Customer customer);

        void onRefresh();
    }

    /**
     * Presenter side of the customer list.
     */
    interface CustomerPresenter2 extends ViewCallback {

        void loadCustomers();

        void saveCustomer(Customer customer);

        /**
         * Filters by keyword, status number, deleted flag and contact type together.
         */
        void searchCustomers(String keyword, int cusStatus, boolean isDel, Customer.ContactType customerType);
    }
}
