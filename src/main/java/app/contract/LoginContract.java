package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;

//登录约定
public interface LoginContract {
    /**
     * View side of login; start and finish bracket every attempt.
     */
    interface LoginView extends BaseView<LoginPresenter2> {
        void onLoginSuccess();
        void onLoginFailed();
        void onLoginStart();
        void onLoginFinish();
    }

    /**
     * Presenter side of login.
     */
    interface LoginPresenter2 extends ViewCallback {
        void checkAccount(String account);
        void register(String account, String password);
        /**
         * The push id and last tenant short name are sent along with the credentials.
         */
        void login(String account, String password, String pushId, String lastTenantShortName);
    }
}
