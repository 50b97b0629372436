package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;

/**
 * Contract for backing up data; success is the only result reported to the view.
 */
public interface BackUpDataContract {

    interface Presenter extends BasePresenter {

        void doBackUpData();
    }

    interface View extends BaseView<Presenter>{

        void backupSuccess();
    }
}
