package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

/**
 * Simple pact list pairing.
 */
public interface PactListSimpleContract {
    interface PactListSimpleView extends BaseView<PactListSimplePresenter> {

        void showEmpty();
        void showPacts(List<Pact> pacts);

    }

    interface PactListSimplePresenter extends ViewCallback {

        /**
         * The data type and filter flag go along with the selected pact.
         */
        void selectPact(Pact pact, int dataType, boolean isFilter);

    }
}
