/*
 * Pairs a user info view with a presenter that registers a User with a verify string and sends a
 * validation code to a number. Save, delete and error callbacks hand the HaoResult to the view.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.User;

public interface UserInfoContract {
    interface UserInfoView extends BaseView<UserInfoPresenter> {

        void onLoadFinish();

        void onSaveResult(HaoResult result);

        void onDeleteResult(HaoResult result);

        void showUser(User user);
        void resendCode();
        void showError(HaoResult haoResult);
    }

    interface UserInfoPresenter extends ViewCallback {
        void register(User user, String verify);
        void sendValidateCode(String number);
    }
}
