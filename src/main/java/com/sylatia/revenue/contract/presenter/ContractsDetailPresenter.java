/*
 * Presenter for the contract detail screen: it loads the contract header, its follow-up tracks and
 * its receivable plans, and turns the plans into pie-chart slices and a notice level for the
 * injected view. Loading, submitting and deleting tracks use the contract manager with the view's
 * activity, and MyTrackCallback reloads the track list after each successful change. Contract and
 * plan reads run through execute, with getData building the data and onSuccess pushing it to the
 * view. showMessages reuses loadDetail, so passing a contract guid reloads the whole screen.
 */
package com.sylatia.revenue.contract.presenter;

import androidx.fragment.app.FragmentActivity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractTrack;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.contract.ReceiverPlanContract;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import revenue.service.ContractManager;
import revenue.service.InvoiceManager;
import revenue.service.ReceivableService;
import revenue.service.ReceiverPlanService;

import app.dao.ReceiverRepository;

import com.sylatia.revenue.dagger.scope.ActivityScope;

/**
 * 合同详情相关操作的具体实现
 */

@ActivityScope
public class ContractsDetailPresenter extends BasePresenter<ReceiverPlanContract.ReceiverPlanView> implements ReceiverPlanContract.ReceiverPlanPresenter {


    /**
     * A single shared manager taken without a context; the track calls pass the view's activity
     * explicitly instead.
     */
    public final ContractManager contractDao = ContractManager.getInstance();

    @Inject
    public ContractsDetailPresenter() {
    }

    /**
     * 加载合同跟进记录
     * @param contractId 合同id
     *
     */
    @Override
    public void loadTracks(int contractId) {
        // With a null activity the method logs and returns without touching the view, so the track
        // list stays as it was.
        FragmentActivity activity = view.getActivity();

        if (activity == null) {
            Logger.error("Activity为null，无法加载合同跟踪数据");
            return;
        }

        contractDao.loadTracks(activity, contractId, new ContractManager.TrackCallback() {
            @Override
            public void onError(String error) {
                // On error the view gets an empty list, so showTracks is called on both the error
                // and the success path.
                view.showTracks(new ArrayList<ContractTrack>());
            }

            @Override
            public void onSuccess(List<ContractTrack> data) {
                view.showTracks(data);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 从数据库中读出合同对应的实体对象数据
     * @param guid
     */
    @Override
    public void loadContract(String guid) {
        ViewCallback.ResultCallback callback = new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public Object getData() {
                // The found contract is passed through abortContract, and whatever that returns,
                // not the raw lookup, reaches onContractLoaded.
                Contract curContract = getContractDao(ContractsDetailPresenter.this).findContract(guid);
                return getContractDao(ContractsDetailPresenter.this).abortContract(curContract);
            }

            @Override
            public void onSuccess(Object data) {
                Contract curContract = (Contract) data;
                view.onContractLoaded(curContract);
            }
        };

        execute(callback);
    }

    /**
     * 提交合同跟进
     * @param contractId
     * @param content
     * @param callback
     */
    @Override
    public void submitTrack(int contractId, String content, ApiCallback callback) {
        FragmentActivity activity = view.getActivity();

        // With a null activity the method returns before any request, and the caller's callback is
        // never invoked.
        if (activity == null) {
            Logger.error("Activity为null，无法提交合同跟踪");
            return;
        }

        // The prefix passed here is put in front of the server message in the error log if the
        // request fails.
        contractDao.submitTrack(activity, contractId, content, new MyTrackCallback(contractId, callback, "提交合同跟踪失败: "));
    }

    /**
     * 显示合同详细信息
     * @param guid 合同id
     */
    @Override
    public void loadDetail(String guid) {

        ViewCallback.ResultCallback callback = new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // Everything the screen shows is gathered here so that onSuccess only arranges it:
                // file count, both plan lists, receivables, invoices, the sum of received fees and
                // the contract cycle are all attached to the contract.
                Contract curContract = ContractManager.getInstance().findContract(guid);

                if(curContract != null) {
                    curContract.setFilesCount(ContractManager.getInstance().countFileRelationships(guid));

                    // listPlans with true fills the list kept on the contract, and with false the
                    // list used for the pie chart; loadPlanStatus uses the true variant as well.
                    List<ReceiverPlanBean> listPlansWith = ReceiverPlanService.getInstance(activity).listPlans(guid, true);
                    List<ReceiverPlanBean> listPlansWithout = ReceiverPlanService.getInstance(activity).listPlans(guid, false);

                    curContract.setReceivableList(ReceivableService.getInstance(activity).listReceivables(guid));
                    curContract.setInvoices(InvoiceManager.getInstance(activity).listInvoicesByContract(guid));

                    ReceiverRepository receiverService = new ReceiverRepository(activity);
                    double receivedFee = receiverService.sumFeeByContract(curContract.getGuid());
                    curContract.setReceivedFee(receivedFee);

                    curContract.setReceiverPlanBeanList(listPlansWith);
                    curContract.setReceiverPlanBeanListPie(listPlansWithout);

                    curContract.setContractCycle(ContractManager.getInstance().getContractCycle(guid));
                }

                return curContract;
            }

            @Override
            public void onSuccess(Object data) {
                // A missing contract is still reported, as null, so the view can react, and no pie
                // data is built.
                if (data == null) {
                    view.onContractLoaded(null);

                    return;
                }

                Contract curContract = (Contract) data;
                //show header info
                view.onContractLoaded(curContract);

                ReceiverPlanBean temp;
                List<ReceiverPlanBean> pieData = new ArrayList<>();

                //用于多余回款计划的合并项
                ReceiverPlanBean otherReceiverPlan = null;

                // The header is shown before this check, so a contract whose fee is zero or less
                // gets its header but no call to updateReceiverPlans.
                if (curContract.getFee() <= 0.0) {
                    //合同金额检测
                    return;
                }

                List<ReceiverPlanBean> listPlansWithout = curContract.getReceiverPlanBeanListPie();

                double roundedToalReceivedFee = 0;//回款计划未回款金额与已到账金额之和
                double roundedMoney = 0;  //回款计划未回款金额合计
                int planCount = 0;

                //计算已到账金额
                double receivedFee = curContract.getReceivedFee();
                // Money already received becomes the first slice, type 10. Its label is the first
                // receiver's receive time converted from yyyy-MM-dd to yyyy.MM.dd, falling back to
                // the raw text when conversion gives blank or "-", or a fixed "received" label
                // when there are no receivers.
                if (receivedFee > 0.0) {
                    temp = new ReceiverPlanBean();
                    temp.setMoney(receivedFee);

                    List<Receiver> receivers = curContract.getList();
                    if(receivers != null && !receivers.isEmpty()) {
                        Receiver receiver = receivers.get(0);
                        String dateStr = StringUtils.toTrimmedString(receiver.getReceiveTime());
                        String toShowDate = DateUtils.convertFormat(dateStr, "yyyy-MM-dd", "yyyy.MM.dd");
                        if(StringUtils.isBlank(toShowDate) || "-".equals(toShowDate)) {
                            toShowDate = dateStr;
                        }
                        temp.setDate(toShowDate);
                        temp.setRemark(StringUtils.toTrimmedString(receiver.getRemark()));
                    }else {
                        temp.setDate("已到账");
                        temp.setRemark("");
                    }

                    temp.setType(10);
                    pieData.add(temp);
                }

                //组装几个回款计划
                for (ReceiverPlanBean receiverPlanBean : listPlansWithout) {
                    // Each plan counts only what is still outstanding, its money minus what it has
                    // received, and the running total covers every plan, including those merged
                    // below. Each plan's date is rewritten in place, so the beans held by the
                    // contract keep the new format.
                    double leftFee = MathUtil.subtract2(receiverPlanBean.getMoney(), receiverPlanBean.getFeeReceived());
                    roundedMoney += leftFee;

                    receiverPlanBean.setDate(
                            DateUtils.convertFormat(receiverPlanBean.getDate(), "yyyy-MM-dd", "yyyy.MM.dd"));

                    //超过 8 条回款计划后将剩余的数据归到其他
                    if (++planCount > 8) {
                        if (otherReceiverPlan == null) {
                            otherReceiverPlan = new ReceiverPlanBean();
                            otherReceiverPlan.setRemark("");
                            otherReceiverPlan.setDate("其他所有");
                            otherReceiverPlan.setType(11);
                        }
                        otherReceiverPlan.setMoney(MathUtil.add2(otherReceiverPlan.getMoney(), leftFee));
                    } else {
                        pieData.add(receiverPlanBean);
                    }
                }

                if(otherReceiverPlan != null) {
                    pieData.add(otherReceiverPlan);
                }

                // Example: a fee of 1000, 300 received and ten plans each with 50 outstanding give
                // slices of 300, eight of 50 and an others slice of 100, with a total of 800; the
                // 200 gap then becomes an unplanned slice of type 9.
                roundedToalReceivedFee = MathUtil.add2(roundedMoney, receivedFee);

                //如果上述金额之和小于合同金额，则显示未建回款计划
                if (roundedToalReceivedFee < curContract.getFee()) {
                    double unplanMoney = MathUtil.subtract2(curContract.getFee(), roundedToalReceivedFee);
                    // The 0.0001 threshold keeps a tiny leftover difference from producing an
                    // unplanned slice.
                    if (unplanMoney > 0.0001) {
                        ReceiverPlanBean unplanReceiverPlan = new ReceiverPlanBean();
                        unplanReceiverPlan.setMoney(unplanMoney);
                        unplanReceiverPlan.setRemark("");
                        unplanReceiverPlan.setDate("未建回款计划");
                        unplanReceiverPlan.setType(9);
                        pieData.add(unplanReceiverPlan);
                    }
                }

                //show pie
                view.updateReceiverPlans(pieData);
            }
        };

        execute(callback);
    }

    @Override
    public void showMessages(String... messages) {
        if(messages != null && messages.length > 0) {
            // Only the first message is used, trimmed, as the contract guid; null or empty input
            // does nothing.
            loadDetail(StringUtils.toTrimmedString(messages[0]));
        }
    }

    /**
     * 加载回款计划并计算回款状态
     * @param guid 合同guid
     */
    @Override
    public void loadPlanStatus(String guid) {
        ViewCallback.ResultCallback callback = new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public Object getData() {
                return ReceiverPlanService.getInstance(activity).listPlans(guid, true);
            }

            @Override
            public void onSuccess(Object data) {
                if(data != null) {
                    List<ReceiverPlanBean> list = (List<ReceiverPlanBean>) data;
                    if(!list.isEmpty()) {
                        // The plan count is pushed only for a non-empty list, while the notice
                        // level below is set even for an empty one, where it stays 0; a null
                        // result skips both.
                        view.updateReceiverPlanCount(list, list.size());
                    }

                    //计算回款状态
                    int unfinishedCount = 0;
                    int overdueCount = 0;
                    int status = 0;

                    // Only plans with the unfinished status are counted: one whose date is not in
                    // the future adds to unfinishedCount, and one dated in the future adds to
                    // overdueCount. The notice is 2 if any of the first kind exist, otherwise 1 if
                    // any of the second, otherwise 0.
                    for (ReceiverPlanBean plan : list) {
                        if(plan.getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue() && !DateUtils.isFutureDate(plan.getDate())){
                            unfinishedCount ++;
                        } else if(plan.getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue() && DateUtils.isFutureDate(plan.getDate())){
                            overdueCount ++;
                        }
                    }

                    if(unfinishedCount > 0) {
                        status = 2;
                    }else if (overdueCount > 0) {
                        status = 1;
                    }

                    view.setNoticeType(status);
                }
            }
        };

        execute(callback);
    }

    /**
     * 删除合同跟进
     * @param contractId
     * @param track
     * @param callback
     */
    @Override
    public void deleteTrack(int contractId, ContractTrack track, ApiCallback callback) {
        FragmentActivity activity = view.getActivity();
        if (activity == null) {
            Logger.error("Activity为null，无法删除合同跟踪");
            return;
        }

        contractDao.deleteTrack(activity, track, new MyTrackCallback(contractId, callback, "删除合同跟踪失败: "));
    }

    /**
     * Wraps the caller's ApiCallback for track changes: on success it reloads the tracks of the
     * same contract before forwarding, on failure it logs the prefixed server message and shows
     * that message as a toast, and at each step a null caller callback is skipped.
     */
    private class MyTrackCallback implements ApiCallback {

        private int contractId;
        private ApiCallback callback;
        private String failureLog;

        public MyTrackCallback(int contractId, ApiCallback callback, String failureLog) {
            this.contractId = contractId;
            this.callback = callback;
            this.failureLog = failureLog;
        }

        @Override
        public void onSuccess(HaoResult data) {
            loadTracks(contractId);
            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onFailure(ApiResponse res) {
            String m = res.getMessage();
            Logger.error(failureLog + m);
            view.showToast(m);
            if (callback != null) {
                callback.onFailure(res);
            }
        }

        @Override
        public void onComplete() {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Gives the anonymous callback in loadContract access to the manager field.
     */
    public static ContractManager getContractDao(ContractsDetailPresenter presenter) {
        return presenter.contractDao;
    }
}
