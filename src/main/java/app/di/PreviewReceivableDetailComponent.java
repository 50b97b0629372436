/*
 * Activity-scoped Dagger component that injects PreviewReceivableDetailActivity, pairing
 * ReceivableDetailModule's bindings with those AppComponent exposes as its dependency.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ReceivableDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.PreviewReceivableDetailActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ReceivableDetailModule.class, dependencies = AppComponent.class)
public interface PreviewReceivableDetailComponent {
    void inject(PreviewReceivableDetailActivity activity);
}
