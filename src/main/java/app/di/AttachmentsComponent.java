package app.di;

import app.component.AppComponent;
import app.dagger.provider.AttachmentsModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;
import dagger.Component;

/**
 * Requires AppComponent plus AttachmentsModule.
 */
@PerActivity
@Component(modules = AttachmentsModule.class, dependencies = AppComponent.class)
public interface AttachmentsComponent {
    /**
     * Injects AttachmentsActivity only.
     */
    void inject(AttachmentsActivity activity);
}
