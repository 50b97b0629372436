/*
 * Receives WeChat payment results: each incoming intent is handed to the WeChat API object, which
 * calls back onResp, and a pay response becomes a GlobalEventBus event tagged with
 * SyncMessageThree's class name before the activity finishes.
 */
package com.sylatia.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

import com.sylatia.revenue.AppContext;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.GlobalEventBus;
import app.event.SyncMessageThree;

public class WXPayEntryBaseActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.api = WXAPIFactory.createWXAPI(this, AppContext.getApiKey(), true);
        this.api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent; the api created in onCreate is
        // reused.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 posts 9000 and -2 posts 9002; any other code, e.g. -1, posts 9001.
            switch (baseResp.errCode) {
                case 0: // "支付成功";
                    GlobalEventBus.postEvent(9000, SyncMessageThree.class.getName());
                    break;
                case -2: // "取消支付";
                    GlobalEventBus.postEvent(9002, SyncMessageThree.class.getName());
                    break;
                default: // "支付失败";
                    GlobalEventBus.postEvent(9001, SyncMessageThree.class.getName());
                    break;
            }
        // finish runs only for pay responses; other response types leave the activity open.
        finish();
        }
    }

}
