/*
 * The presenter handles password login, union login by id and type code, a contract count, and
 * rebinding a User. The view hears login success, the count as an int, and an existing-company
 * case with a User and user id. Union-login success also reaches it with a User.
 */
package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.entity.User;

public interface LoginContract {

    interface Presenter extends BasePresenter {

        void doLogin(String username, String pwd);

        void doUnionLogin(String uniondId, String unionType);

        void doLoadContractCount();

        void doChangeBindUser(User user);
    }

    interface View extends BaseView<Presenter> {

        void loginSuccess();

        void loadedContractCount(int amount);

        void loginHasExistsCompany(User user, int userId);

        void unionLoginSuccess(User user);
    }
}
