package app.ui.base;

import ce.g_2;
import ee.e_2;
import ee.k_2;
import ee.w_2;
import app.share.ViewCallback;

import javax.inject.Provider;

/**
 * Sets MvpAppBaseFragment.mPresenter with a value from the provider; the field has to stay
 * non-private for this direct write.
 */
@e_2
@w_2
public final class MvpAppBaseFragmentMembersInjector<P extends ViewCallback>
    implements g_2<MvpAppBaseFragment<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> g_2<MvpAppBaseFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseFragmentMembersInjector<P>(presenterProvider);
  }

  @Override
  public void a(MvpAppBaseFragment<P> instance) {
    // Asks the provider for a presenter again on every call, so repeat injection may replace the
    // earlier one.
    injectPresenter(instance, presenterProvider.get());
  }

  @k_2("com.sylatia.revenue.ui.base.MvpAppBaseFragment.mPresenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
