/*
 * Pairs an expendable view with a presenter that loads an Expendable by id and type string, an
 * InvoicePact by pact guid, and a Pact with fees for a period. It also saves an Expendable, or
 * deletes one given the expendable, invoice pact and pact guids together. The view has show
 * callbacks for each object, separate empty states for data and invoice, and save and delete
 * callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

public interface ExpendableContract {
    interface ExpendableView extends BaseView<ExpendablePresenter> {
        void onEmptyData();
        void onDeleteSuccess();
        void showAddInvoiceView();
        void onSaveSuccess();
        void showPact(Pact pact);
        void showEmptyInvoice();
        void showInvoice(InvoicePact invoicePact);
        void showExpendable(Expendable expendable);
    }

    interface ExpendablePresenter extends ViewCallback {

        void loadExpendable(String expendbleId,String type);
        void loadInvoicePact(String pactGuid);
        void saveExpendable(Expendable expendable);
        void loadPactWithFee(String pactId, String period);
        void deleteExpendable(String expendableGuid, String invoicePactGuid, String pactGuid);
    }
}
