/*
 * Base contract for the forgot-password and register flows. The presenter requests a code by phone
 * with a times count, or for login. The view has one success callback.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;

public interface ValidateCodeContract {

    interface Presenter extends ViewCallback {

        void doGetValidateCode(String phone, int times);

        void doLoginGetCode(String phone);
    }

    interface View<T> extends BaseView<Presenter> {

        void getCodeSuccess();

    }
}
