package app.ui.base;

import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import ce.g_2;
import ee.e_2;
import ee.k_2;
import ee.w_2;
import app.share.ViewCallback;

import javax.inject.Provider;

/**
 * Writes a presenter from the provider into MvpAppBaseActivity.mPresenter; mPresenter must stay
 * non-private for the direct assignment to compile.
 */
@e_2
@w_2
public final class MvpAppBaseActivityMembersInjector<P extends ViewCallback>
    implements g_2<MvpAppBaseActivity<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseActivityMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> g_2<MvpAppBaseActivity<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseActivityMembersInjector<P>(presenterProvider);
  }

  @Override
  public void a(MvpAppBaseActivity<P> instance) {
    // presenterProvider.get() is called for each injection, so each injected instance gets
    // whatever the provider returns at that point.
    injectPresenter(instance, presenterProvider.get());
  }

  @k_2("com.sylatia.revenue.ui.base.MvpAppBaseActivity.mPresenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
