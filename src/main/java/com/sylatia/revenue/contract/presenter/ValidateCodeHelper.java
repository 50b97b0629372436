/*
 * Requests SMS verification codes from sms_verify/send_verify_code and reports the outcome through
 * a BaseView. In sendVerifyCode, success shows the server's message or a default confirmation and
 * then calls the caller's listener with a null View. On failure, sendVerifyCode passes the error
 * code to showSendError. For code 1216, the confirm button of that dialog tags its View with 99
 * and calls sendVerifyCode's inner listener, which retries through sendBindVerifyCode with
 * is_bind_confirm set. A failed retry only shows a toast, so each attempt is confirmed and retried
 * at most once.
 */
package com.sylatia.revenue.contract.presenter;

import android.os.Bundle;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import com.sylatia.revenue.ui.user.LoginActivity;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.share.BaseView;
import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.ToastUtils;

import dialog.AgreementDialog;

import java.util.HashMap;
import java.util.Map;

public class ValidateCodeHelper {

    public RequestSender httpClient = new RequestSenderImpl();
    /**
     * USE_FOR_1 to USE_FOR_4 are sent as the usefor parameter. sendDefaultVerifyCode passes
     * USE_FOR_2.
     */
    public static final int USE_FOR_1 = 1;
    public static final int USE_FOR_2 = 2;
    public static final int USE_FOR_3 = 3;
    public static final int USE_FOR_4 = 4;
    /**
     * Supplies the Activity used for requests and dialogs, and the showToasts/refreshView pair
     * that wraps each request.
     */
    public BaseView view;

    public ValidateCodeHelper(BaseView view) {
        this.view = view;
    }

    public void sendVerifyCode(final String phone, int useFor, final android.view.View.OnClickListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("usefor", useFor);
        view.showToasts();
        httpClient.get(view.getActivity(), "sms_verify/send_verify_code", map, new ApiCallback() {
            @Override
            public void onComplete() {
                view.refreshView();
            }

            @Override
            public void onSuccess(HaoResult result) {
                // If a successful result carries a non-blank errorStr, that text is shown instead
                // of the default message.
                String msg = StringUtils.notBlank(result.errorStr) ? result.errorStr : "验证码已发送，请查收";
                view.showToast(msg);
                // The listener receives null as its View argument, so it must not dereference that
                // argument.
                if (listener != null) {
                    listener.onClick(null);
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                showSendError(phone, response.getHaoResult().errorCode, response.getMessage(), new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Joining the tag to an empty string turns the Integer 99 into "99". A
                        // null tag becomes "null" and is ignored.
                        if ("99".equals("" + v.getTag())) {
                            sendBindVerifyCode(phone, useFor, true, listener);
                        }
                    }
                });
            }
        });
    }

    public void sendBindVerifyCode(String phone, int useFor, boolean isBindConfirm,
                                   final android.view.View.OnClickListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("usefor", useFor);
        if (isBindConfirm) {
            // The key is added only when isBindConfirm is true, so the value sent is always 1;
            // otherwise the key is absent.
            map.put("is_bind_confirm", isBindConfirm ? 1 : 0);
        }
        view.showToasts();
        httpClient.get(view.getActivity(), "sms_verify/send_verify_code", map, new ApiCallback() {
            @Override
            public void onComplete() {
                view.refreshView();
            }

            @Override
            public void onSuccess(HaoResult result) {
                String msg = StringUtils.notBlank(result.errorStr) ? result.errorStr : "验证码已发送，请查收";
                view.showToast(msg);
                if (listener != null) {
                    listener.onClick(null);
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                // Failures here show a toast and never open the error dialog, so a failed retry
                // does not offer another confirmation.
                ToastUtils.show(response.getMessage());
            }
        });
    }

    public void sendDefaultVerifyCode(String phone, android.view.View.OnClickListener listener) {
        sendVerifyCode(phone, USE_FOR_2, listener);
    }

    public void showSendError(final String phone, int code, String msg,
                                 final android.view.View.OnClickListener listener) {
        final AgreementDialog dialog = DialogUtils.createDialog(view.getActivity(), msg);
        // Only codes 1216 and 1211 get a two-button dialog built from msg. Any other code falls
        // through to a plain toast.
        if (code == 1216) {
            // offer to confirm and resend
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dialog.dismiss();
                    // The listener created in sendVerifyCode checks this tag before it resends.
                    v.setTag(99);//发送第二次验证码请求
                    listener.onClick(v);
                }
            });
            dialog.show();
        } else if (code == 1211) {
            // offer password reset or login
            dialog.setNegativeButton("忘记密码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    DialogUtils.startActivity(view.getActivity(), ForgetPwdActivity.class, bundle);
                }
            });
            dialog.setPositiveButton("前往登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Asks ActivityStack to finish LoginActivity before starting a new one, which
                    // receives the phone number in its bundle.
                    ActivityStack.getInstance().finishActivity(LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    DialogUtils.startActivity(view.getActivity(), LoginActivity.class, bundle);
                }
            });
            dialog.show();
        } else {
            ToastUtils.show(msg);
        }
    }
}
