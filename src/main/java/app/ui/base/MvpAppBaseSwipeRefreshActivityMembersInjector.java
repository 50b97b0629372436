/*
 * Dagger members injector for MvpAppBaseSwipeRefreshActivity. The static create factory wraps a
 * presenter provider. injectMembers pulls one presenter from it per call and hands it to
 * injectPresenter, which writes the field directly.
 */
package app.ui.base;

import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.share.ViewCallback;

import javax.inject.Provider;

/**
 * Fills MvpAppBaseSwipeRefreshActivity.presenter from the provider; the field must stay
 * accessible from this package for the direct assignment to compile.
 */
@DaggerGenerated
@QualifierMetadata
public final class MvpAppBaseSwipeRefreshActivityMembersInjector<P extends ViewCallback>
    implements MembersInjector<MvpAppBaseSwipeRefreshActivity<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseSwipeRefreshActivityMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> MembersInjector<MvpAppBaseSwipeRefreshActivity<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseSwipeRefreshActivityMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseSwipeRefreshActivity<P> instance) {
    // Each call asks the provider again, so injecting the same activity twice overwrites presenter
    // with the provider's next result.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity.presenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseSwipeRefreshActivity<P> instance, P mPresenter) {
    // No null check is made: whatever value is passed in is stored as is.
    instance.presenter = mPresenter;
  }
}
