/*
 * Pairs a company view with CompanyPresenter, whose requests take nothing or a CompanyEntity. The
 * view gets one CompanyEntity, company and area lists as org.json JSONArray values, and separate
 * save and submit success callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.CompanyEntity;

import org.json.JSONArray;

public interface CompanyContract {
    interface CompanyView extends BaseView<CompanyPresenter> {
        void showCompany(CompanyEntity company);
        void showCompanies(JSONArray companies);
        void onSaveSuccess();
        void onSubmitSuccess();
        void showAreas(JSONArray jSONArray);
    }

    interface CompanyPresenter extends ViewCallback {
        void loadCompany();
        void saveCertificate(CompanyEntity company);
        void loadAreas();
    }
}
