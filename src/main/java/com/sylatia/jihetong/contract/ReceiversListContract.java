/*
 * Like the contracts list contract, but for Receiver records. The filter is an example Receiver
 * plus an amount and a show flag, and the view answers isActive and takes a list or showEmpty.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;
import com.sylatia.revenue.entity.Receiver;

import java.util.List;

public interface ReceiversListContract {
    interface Presenter extends ViewCallback {

        void loadList(Receiver condition, int amount, boolean show);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showList(List<Receiver> data);

        void showEmpty();
    }
}
