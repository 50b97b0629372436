/*
 * Pairs a receiver list view, which has empty and list callbacks, with a presenter whose one
 * method updates a Receiver at an int index, with an isUpdate flag passed alongside.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Receiver;

import java.util.List;

public interface ReceiverListContract {
    interface ReceiverListView extends BaseView<ReceiverListPresenter> {
        void onLoadEmpty();
        void showReceiversList(List<Receiver> receivers);
        boolean isActive();
    }

    interface ReceiverListPresenter extends ViewCallback {

        void updateReceiver(Receiver receiver, int index, boolean isUpdate);
    }
}
