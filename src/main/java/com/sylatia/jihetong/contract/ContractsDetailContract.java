/*
 * The presenter loads one Contract by its id string; the view then gets either showDetail with the
 * entity or showEmpty.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;
import com.sylatia.revenue.entity.Contract;

public interface ContractsDetailContract {
    interface Presenter extends ViewCallback {
        void loadDetail(String contractId);
    }

    interface View extends BaseView<Presenter> {
        void showDetail(Contract t);
        void showEmpty();
    }
}
