package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;

public interface PayUnitListContract {
    /**
     * View side of the pay unit list.
     */
    interface PayUnitListView extends BaseView<PayUnitListPresenter> {

        void showEmpty();

        /**
         * Amounts arrive already formatted as strings.
         */
        void showSummary(String totalAmount, String unPaidAmount);
    }

    interface PayUnitListPresenter extends ViewCallback {

        void loadPayUnits();
        /**
         * Paged search with dates passed as strings.
         */
        void searchPayUnits(String keyword,String startDate,String endDate,int page);
    }
}
