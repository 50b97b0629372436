/*
 * Pairs a pact invoice view with a presenter over one InvoicePact. It loads, saves and deletes the
 * invoice by pact id, deletes items passed as one string, loads the Pact by guid, generates a
 * number, and runs OCR on a PDF or image path. The view has a callback for each outcome, and
 * onInvoiceRecognized takes an InvoiceItemPact.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

public interface PactInvoiceContract {
    interface PactInvoiceView extends BaseView<PactInvoicePresenter> {

        void showPactNumber(String string);
        void onItemsDeleted();
        void onDeleteSuccess();
        void loadInvoices();
        void onPactLoaded(Pact pact);
        void showInvoicePact(InvoicePact invoicePact);
        void onSaveSuccess();
        void onUpdateSuccess();
        void onSubmitSuccess();
        void onInvoiceRecognized(InvoiceItemPact recognized);
    }

    interface PactInvoicePresenter extends ViewCallback {

        void loadInvoice(String pactId);
        void deleteInvoice(String pactId);
        void saveInvoice(InvoicePact invoice);

        void doOCRInvoicePdf(String filePath);
        void doOCRInvoicePicture(String filePath);
        void loadPact(String pactGuid);
        void generateNumber();
        void deleteInvoiceItems(String items);
    }
}
