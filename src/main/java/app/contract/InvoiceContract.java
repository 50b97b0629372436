package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;

//发票约定
public interface InvoiceContract {
    /**
     * View side of receivable invoices.
     */
    interface InvoiceView extends BaseView<InvoicePresenter> {
        void showInvoice(Invoices invoices);
        void showItem(InvoicesItems invoicesItems);
        /**
         * Receives an untyped result object.
         */
        void showResult(Object obj);
        void showTotal(double invoiceTotalAmount);
        void showMessage(String errorMeesage);

        void showContract(Contract contract);

        void onLoadStart();
        void onLoadFinish();
    }

    /**
     * Presenter side of invoices.
     */
    interface InvoicePresenter extends ViewCallback {
        void saveInvoice(Invoices invoice);
        /**
         * Loads the items of the invoice with the given id.
         */
        void loadItems(String relId);
        void searchInvoices(String keyword);
        void loadInvoices(String contractId);
        void loadInvoice(String id);
        void deleteInvoice(String id);
        void refresh();
        /**
         * Reads invoice data from a PDF file; the next method reads it from a picture.
         */
        void doOCRInvoicePdf(String filePath);
        void doOCRInvoicePicture(String filePath);
    }
}
