/*
 * Keeps a contract's receiver plans and stored amounts in step with its receivable records.
 * syncReceivablePlans and refreshStatus follow the same order. They change or invalidate
 * receivables, invalidate the contract's plans, rebuild one ReceiverPlanBean per listed receivable
 * (plus a prepayment plan for type 2 contracts), then read a two-value amount summary from
 * receivableStore to choose a ContractStatus. The four repositories are built from one Context and
 * shared through a lazily created singleton. The remaining methods pass straight through to the
 * receivable DAO.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;

import app.dao.ContractRepository;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.dao.ReceivableDao;

public class ReceivableService {
    public final ContractRepository contractStore;

    /**
     * Holds the ReceivableDao, the source of every receivable record and fee sum in this class.
     */
    public final ReceivableDao planService;

    public final ReceiverRepository receivableStore;

    public final ReceiverPlanRepository planStore;

    /**
     * Shared instance created by getInstance and cleared by reset; later Context arguments are
     * ignored while it exists.
     */
    public static ReceivableService instance;

    public static synchronized ReceivableService getInstance(Context context) {
        if (null == instance) {
            instance = new ReceivableService(context);
        }
        return instance;
    }

    /**
     * Clears the shared instance so the next getInstance call builds new repositories.
     */
    public static void reset() {
        instance = null;
    }

    public ReceivableService(Context context) {
        this.planService = new ReceivableDao(context);
        this.contractStore = new ContractRepository(context);
        this.receivableStore = new ReceiverRepository(context);
        this.planStore = new ReceiverPlanRepository(context);
    }


    /**
     * Returns 1 on success and -1 if any step throws; the message is logged and earlier writes
     * stay in place. Invalidating the receiver record and the contract's plans first makes the
     * rebuilt plans match the receivables still listed.
     */
    public int syncReceivablePlans(String receiverUuid, String contractUuid) {
        try {
            planService.invalidateByUuid(receiverUuid);
            planStore.invalidateByContract(contractUuid);
            Contract infoContract = contractStore.findByUuid(contractUuid);
            // Starts with a type 2 contract's prepayment, even when it is not positive, and then
            // gains every receivable fee through MathUtil.add2.
            double prepayTotal = 0;
            if (null != infoContract && infoContract.getContractType() == 2) {
                prepayTotal += infoContract.getPrepay();
                // A prepayment plan row is written only when the amount is above zero.
                if (infoContract.getPrepay() > 0) {
                    ReceiverPlanBean bean = new ReceiverPlanBean();
                    bean.setMoney(infoContract.getPrepay());
                    bean.setDate(infoContract.getPrepaytime());
                    bean.setContractId(infoContract.getGuid());
                    bean.setRemark("合同预收款");
                    planStore.addPlan(infoContract.getGuid(), bean);
                }
            }
            List<Receivable> repayDatas = planService.listReceivablesOfContract(contractUuid, false);
            if (null != repayDatas && !repayDatas.isEmpty()) {
                List<ReceiverPlanBean> beanList = new ArrayList<>();
                for (Receivable bean : repayDatas) {
                    prepayTotal = MathUtil.add2(prepayTotal, bean.getFee());
                    ReceiverPlanBean planBean = new ReceiverPlanBean();
                    // Each rebuilt plan gets a random guid; the list is written in one
                    // insertAllWithDefaults call.
                    planBean.setGuid(UUID.randomUUID().toString());
                    planBean.setMoney(bean.getFee());
                    planBean.setDate(bean.getToreceiveTime());
                    planBean.setContractId(contractUuid);
                    planBean.setStatus(1);
                    if (StringUtils.notBlank(bean.getRemark())) {
                        planBean.setRemark(bean.getRemark());
                    } else {
                        planBean.setRemark(DateUtils.formatNow("yyyy.MM.dd") + " 新增");
                    }
                    beanList.add(planBean);
                }
                planStore.insertAllWithDefaults(beanList);
            }
            // Unlike ExpendPlanService, the summary is keyed by the contract UUID argument rather
            // than by a loaded contract's guid.
            double[] arrays = receivableStore.getContractAmounts(contractUuid);
            // Example: amounts {800, 0} give SIGNEDNOW, and amounts {800, 300} with prepayTotal
            // 250 give HASFINISHED, since 250 <= 300. With prepayTotal 500, 500 > 300 and 500 <
            // 800 give HASCHECKEDIN. A prepayTotal of 800 or more, above index 1, leaves status 0.
            int status = 0;
            if (arrays[1] == 0) {
                status = ContractStatus.SIGNEDNOW.getValue();
            } else if (prepayTotal <= arrays[1])
                status = ContractStatus.HASFINISHED.getValue();
            else if (prepayTotal < arrays[0]) {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
            // The last amount is prepayTotal minus index 1, which is 200 for the 500 and 300
            // example.
            contractStore.updateAmounts(contractUuid,
                    status, prepayTotal, arrays[1],
                    MathUtil.subtract2(prepayTotal, arrays[1]));

        } catch (Exception e) {
            Logger.log("删除待收款异常: " + e.getMessage());
            return -1;
        }
        return 1;
    }

    public String getLatestId() {
        // Returns the first business time from the receivable DAO.
        return planService.getFirstBusinessTime();
    }

    public String getDefaultId() {
        return planService.getFirstToreceiveTime();
    }

    public String getLatestToreceiveTime(String id) {
        return planService.getLatestToreceiveTimeOfContract(id);
    }

    public Receivable findReceivable(String id) {
        return planService.getReceivableByUuid(id);
    }

    public double getTotalFee(String id) {
        return planService.sumFeeOfContract(id);
    }

    public double getFeeBetween(String id, String wallet) {
        return planService.sumFeeOfContractFiltered(id, wallet);
    }

    /**
     * Saves the receivable first so the fee total and plan list include it. Returns 0 when the
     * contract cannot be found after addFee has stored the total, otherwise 1, and exceptions
     * propagate to the caller.
     */
    public int refreshStatus(Receivable bean) {
        planService.saveReceivable(bean);
        planStore.invalidateByContract(bean.getContractUUID());
        // The total comes from receivable fees alone; no contract prepayment is added before
        // addFee stores it.
        double prepayTotal = planService.sumFeeOfContract(bean.getContractUUID());
        contractStore.addFee(bean.getContractUUID(), prepayTotal);
        Contract contract = contractStore.findByUuid(bean.getContractUUID());
        if (contract == null)
            return 0;
        List<ReceiverPlanBean> planList = new ArrayList<ReceiverPlanBean>();

        List<Receivable> repayDatas = planService.listReceivablesOfContract(
                bean.getContractUUID(), false);
        // A prepayment plan is added only for type 2 contracts with a positive prepayment; its
        // final status is 1, like the other plans.
        if (contract.getContractType() == 2) {
            if (contract.getPrepay() > 0) {
                ReceiverPlanBean planBean = new ReceiverPlanBean();
                planBean.setStatus(ContractStatus.SIGNEDNOW.getValue());
                planBean.setMoney(contract.getPrepay());
                planBean.setDate(contract.getPrepaytime());
                planBean.setContractId(contract.getGuid());
                planBean.setRemark("合同预收款");
                planBean.setStatus(1);
                planList.add(planBean);
            }
        }

        if (null != repayDatas && !repayDatas.isEmpty()) {
            // These plans carry no guid; syncBeans receives the list along with the contract guid.
            for (Receivable planData : repayDatas) {
                ReceiverPlanBean planBean = new ReceiverPlanBean();
                planBean.setMoney(planData.getFee());
                planBean.setDate(planData.getToreceiveTime());
                planBean.setContractId(bean.getContractUUID());
                planBean.setStatus(1);
                if (StringUtils.notBlank(planData.getRemark())) {
                    planBean.setRemark(planData.getRemark());
                } else {
                    planBean.setRemark(DateUtils.formatNow("yyyy.MM.dd") + " 新增");
                }
                planList.add(planBean);
            }
        }
        // Plans are synced whenever at least one plan was built, including a prepayment plan on
        // its own.
        if (planList.size() > 0) {
            planStore.syncBeans(planList, contract.getGuid());
        }
        double[] arrays = receivableStore.getContractAmounts(bean.getContractUUID());
        int status = 0;
        // With index 1 zero or below, the status is SIGNEDNOW; with index 1 positive but unequal
        // to index 0, it is HASCHECKEDIN. With the two equal, other types are HASFINISHED, and
        // type 2 contracts are HASFINISHED from their end date onward.
        if (arrays[1] > 0) {
            if (arrays[0] == arrays[1]) {
                if (contract.getContractType() == 2) {
                    String effectEnd = contract.getEndTime();
                    if (StringUtils.notBlank(effectEnd)) {
                        Date date = DateUtils.parseDate(effectEnd);
                        Date endDate = DateUtils.parseDate(DateUtils.formatNow("yyyy-MM-dd"));
                        // If either date fails to parse to a non-null value, the type 2 contract
                        // falls to HASCHECKEDIN; a blank end time skips this and keeps status 0.
                        if (null != endDate && null != date && endDate.getTime() >= date.getTime()) {
                            status = ContractStatus.HASFINISHED.getValue();
                        } else {
                            status = ContractStatus.HASCHECKEDIN.getValue();
                        }
                    }
                } else {
                    status = ContractStatus.HASFINISHED.getValue();
                }
            } else {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        } else {
            status = ContractStatus.SIGNEDNOW.getValue();
        }
        // The status is written through the contract object loaded above, so updateContract
        // receives its other fields as they were read after addFee.
        contract.setStatus(status);
        contractStore.updateContract(contract);
        return 1;
    }

    public List<Receivable> listReceivables(String id) {
        return planService.listReceivablesOfContract(id, false);
    }
}
