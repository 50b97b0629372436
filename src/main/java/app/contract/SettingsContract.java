package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;

import java.util.HashMap;

public interface SettingsContract {
    /**
     * View side of settings.
     */
    interface SettingsView extends BaseView<SettingsPresenter> {

        void showCompany(CompanyEntity companyEntity);

        void showUser(User user);

        void onLogoutSuccess();
    }

    /**
     * Presenter side of settings.
     */
    interface SettingsPresenter extends ViewCallback {

        void loadUser();
        /**
         * Settings go as a key to value map, so key names are not checked by the compiler.
         */
        void saveSettings(HashMap<String, Object> hashMap);

        void logout();
    }
}
