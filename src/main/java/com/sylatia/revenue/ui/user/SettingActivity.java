/*
 * Builds the settings screen and wires each row to its action. initViews sets the layout and then
 * writes the cache size into tv_cache_size. initListeners looks up the rows, so it needs the
 * layout to be set already. Clearing the cache empties what CacheUtil.clearAll handles and the
 * external cache directory, then reads the size again so the label shows the new figure. The other
 * rows pass this activity to DialogUtils or NavigationUtil to open their screens.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.util.DialogUtils;
import app.util.StorageUtil;
import app.util2.CacheUtil;
import app.util2.NavigationUtil;

/**
 * Settings screen opened from the Mine tab: account safety, the cache size and clearing it,
 * switching account, version history, the privacy policy and rating the app.
 */
public class SettingActivity extends AppBaseActivity {

    /**
     * Kept as a field so the clear-cache handler can refresh the same label that initViews filled.
     */
    public TextView tv_cache_size;

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Must come before any findViewById here, or the lookups return null.
        setContentView(R.layout.activity_setting);
        setHeaderTitle("设置");
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
        tv_cache_size.setText(AppContext.getInstance().getCacheSize());
    }

    @Override
    public void initListeners() {
        findViewById(R.id.rl_account_safe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.openActivity(activity, AccountSafeActivity.class);
            }
        });
        findViewById(R.id.rl_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtil.clearAll(activity);
                // The size is read again only after both clears have run, so the label covers both
                // locations.
                CacheUtil.clearDir(StorageUtil.getExternalCacheDir(activity));
                // Read again from AppContext rather than set to zero, so anything left after the
                // clears is still counted.
                tv_cache_size.setText(AppContext.getInstance().getCacheSize());
            }
        });
        findViewById(R.id.btn_switch_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.openSwitchAccount(activity);
            }
        });
        findViewById(R.id.rl_version_intro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.openVersionHistory(activity);
            }
        });
        findViewById(R.id.rl_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.openPrivacyPolicy(activity);
            }
        });
        findViewById(R.id.rl_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.openAppMarket(activity);
            }
        });
    }
}
