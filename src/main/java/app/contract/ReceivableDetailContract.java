/*
 * Pairs a receivable detail view with ReceivableDetailPresenter2. It loads a receivable alone or
 * with its contract guid, loads invoices and a contract with fees for a period, and saves a
 * Receivable. Deleting takes the receivable, invoice and contract guids together. The view's
 * onInvoiceDetailLoaded takes an untyped Object, alongside typed load callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;

//应收详情约定
public interface ReceivableDetailContract {
    interface ReceivableDetailView extends BaseView<ReceivableDetailPresenter2> {

        void onReceivableLoaded(Receivable receivable);
        void showNoInvoice();
        void onSaveSuccess();
        void reloadData();
        void onDeleteSuccess();
        void onContractLoaded(Contract contract);
        void hideInvoiceDetail();
        void onInvoiceLoaded(Invoices invoice);
        void onInvoiceDetailLoaded(Object invoice);
    }

    interface ReceivableDetailPresenter2 extends ViewCallback {
        void loadInvoices(String contractId);
        void deleteReceivable(String receivableGuid, String invoiceGuid, String contractGuid);
        void saveReceivable(Receivable receivable);
        void loadReceivableInfo(String guid);
        void loadContractWithFee(String contractId, String period);
        void loadReceivableDetail(String receivableGuid, String contractGuid);
    }
}
