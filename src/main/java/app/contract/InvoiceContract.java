/*
 * Pairs an invoice view with a presenter that adds, queries and deletes Invoices and their items
 * by guid. It also loads the linked Contract, the invoiced total for a pact and the next invoice
 * number. The view gets saved, deleted, loaded and no-data callbacks, plus error callbacks that
 * carry a message string.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;

//发票约定
public interface InvoiceContract {
    interface InvoiceView extends BaseView<InvoicePresenter> {

        void onInvoiceItemDeleted();
        void showInvoiceNumber(String string);
        void setInvoicedFee(double totalOF);
        void reloadData();
        void onInvoiceLoaded(Invoices invoices);
        void onNoData();
        void onLoadError(String msg);
        void onInvoiceSaved(Object object);
        void onRequestFailed(String msg);
        void onInvoiceRecognized(InvoicesItems result);
        void onSaveSuccess();
        void onDeleteSuccess();
        void onContractLoaded(Contract contract);
    }

    interface InvoicePresenter extends ViewCallback {
        void deleteInvoice(String id);
        /**
         * Both OCR entry points take a local file path. Among the view's callbacks, only
         * onInvoiceRecognized takes an InvoicesItems.
         */
        void doOCRInvoicePdf(String filePath);
        void doOCRInvoicePicture(String filePath);
        void deleteInvoiceItem(String guid);
        void addInvoice(Invoices invoices);
        void queryInvoice(String guid);
        void loadContract(String contractId);
        void queryInvoiceTotal(String pactId);
        void loadInvoiceNumber();
    }
}
