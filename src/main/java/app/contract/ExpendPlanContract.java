/*
 * Pairs an expenditure plan view with a presenter that loads a Pact by id, terminates or deletes
 * it by contract id, and marks complete or revokes an expenditure that is passed as a plain
 * Object.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface ExpendPlanContract {

    interface ExpendPlanView extends BaseView<ExpendPlanPresenter> {
        void showPact(Pact pact);
        void hideLoadingState();
        void showPlanList(List<ExpendPlanItem> datas);
        /**
         * Reports any operation's outcome as an int result, a message and an untyped extra.
         */
        void onOperationDone(int result, String msg, Object extra);
    }

    interface ExpendPlanPresenter extends ViewCallback {
        void loadPact(String pactId);
        void markExpendComplete(Object expendObject);
        void revokeExpend(Object expendObject);
        void terminatePact(String contractId);
        void deletePact(String contractId);
    }
}
