/*
 * Entry activity with an empty body, so everything it does comes from WXPayEntryBaseActivity.
 */
package com.sylatia.jihetong.wxapi;

import com.sylatia.wxapi.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {

}
