package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

public interface ExpendableContract {
    /**
     * View side of payable items.
     */
    interface ExpendableView extends BaseView<ExpendablePresenter> {

        void onLoadStart();

        void onLoadFinish();

        void showEmpty();

        /**
         * Shows the item together with its invoice pact and pact.
         */
        void showExpendable(Expendable expendable);

        void showInvoicePact(InvoicePact invoicePact);

        void showPact(Pact pact);

        void onDeleteSuccess();
    }

    /**
     * Presenter side of payable items.
     */
    interface ExpendablePresenter extends ViewCallback {
        void loadExpendables(String conditionId);

        /**
         * optValue is passed through as given with the keyword.
         */
        void searchExpendables(String keyword, String optValue);

        /**
         * The type string selects which kind of item to load.
         */
        void loadExpendable(String expendbleId,String type);

        void saveExpendable(Expendable expendable);

        /**
         * The tax rate flag is passed as a string.
         */
        void filterExpendables(String search, String conditionId, String isTaxRate);
    }
}
