/*
 * Activity-scoped Dagger component that injects RecordExpendActivity from RecordExpendModule plus
 * whatever bindings AppComponent exposes.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.RecordExpendModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;
import dagger.Component;

@ActivityScope
@Component(modules = RecordExpendModule.class, dependencies = AppComponent.class)
public interface RecordExpendComponent {
    void inject(RecordExpendActivity activity);
}
