/*
 * Feeds PayCategoryManagePresenterFactory and PayCategoryManageViewFactory; both bindings use
 * FragmentScope rather than ActivityScope.
 */
package app.dagger.provider;

import app.contract.PayableCategoryContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pay category view given at construction, and binds PayTypeManagePresenter to the PayableCategoryContract
 * presenter type.
 */
@Module
public class FragmentModule {
    /**
     * Public and mutable; provideView returns its value at call time, and null makes
     * PayCategoryManageViewFactory throw.
     */
    public PayableCategoryContract.PayableCategoryView view;
    public FragmentModule(PayableCategoryContract.PayableCategoryView view) {
        this.view=view;
    }

    /**
     * Plain upcast of the injected presenter to the contract type.
     */
    @Provides
    @FragmentScope
    public PayableCategoryContract.PayableCategoryPresenter providePresenter(PayTypeManagePresenter presenter){
        return presenter;
    }

    @Provides
    @FragmentScope
    public PayableCategoryContract.PayableCategoryView provideView(){
        return view;
    }

}
