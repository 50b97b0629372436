/*
 * Pairs a single-customer edit view with CustomerEditPresenter2, which loads a customer by id or
 * by uuid and saves one along with an isDel string. The shown, saved and changed Customer each
 * reach the view through their own callback.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Customer;

//客户编辑约定
public interface CustomerEditContract {
    interface CustomerEditSingleView extends BaseView<CustomerEditPresenter2> {

        boolean isActive();

        void showCustomer(Customer customer);

        void onSaveSuccess(Customer customer);
        void onCustomerChanged(Customer customer);
    }

    interface CustomerEditPresenter2 extends ViewCallback {

        void saveCustomer(Customer customer, String isDel);

        void loadCustomer(String customerId);
        void loadCustomerByUuid(String selectedCustomerId);
    }
}
