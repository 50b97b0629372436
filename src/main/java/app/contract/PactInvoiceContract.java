package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

public interface PactInvoiceContract {
    /**
     * View side of payable invoices.
     */
    interface PactInvoiceView extends BaseView<PactInvoicePresenter> {
        void showInvoice(InvoicePact invoice);

        void showItem(InvoiceItemPact invoiceItemPact);

        void showPact(Pact pact);


        void onLoadStart();

        void onLoadFinish();

        void showMessage(String errMessage);

        void showEmpty();
    }

    /**
     * Presenter side of payable invoices.
     */
    interface PactInvoicePresenter extends ViewCallback {
        void refresh();

        void loadInvoices(String pactId);
        /**
         * The parameter name says pact id, but this loads a single invoice.
         */
        void loadInvoice(String pactId);
        void deleteInvoice(String pactId);
        void searchInvoices(String keyword);
        void saveInvoice(InvoicePact invoice);

        /**
         * Reads invoice data from a PDF file; the next method reads it from a picture.
         */
        void doOCRInvoicePdf(String filePath);
        void doOCRInvoicePicture(String filePath);

    }
}
