/*
 * Presenter for the company certification screen: it loads the current company's certification
 * details and the area list into the injected view, and sends edited details back over HTTP. Each
 * of the three operations first calls view.showToasts and later asks the view to refresh: on
 * completion for the two requests, and only on success for the area load. Every method uses the
 * view field, so injection must have set it before any call.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.CompanyEntity;

import area.AreaData;
import app.share.ViewCallback;
import app.contract.CompanyContract;
import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.api.CompanyService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

import com.sylatia.revenue.dagger.scope.ActivityScope;

/**
 * 公司认证的具体实现
 */
@ActivityScope
public class CompanyCertificatePresenter extends BasePresenter<CompanyContract.CompanyView> implements CompanyContract.CompanyPresenter {

    /**
     * One request sender per presenter instance, created with the presenter; the field is public
     * and not final, so it can be replaced before saveCertificate runs.
     */
    public RequestSender httpClient = new RequestSenderImpl();

    @Inject
    public CompanyCertificatePresenter(){}

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void saveCertificate(CompanyEntity company) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company.getId());
        params.put("name", company.getName());
        params.put("account_key", company.getRegisterNum());
        params.put("cash_time", company.getRegisterTime());
        params.put("area_id", company.getArea_third());
        params.put("address", company.getAddress());
        // The photo path is cut to end three characters after its last dot, so "img/a.jpg?v=2"
        // (last dot at index 5, end index 9) becomes "img/a.jpg"; the path must be non-null with
        // at least three characters after its last dot, or substring throws.
        params.put("business_license",company.getCertificatePhoto().substring(0,company.getCertificatePhoto().lastIndexOf(".")+4));

        view.showToasts();
        // The update is sent as a GET carrying the params map; success reports the submission to
        // the view, failure shows the server's message as a toast, and onComplete refreshes the
        // view.
        httpClient.get(view.getActivity(), "company_auth/update", params, new ApiCallback() {

            @Override
            public void onSuccess(HaoResult hr) {
                view.onSubmitSuccess();
            }

            @Override
            public void onFailure(ApiResponse ar) {
                view.showToast(ar.getMessage());
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }

    @Override
    public void loadCompany() {
        view.showToasts();

        // The detail request is tied to the view's activity; a successful body goes straight to
        // showCompany, and the view is refreshed on completion.
        CompanyService.getInstance().getMyAuthDetail(view.getActivity(), new CompanyService.CompanyCallback<CompanyEntity>() {
            @Override
            public void onSuccess(CompanyEntity body) {
                view.showCompany(body);
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }

    @Override
    public void loadAreas() {
        view.showToasts();

        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // AreaData.load must return a JSONArray, because onSuccess casts the result
                // without checking; a load failure is ignored by the empty onFailure, so no
                // refresh happens then.
                return AreaData.load();
            }

            @Override
            public void onSuccess(Object data) {

                view.refreshView();
                JSONArray array = (JSONArray) data;
                view.showAreas(array);

            }
        });
    }
}
