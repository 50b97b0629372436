package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Receiver;

public interface ReceiverContract {
    /**
     * View side of the receiver screen.
     */
    interface ReceiverView extends BaseView<ReceiverPresenter> {

        void onLoadStart();

        void onLoadFinish();

        void showEmpty();

        /**
         * Total, received and unpaid amounts arrive in one call.
         */
        void showAmounts(double totalAmount, double receivedAmount, double unPaidAmount);

        void onSaveSuccess();

        void onDeleteSuccess();
    }

    /**
     * Presenter side of receivers.
     */
    interface ReceiverPresenter extends ViewCallback {

        /**
         * Renames the receiver with the given id.
         */
        void saveReceiver(String receiverId, String newName);
        void deleteReceiver(String id);
        void updateReceiver(Receiver receiver);
    }
}
