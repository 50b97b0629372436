/*
 * Pairs a plan list view with a presenter for one Pact. The presenter loads and deletes the pact
 * by guid, confirms it, deletes an Expend, and saves an ExpendPlan together with an existed flag.
 * Each action has its own no-argument callback on the view, besides show, empty and load
 * callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

public interface ExpendPlanContract2 {
    interface ExpendPlanListView extends BaseView<ExpendPlanListPresenter> {
        void showEmpty();
        void showPact(Pact pact);

        void onLoadStart();
        void onLoadFinish();
        void onDeleteSuccess();
        void onPlanSaved();
        void onPactConfirmed();
        void onDeleted();
        void onExpendDeleted();
    }

    interface ExpendPlanListPresenter extends ViewCallback {
        void savePaymentPlan(ExpendPlan plan, boolean existed);
        void confirmPact(Pact pact);
        void deletePact(String guid);
        void deleteExpend(Expend expend);
        void loadPact(String guid);
    }
}
