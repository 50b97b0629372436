/*
 * Dagger members injector that fills MvpAppBaseSwipeRefreshFragment.mPresenter. create stores the
 * provider, and each injectMembers call fetches one presenter and passes it to the static
 * injectPresenter.
 */
package app.ui.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.share.ViewCallback;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MvpAppBaseSwipeRefreshFragmentMembersInjector<P extends ViewCallback>
    implements MembersInjector<MvpAppBaseSwipeRefreshFragment<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseSwipeRefreshFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> MembersInjector<MvpAppBaseSwipeRefreshFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseSwipeRefreshFragmentMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseSwipeRefreshFragment<P> instance) {
    // Injection has to run before code that reads mPresenter, since the field keeps its default
    // null until this assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshFragment.mPresenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseSwipeRefreshFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
