/*
 * Dagger component scoped to one activity that fills AttachmentsActivity's injected members from
 * AttachmentsModule and from the bindings AppComponent exposes.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.AttachmentsModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;
import dagger.Component;

@ActivityScope
@Component(modules = AttachmentsModule.class, dependencies = AppComponent.class)
public interface AttachmentsComponent {
    void inject(AttachmentsActivity activity);
}
