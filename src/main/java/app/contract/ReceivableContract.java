/*
 * Pairs a receivable view, which shows one Receivable and one Invoices object, with a presenter
 * that loads the receivable by id and the invoices by guid.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;

//合同应收约定
public interface ReceivableContract {
    interface ReceivableView extends BaseView<ReceivablePresenter> {

        void showReceivable(Receivable receivable);

        void showInvoices(Invoices invoices);
    }

    interface ReceivablePresenter extends ViewCallback {
        void loadReceivable(String id);
        void loadInvoices(String guid);
    }
}
