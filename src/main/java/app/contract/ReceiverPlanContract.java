package app.contract;

import app.api2.ApiCallback;
import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractTrack;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.List;

//收款计划约定
public interface ReceiverPlanContract {
    /**
     * View side of receivable plans.
     */
    interface ReceiverPlanView extends BaseView<ReceiverPlanPresenter> {

        void onLoadStart();

        void onLoadFinish();

        void showContract(Contract contract);

        void showPage(int page);

        void showStatus(int status);

        void showAllPlans(List<ReceiverPlanBean> planBeanList);

        /**
         * Shows one page of plans; the page number tells the view where it belongs.
         */
        void showReceiverPlans(List<ReceiverPlanBean> planBeanList, int page);

        void showTracks(List<ContractTrack> contractTracks);
    }

    /**
     * Presenter side of receivable plans.
     */
    interface ReceiverPlanPresenter extends ViewCallback {
        /**
         * Results go to the given callback instead of through the view.
         */
        void fetchTracks(int type, String planId, ApiCallback apiCallback);

        /**
         * Saves a track and reports the result through the callback.
         */
        void saveTrack(int id, ContractTrack contractTrack, ApiCallback apiCallback);

        void loadPlanDetail(String id);

        /**
         * Loads one page of plans.
         */
        void loadPlans(int page);

        void deletePlan(String id);

        void search(String keyword);
    }
}
