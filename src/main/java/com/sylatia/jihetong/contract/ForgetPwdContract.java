/*
 * Extends the validate-code contract with a reset call taking phone, code and new password, a code
 * request, and a success callback.
 */
package com.sylatia.jihetong.contract;

public interface ForgetPwdContract {

    interface Presenter extends ValidateCodeContract.Presenter {
        void doFindPwd(String phone, String code, String pwd);
        void doGetCode(String phone);
    }

    interface View extends ValidateCodeContract.View<Presenter> {

        void findPwdSuccess();
    }
}
