package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

/**
 * Pairs the view and presenter for the expend plan screen of one pact.
 */
public interface ExpendPlanContract {

    /**
     * View side; the presenter type parameter ties this view to ExpendPlanPresenter.
     */
    interface ExpendPlanView extends BaseView<ExpendPlanPresenter> {
        void showExpendPlanItems(List<ExpendPlanItem> items);
        void showError(int code, String message, Object obj);

        void showPact(Pact pact);
    }

    interface ExpendPlanPresenter extends ViewCallback {
        /**
         * Takes Object, so any pact representation reaches the presenter unchecked by the
         * compiler.
         */
        void save(Object pact);
        void delete(Object obj);
        void loadPact(String pactId);
        void loadExpendPlanItems(String pactId);
        void search(String keyword);
    }
}
