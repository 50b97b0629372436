package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Customer;

//客户编辑约定
public interface CustomerEditContract {
    /**
     * View side of customer editing.
     */
    interface CustomerEditView extends BaseView<CustomerEditPresenter2> {

        /**
         * Asked before delivering results to the view.
         */
        boolean isActive();

        void showCustomer(Customer customer);

        void showSavedCustomer(Customer customer);

        void showCustomerDetail(Customer customer);
        void onCustomerSaved(Customer customer);
        void showEditCustomer(Customer customer);
    }

    /**
     * Presenter side of customer editing.
     */
    interface CustomerEditPresenter2 extends ViewCallback {

        /**
         * The deleted flag is passed as a string, as in UserInfoContract.
         */
        void saveCustomer(Customer customer, String isDel);

        void loadCustomer(String customerId);
        void loadCustomerByUuid(String selectedCustomerId);
    }
}
