/*
 * Backs a user and backup screen. It counts local contracts and lists local backup files, and it
 * calls the server to verify identity, rebind the user, count server contracts and upload a
 * backup. Local work runs through execute and ContractManager. Network calls go through requester
 * with an ApiCallback. The current user is read from the AppContext singleton, and bindUser writes
 * it back. Every method reads the injected view field.
 */
package com.sylatia.revenue.contract.presenter;

import android.os.Handler;
import android.os.Looper;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.contract.UserContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.PrefsUtils;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import revenue.service.ContractManager;

@FragmentScope
public class BackUpDataPresenter extends BasePresenter<UserContract.UserView> implements UserContract.UserPresenter {

    public static final String TAG = "BackUpDataPresenter";
    /**
     * One RequestSenderImpl per presenter, created when the field is initialised and shared by
     * every network method below.
     */
    public RequestSender requester = new RequestSenderImpl();

    @Inject
    public BackUpDataPresenter() {
    }

    /**
     * The count result is converted with StringUtils.toInt. A null result shows 0.
     */
    @Override
    public void loadCount() {

        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ContractManager.getInstance().countContracts();
            }

            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    int tmp =     StringUtils.toInt(result);
                    view.showCount(tmp);
                }else{
                    view.showCount(0);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });


    }

    /**
     * 获取本地备份
     */
    @Override
    public void loadLocalBackups() {

        // Uses the view's activity rather than the activity field, which is set only by the BasePresenter(BaseView) constructor.
        // Under field injection through the factory it stays null.
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ContractManager.getInstance(view.getActivity()).listFileEntities();
            }

            @Override
            public void onSuccess(Object result) {
                // The null case is passed on as null rather than as an empty list, so
                // showLocalBackups must accept both.
                if(result!=null){
                    List list = (List) result;
                    view.showLocalBackups(list);
                }else{
                    view.showLocalBackups(null);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });



    }

    @Override
    public void showMessages(String... msgs) {

    }

    /**
     * Posts the current user's id to user/detail. Success requires a non-blank authCode in the
     * response. A null result or a blank authCode shows the same toast. Because onComplete is
     * empty, every branch, including the exception path, calls refreshView itself.
     */
    @Override
    public void verifyIdentity() {
        final Map<String, Object> params = new HashMap<>();
        // getCurrentUser() must not return null here, or the dereference throws before the toast
        // or request happens.
        params.put("id", AppContext.getInstance().getCurrentUser().getId());
        view.showToasts("正在验证身份信息...");
        requester.post(view.getActivity(), "user/detail", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                try {
                    if (haoResult != null) {
                        String authCode = StringUtils.toTrimmedString(haoResult.find("authCode"));
                        if (StringUtils.notBlank(authCode)) {

                            // Resets the stored HAS_SELECT_FINALLY_DATA preference to 0 before the
                            // view reloads.
                            PrefsUtils.put("HAS_SELECT_FINALLY_DATA",0);

                            // Posting through a Handler on the main looper runs the refresh on the
                            // UI thread 1500 ms later, whatever thread delivered the response.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            view.refreshView();
                                            view.showLocalBackups(null);
                                        }
                                    },
                                    1500);
                        } else {
                            view.showToast("系统不存在您的用户信息，不能备份");
                            view.refreshView();
                        }
                    } else {
                        view.showToast("系统不存在您的用户信息，不能备份");
                        view.refreshView();
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                    view.refreshView();
                }
            }

            @Override
            public void onFailure(ApiResponse apiResponse) {
                view.showToast(apiResponse.getMessage());
                view.refreshView();

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Sends the user's id and authcode by GET to user/changeBindUser. On success it copies id,
     * companyName and authCode from the response into the same User object, makes that object the
     * current user, and then notifies the view. onComplete refreshes the view after either
     * outcome.
     */
    @Override
    public void bindUser(final User user) {
        final Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getId());
        params.put("authcode", user.getAuthCode());
        view.showToasts();
        requester.get(view.getActivity(), "user/changeBindUser", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                // Mutates the caller's User instance in place; for example, a response id of "15"
                // becomes 15 through StringUtils.toInt.
                user.setId(StringUtils.toInt(haoResult.find("id")));
                user.setCompanyName(StringUtils.toTrimmedString(haoResult.find("companyName")));
                user.setAuthCode(StringUtils.toTrimmedString(haoResult.find("authCode")));
                AppContext.getInstance().setCurrentUser(user);
                view.onUserChanged();
            }

            @Override
            public void onFailure(ApiResponse apiResponse) {
                view.showToast(apiResponse.getMessage());
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }

    /**
     * Posts contract/list with page 1, size 0 and iscountall 1, then reads the total from
     * extraInfo.countTotal.
     */
    public final void loadContractCount(final User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", user.getAuthCode());
        params.put("page", 1);
        params.put("size", 0);
        params.put("iscountall", 1);
        requester.post(view.getActivity(), "contract/list", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                int count = 0;
                try {
                    // With no extraInfo the count stays 0 and is still shown. If extraInfo lacks a
                    // usable countTotal, the exception path runs instead and showContractCount is
                    // skipped.
                    if (haoResult.extraInfo != null) {
                        count = haoResult.extraInfo.getAsJsonObject().get("countTotal").getAsInt();
                    }
                    view.showContractCount(user, count);
                } catch (Exception e) {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(ApiResponse apiResponse) {
                view.showToast(apiResponse.getMessage());
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }

    /**
     * Sends the whole backup JSON as a "content" parameter in the body of a POST request.
     */
    public final void uploadBackup(String backupJson) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", backupJson);
        requester.post(view.getActivity(), "company/backup", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                // The response body is not read. The view refresh happens in onComplete for both
                // outcomes.
                view.onBackupSuccess();
            }

            @Override
            public void onFailure(ApiResponse apiResponse) {
                view.showToast(apiResponse.getMessage());
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }

}
