/*
 * Builds on the validate-code contract with registration from a User and code, union login, and a
 * register-specific code request. Registration success hands the view the raw HaoResult.
 */
package com.sylatia.jihetong.contract;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.User;

public interface RegisterContract {

    interface Presenter extends ValidateCodeContract.Presenter{

        void doRegister(User user, String code);

        void doUnionLogin(String uniondId, String unionType);

        void doRegisterGetCode(String phone);
    }

    interface View extends ValidateCodeContract.View<Presenter> {

        void registerSuccess(HaoResult o);

        void unionLoginSuccess(User user);
    }
}
