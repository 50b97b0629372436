package app.di;

import app.component.AppComponent;
import app.dagger.provider.ReceivableDetailModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.contracts.PreviewReceivableDetailActivity;
import dagger.Component;

/**
 * Scoped per activity and dependent on AppComponent, which must be supplied to its builder.
 */
@PerActivity
@Component(modules = ReceivableDetailModule.class, dependencies = AppComponent.class)
public interface PreviewReceivableDetailComponent {
    /**
     * Injects PreviewReceivableDetailActivity only.
     */
    void inject(PreviewReceivableDetailActivity activity);
}
