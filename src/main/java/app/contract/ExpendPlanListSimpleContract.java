/*
 * Pairs a simple plan list view with a presenter keyed by pact id. The presenter loads plans, pay
 * amounts and the Pact, and saves a LinkedList of plans with a reason string. The view gets plan
 * lists through three separate callbacks, a fee summary of two doubles, an int state change and
 * the loaded Pact.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.LinkedList;
import java.util.List;

public interface ExpendPlanListSimpleContract {
    interface ExpendPlanListSimpleView extends BaseView<ExpendPlanListSimplePresenter> {

        void showEmptyExpendPlans(List<ExpendPlan> list);
        void showFeeSummary(double feeCount, double toReceiveCount);
        void onSaveSuccess();
        void onPlansLoaded(List<ExpendPlan> loadedPlans);
        void onStateChanged(int state);
        void onContractLoaded(Pact contract);
        void loadPlans(List<ExpendPlan> plans);
    }

    interface ExpendPlanListSimplePresenter extends ViewCallback {
        void loadExpendPlans(String pactId);
        void savePayPlans(String reason, LinkedList<ExpendPlan> listData);
        void loadPayAmounts(String pactId);
        void loadPact(String pactId);
    }
}
