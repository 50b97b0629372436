/*
 * Dagger members injector that assigns mPresenter on MvpAppBaseFragment from a presenter provider,
 * with one get call per injectMembers.
 */
package app.ui.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.share.ViewCallback;

import javax.inject.Provider;

/**
 * create and the constructor only store the provider; no presenter is fetched until injectMembers
 * runs.
 */
@DaggerGenerated
@QualifierMetadata
public final class MvpAppBaseFragmentMembersInjector<P extends ViewCallback>
    implements MembersInjector<MvpAppBaseFragment<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> MembersInjector<MvpAppBaseFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseFragmentMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.sylatia.revenue.ui.base.MvpAppBaseFragment.mPresenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseFragment<P> instance, P mPresenter) {
    // injectPresenter is static, so callers can assign a presenter they already hold without going
    // through the provider.
    instance.mPresenter = mPresenter;
  }
}
