/*
 * Invoice-list contract for one contract. The presenter loads invoices by contract id and hands
 * the list to the view through showInvoices.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.InvoicesData;
import java.util.List;

//发票列表约定
public interface InvoicesListContract {
    /**
     * View side of the invoice list of one contract.
     */
    interface InvoicesListView extends BaseView<InvoicesListPresenter> {
        void showInvoices(List<InvoicesData> data);
    }

    /**
     * Presenter side of the invoice list.
     */
    interface InvoicesListPresenter extends ViewCallback {
        /**
         * The contract id is passed as a string.
         */
        void loadInvoices(String contractId);
    }
}
