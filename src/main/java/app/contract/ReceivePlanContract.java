/*
 * Shared plan contract. One presenter type extends both the payment-plan and overdue presenters.
 * Both screens' views extend ReceivePlanView. As a result, a single presenter can drive either
 * screen through showPlanList and showEmptyState.
 */
package app.contract;

import java.util.List;

import app.share.BaseView;
import com.sylatia.revenue.entity.ReceiverPlanBean;

//回款计划约定: 回款计划和逾期两个页面共用一个presenter
public interface ReceivePlanContract {
    /**
     * What the shared presenter calls on either plan screen.
     */
    interface ReceivePlanView extends BaseView {
        void showPlanList(List<ReceiverPlanBean> plans);
        /**
         * Called instead of showPlanList when there are no plans to show.
         */
        void showEmptyState();
    }

    /**
     * The shared presenter serves both the plan screen and the overdue screen.
     */
    interface ReceivePlanPresenter extends HuiKuanContract.Presenter, OverdueContract.OverduePresenter {
    }
}
