package app.contract;

import android.text.SpannableString;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Customer;

//客户详情约定
public interface CustomerDetailContract {
    /**
     * View side of customer detail.
     */
    interface CustomerDetailView extends BaseView<CustomerDetailPresenter2> {

        boolean isActive();

        void showCustomer(Customer customer);

        /**
         * Takes styled summary text and the numbers behind it.
         */
        void showSummary(SpannableString ss, double[] customerStats);
    }

    /**
     * Presenter side of customer detail.
     */
    interface CustomerDetailPresenter2 extends ViewCallback {

        /**
         * Loads the contacts of one customer, filtered by contact type.
         */
        void loadContacts(String customerId, Customer.ContactType contactType);

        void deleteCustomer(String customerId);
    }
}
