package app.ui.base;

import ce.g_2;
import ee.e_2;
import ee.k_2;
import ee.w_2;
import app.share.ViewCallback;

import javax.inject.Provider;

/**
 * Writes MvpAppBaseSwipeRefreshFragment.mPresenter from the provider; that field must stay
 * non-private and public for this class to compile.
 */
@e_2
@w_2
public final class MvpAppBaseSwipeRefreshFragmentMembersInjector<P extends ViewCallback>
    implements g_2<MvpAppBaseSwipeRefreshFragment<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseSwipeRefreshFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> g_2<MvpAppBaseSwipeRefreshFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseSwipeRefreshFragmentMembersInjector<P>(presenterProvider);
  }

  @Override
  public void a(MvpAppBaseSwipeRefreshFragment<P> instance) {
    // Each injection pulls a value from presenterProvider, so injecting the same fragment twice
    // replaces the presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @k_2("com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshFragment.mPresenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseSwipeRefreshFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
