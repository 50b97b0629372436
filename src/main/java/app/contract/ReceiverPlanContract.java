/*
 * Pairs a receiver plan view with a presenter that loads a contract, its detail and its plan
 * status by guid, and loads, submits and deletes contract tracks by int contract id. The view gets
 * the Contract, its int type, plan lists with or without a count, the tracks and a notice type.
 */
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
    interface ReceiverPlanView extends BaseView<ReceiverPlanPresenter> {

        void onContractTypeLoaded(int type);
        void onRequestFinished();
        void updateViewsForContractType();
        void updateReceiverPlans(List<ReceiverPlanBean> planList);
        void updateReceiverPlanCount(List<ReceiverPlanBean> planList, int planCount);
        void showTracks(List<ContractTrack> tracks);
        void onContractLoaded(Contract c);
        void setNoticeType(int types);
    }

    interface ReceiverPlanPresenter extends ViewCallback {
        void loadTracks(int contractId);
        void loadContract(String guid);
        /**
         * Submit and delete of a track take an ApiCallback of their own, unlike every other
         * presenter method in this contract.
         */
        void submitTrack(int contractId, String content, ApiCallback callback);
        void loadDetail(String guid);
        void loadPlanStatus(String guid);
        void deleteTrack(int contractId, ContractTrack track, ApiCallback callback);
    }
}
