/*
 * Handles the login screen's requests and routes each answer back to the injected view. Login and
 * registration calls start with view.showLoading, then call view.refreshView on both success and
 * error before showing the result or the error code. That clears the loading state before any
 * toast or success handler runs. Most methods go through UserService callbacks, while loadUserId
 * queues its work through the inherited execute instead. The view is injected only after
 * construction, so no method may run before injection has happened.
 */
package com.sylatia.revenue.contract.presenter;

import app.api.UserService;

import app.contract.LoginContract2;

import app.share.ViewCallback;

import app.util.StringUtils;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.User;

import javax.inject.Inject;

import revenue.service.ContractManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract2.ActivityDependency> implements LoginContract2.LoginPresenter {
    /**
     * Obtained once in the constructor and shared by every UserService request here; being public,
     * it can be replaced after construction.
     */
    public UserService loginService;
    @Inject
    public LoginPresenter(){
        loginService = UserService.getInstance();
    }

    @Override
    public void loginByPassword(String mobile, String password) {
        view.showLoading();
        // The view's activity goes with the request, and onError shows the returned code directly
        // as the toast text.
        loginService.loginWithPassword(view.getActivity(), mobile, password, new UserService.LoginCallback() {
            @Override
            public void onError(String code) {
                view.refreshView();
                view.showToast(code);
            }

            @Override
            public void onSuccess(HaoResult result) {
                view.refreshView();
                view.onLoginSuccess(result);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirrors loginByPassword but sends the code through loginWithSms; the two handlers share
     * the same refresh-then-report order.
     */
    @Override
    public void loginByCode(String mobile, String code) {
        view.showLoading();
        loginService.loginWithSms(view.getActivity(), mobile, code, new UserService.LoginCallback() {
            @Override
            public void onError(String code) {
                view.refreshView();
                view.showToast(code);
            }

            @Override
            public void onSuccess(HaoResult result) {
                view.refreshView();
                view.onLoginSuccess(result);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadContractCount(User user) {
        // Unlike the login calls, no loading indicator is shown here, and refreshView runs once
        // from onComplete instead of inside each branch.
        loginService.loadContractCount(user, new UserService.ContractCallback() {
            @Override
            public void onError(String code) {
                view.showToast(code);
            }

            @Override
            public void onCountLoaded(User user, int count) {
                // The inner user parameter shadows the method argument, so the view receives the
                // user the service hands back.
                view.onUserLoaded(user, count);
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }

    @Override
    public void checkPhone(final String mobile) {
        // Only onRegistered reaches the view, opening code input for the number that was checked;
        // errors and unregistered numbers leave the view as it is.
        loginService.checkRegistered(view.getActivity(), mobile, new UserService.RegistrationCallback() {
            @Override
            public void onError(String code) {

            }

            @Override
            public void onRegistered() {
                view.showCodeInput(mobile);
            }

            @Override
            public void onNotRegistered() {

            }
        });
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void registerUser(User user) {
        view.showLoading();
        // Same loading, refresh, then report order as the login methods, but success carries no
        // result object.
        loginService.bindUser(user, new UserService.BindCallback() {
            @Override
            public void onError(String code) {
                view.refreshView();
                view.showToast(code);
            }

            @Override
            public void onSuccess() {
                view.refreshView();
                view.onRegisterSuccess();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadUserId() {
        execute(new ViewCallback.ResultCallback(){

            @Override
            public void onFailure(String msg) {
                
            }

            @Override
            public Object getData() {

                return ContractManager.getInstance().countContracts();
            }

            @Override
            public void onSuccess(Object data) {
                // A null result shows zero; any other value is converted with StringUtils.toInt
                // before it reaches setContractCount.
                if (data != null) {
                    int userId = StringUtils.toInt(data);
                    view.setContractCount(userId);
                } else {
                    view.setContractCount(0);
                }
            }
        });
    }
}
