package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.LinkedList;
import java.util.List;

//应收计划对接约定
public interface ReceiverPlanListContract {
    /**
     * View side of receivable plans for one contract.
     */
    interface ReceiverPlanListView extends BaseView<ReceiverPlanListPresenter> {

        void showAmounts(double totalAmount, double remainingAmount);

        void showPlans(List<ReceiverPlanBean> planBeanList);

        /**
         * Adds plans to the shown list; showPlans replaces it.
         */
        void appendPlans(List<ReceiverPlanBean> planBeanList);

        void showPage(int page);

        void showEmpty();

        void showContract(Contract contract);
    }

    /**
     * Presenter side of receivable plans.
     */
    interface ReceiverPlanListPresenter extends ViewCallback {
        void loadPlans(String contractId);

        /**
         * Saves the whole ordered list of plans for one contract.
         */
        void savePlans(String contractId,LinkedList<ReceiverPlanBean> planList);

        void deletePlan(String planId);

        void search(String keyword);
    }
}
