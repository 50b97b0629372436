package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.ExpendableDetailModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;
import dagger.Component;

/**
 * Component for the payable detail preview, scoped per activity with the expendable detail module.
 */
@Component(
        dependencies = {AppComponent.class},
        modules = {ExpendableDetailModule.class}
)
@PerActivity
public interface PreviewExpendableDetailComponent {
    // Injects the preview activity; the module and the app component are both declared inputs.
    void inject(PreviewExpendableDetailActivity activity);
}
