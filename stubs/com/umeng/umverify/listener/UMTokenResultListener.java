// Stand-in for Umeng one-tap login (com.umeng.umverify, not served): token callback (JSON text).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
