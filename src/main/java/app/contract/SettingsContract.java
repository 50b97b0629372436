/*
 * Pairs a settings view, which shows a CompanyEntity and a User, with a presenter that loads both
 * and updates the user from a HashMap of String keys to Object values. Logout and update each have
 * a success callback.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;

import java.util.HashMap;

public interface SettingsContract {
    interface SettingsView extends BaseView<SettingsPresenter> {

        void showCompany(CompanyEntity companyEntity);

        void showUser(User user);

        void onLogoutSuccess();
        void showUpdateSuccess();
    }

    interface SettingsPresenter extends ViewCallback {
        void loadUserDetail();
        void loadCompanyDetail();
        void updateUser(HashMap<String, Object> map);
    }
}
