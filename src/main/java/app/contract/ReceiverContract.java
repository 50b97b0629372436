/*
 * Pairs a receiver view with a presenter that saves a receiver's category from two guids, loads
 * totals for a receiver guid and submits a Receiver. The view has save, delete, error and
 * empty-contract callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Receiver;

public interface ReceiverContract {
    interface ReceiverView extends BaseView<ReceiverPresenter> {

        void onCategorySaved();
        void showSaveError();
        void onSaveSuccess();
        void showError(String message);
        void onDeleteSuccess();
        void onDeleteFail();
        void onContractEmpty();
        /**
         * Takes three doubles: the contract fee, the amount still to receive and this period's
         * amount.
         */
        void showFeeInfo(double contractFee, double toReceived, double thisPeriod);
        void onReceivedFeeError();
    }

    interface ReceiverPresenter extends ViewCallback {
        void saveReceiverCategory(String receiverGuid, String categoryGuid);
        void loadReceiverTotals(String receiverGuid);
        void submitReceiver(Receiver receiver);
    }
}
