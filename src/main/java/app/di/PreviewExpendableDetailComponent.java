/*
 * Declares an activity-scoped Dagger component that depends on AppComponent, binds through
 * ExpendableDetailModule, and has one method injecting a PreviewExpendableDetailActivity.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ExpendableDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;
import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {ExpendableDetailModule.class}
)
@ActivityScope
public interface PreviewExpendableDetailComponent {
    void inject(PreviewExpendableDetailActivity activity);
}
