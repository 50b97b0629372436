/*
 * Login contract for password and verification-code login. The presenter performs login, phone
 * checks, registration and the contract-count lookup. It reports back through the view's
 * callbacks: onLoginSuccess with the raw server result, showCodeInput or showUnregisteredDialog
 * for a phone, and the loading, step, progress and finished callbacks around each request.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.User;

import java.util.Map;

//登录约定(密码/验证码)
public interface LoginContract2 {
    /**
     * The login screen as the presenter sees it.
     */
    interface ActivityDependency extends BaseView<LoginPresenter> {
        void showLoading();
        /**
         * Receives the raw HaoResult, the same type UserManager.saveLoginResult reads.
         */
        void onLoginSuccess(HaoResult result);
        void onUserLoaded(User user, int count);
        void showCodeInput(String phone);
        void onRegisterSuccess();
        void setContractCount(int count);
        /**
         * Called with the phone number that was checked.
         */
        void showUnregisteredDialog(String phone);
        void openBindPhone();
        void openHelp();
        void onLoginStep(int step);
        void onProgressHidden();
        void onRequestFinished();
    }

    /**
     * Presenter side of login by password or by code.
     */
    interface LoginPresenter extends ViewCallback {
        void loginByPassword(String mobile, String password);
        void loginByCode(String mobile, String code);
        void loadContractCount(User user);
        void checkPhone(String mobile);
        void registerUser(User user);
        void loadUserId();
    }
}
