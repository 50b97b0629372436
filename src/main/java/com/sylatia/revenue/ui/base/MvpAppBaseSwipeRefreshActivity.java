/*
 * Same presenter setup as MvpAppBaseActivity on top of the paged-list base: setupComponent gets
 * the application's AppComponent before super.onCreate, so presenter can be injected before the
 * list screen starts.
 */
package com.sylatia.revenue.ui.base;

import android.os.Bundle;

import com.sylatia.revenue.AppContext;

import app.di2.AppComponent;
import app.share.ViewCallback;

public abstract class MvpAppBaseSwipeRefreshActivity<P extends ViewCallback> extends BaseSwipeRefreshActivity {
    @javax.inject.Inject
    public P presenter;
    public AppContext appContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        appContext = (AppContext) getApplication();
        setupComponent(appContext.getAuthConfig());
        super.onCreate(savedInstanceState);
    }

    public abstract void setupComponent(AppComponent authConfig);

}
