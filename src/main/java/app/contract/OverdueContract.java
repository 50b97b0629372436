/*
 * Overdue-plan screen contract. The view reuses the shared plan view, and the presenter loads
 * plans by a type code.
 */
package app.contract;

import app.share.ViewCallback;

//逾期回款页面约定
public interface OverdueContract {
    interface OverdueView extends ReceivePlanContract.ReceivePlanView {
    }

    interface OverduePresenter extends ViewCallback {
        void loadPlansByType(int type);
    }
}
