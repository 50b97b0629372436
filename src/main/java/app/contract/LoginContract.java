/*
 * Pairs the login view with LoginPresenter2, which sends a code to a telephone, handles a received
 * code, and binds a phone with code, password and a type string. The view gets bind-success,
 * code-click and WeChat bind dialog callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;

//登录约定
public interface LoginContract {
    /**
     * View side of phone binding.
     */
    interface LoginView extends BaseView<LoginPresenter2> {
        void onBindSuccess();
        void onVerifyCodeClick();
        void showWeChatBindDialog();
    }

    interface LoginPresenter2 extends ViewCallback {
        void onCodeReceived(String telephone, String code);
        void sendVerifyCode(String telephone);
        void bindPhone(String phone, String verifyCode, String password,String type);
    }
}
