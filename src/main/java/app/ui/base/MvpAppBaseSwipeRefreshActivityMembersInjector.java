package app.ui.base;

import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;

import ce.g_2;
import ee.e_2;
import ee.k_2;
import ee.w_2;
import app.share.ViewCallback;

import javax.inject.Provider;

/**
 * Fills MvpAppBaseSwipeRefreshActivity.mPresenter from the provider; the field must stay
 * accessible from this package for the direct assignment to compile.
 */
@e_2
@w_2
public final class MvpAppBaseSwipeRefreshActivityMembersInjector<P extends ViewCallback>
    implements g_2<MvpAppBaseSwipeRefreshActivity<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseSwipeRefreshActivityMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> g_2<MvpAppBaseSwipeRefreshActivity<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseSwipeRefreshActivityMembersInjector<P>(presenterProvider);
  }

  @Override
  public void a(MvpAppBaseSwipeRefreshActivity<P> instance) {
    // A presenter is fetched from the provider per call, so each call stores the provider's
    // current result in the instance.
    injectPresenter(instance, presenterProvider.get());
  }

  @k_2("com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity.mPresenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseSwipeRefreshActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
