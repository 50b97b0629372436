/*
 * Callback entry activity with no code of its own, so all of its behaviour is inherited from
 * WXCallbackActivity.
 */
package com.sylatia.jihetong.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
