package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.User;

public interface UserInfoContract {
    /**
     * View side of user info.
     */
    interface UserInfoView extends BaseView<UserInfoPresenter> {

        void onLoadFinish();

        /**
         * Gets the raw HaoResult, so the view must read success or failure itself.
         */
        void onSaveResult(HaoResult result);

        void onDeleteResult(HaoResult result);

        void showUser(User user);
    }

    /**
     * Presenter side of user info.
     */
    interface UserInfoPresenter extends ViewCallback {
        void loadUser(String userId);
        /**
         * The deleted flag is passed as a string.
         */
        void updateUser(User user, String isDel);
    }
}
