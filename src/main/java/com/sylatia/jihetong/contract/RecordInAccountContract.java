/*
 * The presenter saves a Receiver, deletes one by its own id together with its contract id, and
 * asks for a contract's to-be-received figures. The view gets those figures as two doubles. Saving
 * ends in success, failure, saveNoContract or saveNotLimitFee.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;
import com.sylatia.revenue.entity.Receiver;

public interface RecordInAccountContract {

    interface Presenter extends ViewCallback {

        void saveData(Receiver receiver);

        void delete(String id, String contractId);

        void getToReceived(String contractId);
    }

    interface View extends BaseView<Presenter> {
        void saveSuccess();

        void saveFail();

        void saveNoContract();

        void showToReceived(double customReceived, double toReceived);

        void deleteSuccess();

        void saveNotLimitFee();
    }
}
