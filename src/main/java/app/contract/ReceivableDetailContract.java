package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;

//应收详情约定
public interface ReceivableDetailContract {
    /**
     * View side of receivable detail.
     */
    interface ReceivableDetailView extends BaseView<ReceivableDetailPresenter2> {
        void showReceivable(Receivable receivable);

        void showInvoice(Invoices invoices);

        void showResult(Object obj);

        void onLoadStart();
        void onLoadFinish();

        void showEmpty();

        void showContract(Contract contract);

        void onDeleteSuccess();
    }

    /**
     * Presenter side of receivable detail.
     */
    interface ReceivableDetailPresenter2 extends ViewCallback {
        void loadReceivable(String id);
        void loadInvoices(String contractId);
        /**
         * The receivable is passed as a string along with the follow-up person.
         */
        void saveReceivable(String receivable, String followPerson);
        /**
         * Dates are passed as strings.
         */
        void searchReceivables(String keyword, String startDate, String endDate);
        void updateReceivable(Receivable receivableSaveWrapper);
        /**
         * The type string selects which kind of record to delete.
         */
        void deleteReceivable(String id, String type);
    }
}
