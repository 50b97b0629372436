package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.LinkedList;
import java.util.List;

/**
 * Pairs the expend plan list view and presenter for one pact.
 */
public interface ExpendPlanListSimpleContract {
    interface ExpendPlanListSimpleView extends BaseView<ExpendPlanListSimplePresenter> {
        void showAmounts(double totalAmount, double remainingAmount);

        void showPlans(List<ExpendPlan> planList);

        /**
         * Adds plans to the shown list; showPlans replaces it.
         */
        void appendPlans(List<ExpendPlan> planList);

        void showPage(int page);

        void showEmpty();

        void showPact(Pact pact);
    }

    /**
     * Presenter side of expend plans.
     */
    interface ExpendPlanListSimplePresenter extends ViewCallback {
        void loadPlans(String pactId);

        /**
         * Saves the whole ordered list of plans for one pact.
         */
        void savePlans(String pactId,LinkedList<ExpendPlan> planList);

        void deletePlan(String planId);

        void search(String keyword);
    }
}
