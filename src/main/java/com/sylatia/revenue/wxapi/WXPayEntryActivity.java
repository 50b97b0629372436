/*
 * Adds nothing; payment result handling is inherited from WXPayEntryBaseActivity.
 */
package com.sylatia.revenue.wxapi;

import com.sylatia.wxapi.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {
}
