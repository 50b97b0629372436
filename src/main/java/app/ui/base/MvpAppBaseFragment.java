package app.ui.base;

import android.os.Bundle;

import com.sylatia.revenue.AppContext;

import app.share.ViewCallback;

import javax.inject.Inject;

/**
 * mPresenter is filled in by MvpAppBaseFragmentMembersInjector; initData runs from r3 and reads it
 * only once injection has taken place.
 */
public abstract class MvpAppBaseFragment<P extends ViewCallback> extends BaseFragment {
    @Inject
    public P mPresenter;

    public AppContext appContext;

    @Override
    public void r3(Bundle savedInstanceState) {
        super.r3(savedInstanceState);
        initData();
    }

    public abstract void initData();
}
