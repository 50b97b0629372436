/*
 * Pairs a pay-unit list view with a presenter that loads a date range and exports contracts to an
 * email for begin and end time strings and an int export type. Summaries and dates reach the view
 * as strings.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;

public interface PayUnitListContract {
    interface PayUnitListView extends BaseView<PayUnitListPresenter> {

        void showEmpty();

        void showSummary(String totalAmount, String unPaidAmount);
        void showDateRange(String string, String string2);
        void showExportSuccess();
    }

    interface PayUnitListPresenter extends ViewCallback {
        void loadDateRange();
        void exportContracts(String email, String begin_time, String end_time, int export_type);
    }
}
