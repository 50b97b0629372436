/*
 * Pairs a pact list view that shows a List<Pact> with a presenter whose only method loads by a
 * search key string.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface PactListContract {
    interface PactListView extends BaseView<PactListPresenter> {
        void showPacts(List<Pact> list);
    }

    interface PactListPresenter extends ViewCallback {
        void loadPayList(String searchKey);
    }
}
