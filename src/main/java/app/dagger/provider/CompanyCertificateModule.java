/*
 * Both bindings carry ActivityScope. CompanyCertificatePresenterFactory feeds providePresenter an
 * instance from its Provider, and CompanyCertificateViewFactory reads provideView.
 */
package app.dagger.provider;

import app.contract.CompanyContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the company certificate view given at construction, and binds CompanyCertificatePresenter to the CompanyContract
 * presenter type.
 */
@Module
public class CompanyCertificateModule {
    /**
     * The field is public and can be reassigned after construction. provideView returns whatever
     * it holds at call time, and null fails the view factory's check.
     */
    public CompanyContract.CompanyView view;
    public CompanyCertificateModule(CompanyContract.CompanyView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public CompanyContract.CompanyPresenter providePresenter(CompanyCertificatePresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public CompanyContract.CompanyView provideView(){
        return view;
    }

}
