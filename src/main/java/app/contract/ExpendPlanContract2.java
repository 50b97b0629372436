package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

/**
 * Pairs the expend plan list view and presenter for one pact.
 */
public interface ExpendPlanContract2 {
    /**
     * View side; load start and finish bracket each request.
     */
    interface ExpendPlanListView extends BaseView<ExpendPlanListPresenter> {
        void showEmpty();
        void showPact(Pact pact);

        void onLoadStart();
        void onLoadFinish();
        void onDeleteSuccess();
    }

    /**
     * Presenter side of expend plans.
     */
    interface ExpendPlanListPresenter extends ViewCallback {
        void loadPlans(Pact pact);
        /**
         * The flag tells whether the plan is new or an edit.
         */
        void savePlan(ExpendPlan expendPlan, boolean isAdd);
        /**
         * Takes a plan id string, not an ExpendPlan.
         */
        void deletePlan(String expendPlan);

        void search(String keyword);

        void saveExpend(Expend expend);
    }
}
