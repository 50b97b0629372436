/*
 * Pairs a view that shows an Expendable and an InvoicePact, the latter through two callbacks, with
 * a presenter that loads the Expendable by guid and the InvoicePact by uuid.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;

public interface ExpendableInvoiceContract {
    interface ExpendableInvoiceView extends BaseView<ExpendableInvoicePresenter> {
        void showInvoice(InvoicePact invoicePact);

        void showExpendable(Expendable expendable);
        void showInvoicePact(InvoicePact invoicePact);
    }

    interface ExpendableInvoicePresenter extends ViewCallback {
        void loadExpendable(String guid);
        void loadInvoicePact(String uuid);
    }
}
