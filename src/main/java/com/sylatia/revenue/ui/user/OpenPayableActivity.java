/*
 * Shows a screen with two choices for the payable feature. One closes the screen at once through
 * ActivityStack. The other stores HAS_CHANGED_VIEW as 1, sets client type 2 in AppContext, and
 * posts event 3000 when push is running. It then closes the screen after 100 ms on the main
 * looper.
 */
package com.sylatia.revenue.ui.user;

import android.os.Handler;
import android.os.Looper;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.event.GlobalEventBus;
import app.event.MessageEventK;
import app.util.ActivityStack;
import app.util2.PrefsUtils;

public class OpenPayableActivity extends AppBaseActivity {
    @Override
    public void initViews() {
        setContentView(R.layout.activity_open_payable);
        ButterKnife.bind(this);
        setHeaderTitle("开启应付功能");
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.tv_no_essential)
    public void back() {
        ActivityStack.getInstance().finishCurrent();
    }

    @OnClick(R.id.tv_open_now)
    public void openNow() {
        PrefsUtils.putInt("HAS_CHANGED_VIEW", 1);
        AppContext.getInstance().setClientType(2);
        // The event is posted only when AppContext reports push running; otherwise the screen just
        // closes.
        if (AppContext.getInstance().isPushRunning()) {
            GlobalEventBus.postEvent(3000, MessageEventK.class.getName());
        }
        // 延时关闭当前页面
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishCurrent();
            }
        }, 100);
    }

    @Override
    public void initData() {

    }

}
