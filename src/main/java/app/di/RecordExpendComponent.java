package app.di;

import app.component.AppComponent;
import app.dagger.provider.RecordExpendModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;
import dagger.Component;

/**
 * AppComponent dependency is mandatory for building.
 */
@PerActivity
@Component(modules = RecordExpendModule.class, dependencies = AppComponent.class)
public interface RecordExpendComponent {
    /**
     * Injects RecordExpendActivity members only.
     */
    void inject(RecordExpendActivity activity);
}
