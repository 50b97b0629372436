/*
 * Pairs a customer list view with a presenter that loads by name with isDel and isLoadMore flags,
 * or searches by keyword. The view gets start, finish, refresh and empty callbacks, the customer
 * list and an int count.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public interface CustomerListContract {
    interface CustomerListView extends BaseView<CustomerListPresenter> {

        void onLoadStart();

        boolean isActive();

        void onLoadFinish();

        void showEmpty();

        void showCustomers(List<Customer> customers);

        void showCount(int count);

        void onRefresh();
    }

    interface CustomerListPresenter extends ViewCallback {
        void loadCustomers(String name, boolean isDel, boolean isLoadMore);
        void searchCustomers(String keyword);
    }
}
