// Stand-in for Umeng one-tap login (com.umeng.umverify, not served). One-tap login is a sign-in
// service of the phone carrier: none is reachable here, so a token request ends in onTokenFailed.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    public static final String CODE_UNAVAILABLE = "600008";

    public final Context context;
    public UMTokenResultListener listener;

    public UMVerifyHelper(Context context, UMTokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(context, listener);
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        // The timeout is ignored and the failure arrives before this method returns; the SDK waits
        // up to the timeout for the carrier.
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"one-tap login is not available\"}");
        }
    }

    /** Closes the one-tap login page; none is shown here. */
    public void quitLoginPage() {
    }
}
