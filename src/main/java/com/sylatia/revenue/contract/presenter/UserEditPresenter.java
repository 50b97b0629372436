/*
 * Loads and updates the current user's data and loads company data for a SettingsView by sending
 * asynchronous requests and passing the results to that view. Each operation first calls
 * view.showToasts() and then starts a request. Its callbacks show failures as toasts, hand data or
 * a success signal to the view, and call view.refreshView() in onComplete. The view field comes
 * from BasePresenter and is set by injection after construction, so none of these methods may run
 * before injection.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;

import app.api.CompanyService;
import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.contract.SettingsContract;
import app.util.StringUtils;

import java.util.HashMap;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class UserEditPresenter extends BasePresenter<SettingsContract.SettingsView>  implements SettingsContract.SettingsPresenter {

    /**
     * This client is created per presenter rather than injected. It handles user/get_my_detail and
     * user/update, while company data goes through the CompanyService singleton instead.
     */
    public RequestSender requestClient = new RequestSenderImpl();

    @Inject
    public UserEditPresenter() {
    }

    @Override
    public void loadUserDetail() {
        view.showToasts();
        requestClient.post(view.getActivity(), "user/get_my_detail", null,
                new ApiCallback() {
                    @Override
                    public void onFailure(ApiResponse resp) {
                        view.showToast(resp.getMessage());
                    }

                    @Override
                    public void onSuccess(HaoResult result) {
                        // Only username and telephone are copied from the response, and both are
                        // trimmed. Every other User field keeps its default value.
                        User user = new User();
                        user.setUserName(StringUtils.toTrimmedString(result.findAsString("username")));
                        user.setPhone(StringUtils.toTrimmedString(result.findAsString("telephone")));
                        view.showUser(user);
                    }

                    @Override
                    public void onComplete() {
                        view.refreshView();
                    }
                });
    }

    @Override
    public void loadCompanyDetail() {
        view.showToasts();
        // This callback overrides only success and completion, so this presenter shows no failure
        // toast for the company request.
        CompanyService.getInstance().getMyAuthDetail(view.getActivity(),
                new CompanyService.CompanyCallback<CompanyEntity>() {
                    @Override
                    public void onSuccess(CompanyEntity company) {
                        view.showCompany(company);
                    }

                    @Override
                    public void onComplete() {
                        view.refreshView();
                    }
                });
    }

    @Override
    public void updateUser(HashMap<String, Object> map) {
        view.showToasts();
        // The caller's map is sent unchanged as the request parameters, and its contents are not
        // checked here.
        requestClient.get(view.getActivity(), "user/update", map,
                new ApiCallback() {
                    @Override
                    public void onFailure(ApiResponse resp) {
                        view.showToast(resp.getMessage());
                    }

                    @Override
                    public void onSuccess(HaoResult result) {
                        view.showUpdateSuccess();
                    }

                    @Override
                    public void onComplete() {
                        view.refreshView();
                    }
                });
    }
}
