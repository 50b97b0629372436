/*
 * Pairs an expenditure list view with a presenter that loads by pact id, pay id, int status and
 * subject id, and cancels one Expend. The view gets the list and a revoke-success callback.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;

import java.util.List;

//支出约定
public interface ExpendContract {
    interface ExpendView extends BaseView<ExpendPresenter> {
        void onExpendsLoaded(List<Expend> expendList);
        void onRevokeSuccess();
    }

    interface ExpendPresenter extends ViewCallback {
        void loadPayList(String pactId,String payId,int status,String subjectId);
        void cancelExpend(Expend expend);
    }
}
