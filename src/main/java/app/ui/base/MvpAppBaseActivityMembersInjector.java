/*
 * Dagger members injector for MvpAppBaseActivity. create wraps a presenter provider, and each
 * injectMembers call takes one value from it and stores it through injectPresenter. Whether
 * repeated calls share a presenter depends on the provider's scope, not on this class.
 */
package app.ui.base;

import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.share.ViewCallback;

import javax.inject.Provider;

/**
 * Writes a presenter from the provider into MvpAppBaseActivity.presenter; presenter must stay
 * non-private for the direct assignment to compile.
 */
@DaggerGenerated
@QualifierMetadata
public final class MvpAppBaseActivityMembersInjector<P extends ViewCallback>
    implements MembersInjector<MvpAppBaseActivity<P>> {
  public final Provider<P> presenterProvider;

  public MvpAppBaseActivityMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ViewCallback> MembersInjector<MvpAppBaseActivity<P>> create(
      Provider<P> presenterProvider) {
    return new MvpAppBaseActivityMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseActivity<P> instance) {
    // get is called once per injection, so each injected activity receives whatever the provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.sylatia.revenue.ui.base.MvpAppBaseActivity.presenter")
  public static <P extends ViewCallback> void injectPresenter(MvpAppBaseActivity<P> instance, P mPresenter) {
    instance.presenter = mPresenter;
  }
}
