/*
 * Pairs a simple pact list view, which has show, empty and clear callbacks, with a presenter that
 * loads payments for a Pact by page number and a finished flag.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface PactListSimpleContract {
    interface PactListSimpleView extends BaseView<PactListSimplePresenter> {

        void showEmpty();
        void showPacts(List<Pact> list);
        void clearList();
    }

    interface PactListSimplePresenter extends ViewCallback {
        void loadPayments(Pact pact, int page, boolean finished);
    }
}
