package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.entity.Contract;

/**
 * Detail of one contract looked up by id.
 */
public interface ContractsDetailContract {
    interface Presenter extends BasePresenter {
        void loadDetail(String contractId);
    }

    interface View extends BaseView<Presenter> {
        void showDetail(Contract t);
        /**
         * Called when no contract matches the id.
         */
        void showEmpty();
    }
}
