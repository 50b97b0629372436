/*
 * Feeds ForgetPwdPresenterFactory and ForgetPwdViewFactory; both bindings carry ActivityScope.
 */
package app.dagger.provider;

import app.contract.ContractFormContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the forgotten password view given at construction, and binds ForgetPwdPresenter to the ContractFormContract
 * presenter type.
 */
@Module
public class ForgetPwdModule {
    /**
     * Public and not final, so provideView returns whatever is stored at call time, and a null
     * here makes ForgetPwdViewFactory throw.
     */
    public ContractFormContract.ContractFormView view;
    public ForgetPwdModule(ContractFormContract.ContractFormView view) {
        this.view=view;
    }

    /**
     * Returns the argument unchanged, exposing it only through the contract type.
     */
    @Provides
    @ActivityScope
    public ContractFormContract.ContractFormPresenter providePresenter(ForgetPwdPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ContractFormContract.ContractFormView provideView(){
        return view;
    }

}
