package app.ui.base;

import android.os.Bundle;

import com.sylatia.revenue.AppContext;

import app.share.ViewCallback;

import javax.inject.Inject;

/**
 * mPresenter is filled in by MvpAppBaseFragmentMembersInjector; initData runs from onCreate and reads it
 * only once injection has taken place.
 */
public abstract class MvpAppBaseFragment<P extends ViewCallback> extends BaseFragment {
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
