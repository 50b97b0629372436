/*
 * Pairs a customer detail view with CustomerDetailPresenter2. loadCustomer and loadStats both take
 * a guid string, and loadStats also takes a Customer.ContactType. The view gets the Customer, a
 * SpannableString tip with a double array, and a finish callback.
 */
package app.contract;

import android.text.SpannableString;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Customer;

//客户详情约定
public interface CustomerDetailContract {
    interface CustomerDetailView extends BaseView<CustomerDetailPresenter2> {
        void showCustomer(Customer customer);
        void showSummary(SpannableString tip, double[] other);
        boolean isActive();
        void onLoadFinished();
    }

    interface CustomerDetailPresenter2 extends ViewCallback {
        void loadStats(String guid, Customer.ContactType type);
        void loadCustomer(String guid);
    }
}
