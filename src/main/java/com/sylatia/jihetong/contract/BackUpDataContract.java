/*
 * The presenter starts a backup with no arguments; the view has only a success callback and no
 * failure one.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;

public interface BackUpDataContract {

    interface Presenter extends ViewCallback {

        void doBackUpData();
    }

    interface View extends BaseView<Presenter>{

        void backupSuccess();
    }
}
