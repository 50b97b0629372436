/*
 * Adds an injected presenter to the paged list fragment. It calls the subclass's initData from
 * onCreate, after BaseListFragment.onCreate has built the loading dialog.
 */
package app.ui.base;

import android.os.Bundle;

import com.sylatia.revenue.AppContext;

import app.share.ViewCallback;

import javax.inject.Inject;

public abstract class MvpAppBaseSwipeRefreshFragment<P extends ViewCallback> extends BaseListFragment {
    @Inject
    public P mPresenter;
    public AppContext appContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    public abstract void initData();
}
