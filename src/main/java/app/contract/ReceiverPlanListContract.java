/*
 * Pairs a receiver plan list view with a presenter keyed by contract id that loads plans, amounts
 * and the Contract, and saves a LinkedList of ReceiverPlanBean. The view gets plans through three
 * list callbacks, totals as two doubles, the Contract, a save callback, hideLoading and the int
 * index of a removed plan.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.LinkedList;
import java.util.List;

//应收计划对接约定
public interface ReceiverPlanListContract {
    interface ReceiverPlanListView extends BaseView<ReceiverPlanListPresenter> {

        void showPlanPlaceholder(List<ReceiverPlanBean> list);
        void showPlans(List<ReceiverPlanBean> planBeans);
        void showTotals(double total, double toReceive);
        void showContract(Contract contract);
        void onSaveSuccess();
        void onPlansLoaded(List<ReceiverPlanBean> planBeans);
        void hideLoading();
        void onPlanRemoved(int index);
    }

    interface ReceiverPlanListPresenter extends ViewCallback {
        void loadPlans(String contractId);

        void savePlans(String contractId,LinkedList<ReceiverPlanBean> planList);
        void loadAmounts(String contractId);
        void loadContract(String guid);
    }
}
