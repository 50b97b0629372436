/*
 * Rebuilds a pact's payment plans from its stored expendable records, then recomputes the pact's
 * totals and status. syncExpendPlans and refreshStatus run the same steps in the same order. They
 * change or invalidate expendable records, invalidate the pact's plans, build one ExpendPlan per
 * listed expendable (plus a prepayment plan for type 2 pacts), write the plans through planStore,
 * then read a two-value summary from statsStore to choose a ContractStatus. All four stores are
 * built from one Context and shared through a lazily created singleton. The remaining methods pass
 * straight through to contractStore.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;

import app.dao.ExpendDao;
import app.dao.ExpendPlanRepository;
import app.dao.ExpendableDbHelper;
import app.dao.PactDao;

public class ExpendPlanService {
    /**
     * Shared instance created by getInstance and cleared by reset; it keeps the stores built from
     * the first Context it was given.
     */
    public static ExpendPlanService instance;
    public ExpendableDbHelper contractStore;
    public PactDao pactStore;
    public ExpendDao statsStore;
    public ExpendPlanRepository planStore;

    public ExpendPlanService(Context context) {
        contractStore = new ExpendableDbHelper(context);
        pactStore = new PactDao(context);
        statsStore = new ExpendDao(context);
        planStore = new ExpendPlanRepository(context);
    }

    /**
     * The class lock stops two threads from each building an instance; later calls return the same
     * object whatever Context they pass.
     */
    public synchronized static ExpendPlanService getInstance(Context context) {
        if (null == instance) {
            instance = new ExpendPlanService(context);
        }
        return instance;
    }
    /**
     * Drops the shared instance so the next getInstance call builds fresh stores from the Context
     * it then receives.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Returns 1 on success and -1 when any step throws; the exception is logged and writes already
     * made are not rolled back here. The receiver record and the pact's plans are invalidated
     * before the rebuild, so the new plans reflect only expendables still listed for the pact.
     */
    public int syncExpendPlans(String receiverUuid, String pactUuid) {
        try {
            contractStore.invalidateByUuid(receiverUuid);
            planStore.invalidateByPact(pactUuid);
            Pact infoContract = pactStore.getFirstByUuid(pactUuid);
            // Running planned total: a type 2 pact's prepayment plus every listed expendable fee,
            // summed with MathUtil.add2.
            double prepayTotal = 0;
            // A missing pact or another contract type starts the total at zero. The prepayment is
            // added before the positive check, but a plan row is written only when it is above
            // zero.
            if (null != infoContract && infoContract.getContractType() == 2) {
                prepayTotal += infoContract.getPrepay();
                if (infoContract.getPrepay() > 0) {
                    ExpendPlan bean = new ExpendPlan();
                    bean.setMoney(infoContract.getPrepay());
                    bean.setDate(infoContract.getPrepaytime());
                    bean.setContractId(infoContract.getGuid());
                    bean.setRemark("合同预付款");
                    planStore.addPlan(infoContract.getGuid(), bean);
                }
            }
            List<Expendable> repayDatas = contractStore.listByPact(pactUuid, false);
            if (null != repayDatas && repayDatas.size() > 0) {
                List<ExpendPlan> beanList = new ArrayList<>();
                for (Expendable bean : repayDatas) {
                    prepayTotal = MathUtil.add2(prepayTotal, bean.getFee());

                    ExpendPlan planBean = new ExpendPlan();
                    // Each plan gets a fresh random guid, and all rows go in with a single
                    // insertAllRaw call after the loop.
                    planBean.setGuid(UUID.randomUUID().toString());
                    planBean.setMoney(bean.getFee());
                    planBean.setDate(bean.getToreceiveTime());
                    planBean.setContractId(pactUuid);
                    planBean.setStatus(1);
                    // A blank remark is replaced by today's date in yyyy.MM.dd form followed by a
                    // fixed label.
                    if (StringUtils.notBlank(bean.getRemark())) {
                        planBean.setRemark(bean.getRemark());
                    } else {
                        planBean.setRemark(DateUtils.formatNow("yyyy.MM.dd") + " 新增");
                    }
                    beanList.add(planBean);
                }
                planStore.insertAllRaw(beanList);
            }
            // The summary is keyed by the pact's guid; its index 0 and index 1 values are compared
            // with prepayTotal below.
            double[] arrays = statsStore.computeContractSummary(infoContract.getGuid());
            // Example: summary {500, 200} with prepayTotal 300 gives HASCHECKEDIN, because index 1
            // is not zero, 300 > 200 and 300 < 500. Index 1 at zero gives SIGNEDNOW, and
            // prepayTotal at or below index 1 gives HASFINISHED. A prepayTotal above index 1 and
            // at least index 0 leaves status 0.
            int status = 0;
            if (arrays[1] == 0) {
                status = ContractStatus.SIGNEDNOW.getValue();
            } else if (prepayTotal <= arrays[1]) {
                status = ContractStatus.HASFINISHED.getValue();
            } else if (prepayTotal < arrays[0]) {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
            // The last amount is prepayTotal minus summary index 1, computed with
            // MathUtil.subtract2; in the example above that is 100.
            pactStore.updateFees(pactUuid, status,
                    prepayTotal, arrays[1], MathUtil.subtract2(prepayTotal, arrays[1]));
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
            return -1;
        }
        return 1;
    }

    /**
     * Returns the latest business time reported by contractStore.
     */
    public String getLatestId() {
        return contractStore.getLatestBusinessTime();
    }

    public String getLatestToexpendTime(String id) {
        return contractStore.getLatestToexpendTime(id);
    }

    public Expendable findExpendable(String id) {
        return contractStore.getByUuid(id);
    }

    public double getTotalFee(String id) {
        return contractStore.getTotalFee(id);
    }

    /**
     * The second argument is passed on as the second key of getTotalFeeByPactAndUuid.
     */
    public double getFeeBetween(String id, String wallet) {
        return contractStore.getTotalFeeByPactAndUuid(id, wallet);
    }

    /**
     * Saves the expendable first so the total and plan list below include it. Returns 0 when its
     * pact cannot be read back after the total is stored, otherwise 1; exceptions are not caught
     * here.
     */
    public int refreshStatus(Expendable bean) {
        contractStore.saveOrUpdate(bean);
        planStore.invalidateByPact(bean.getContractUUID());
        // This total is only the sum of fees held by contractStore, with no pact prepayment, and
        // addPrepay stores it before the pact is loaded.
        double prepayTotal = contractStore.getTotalFee(bean.getContractUUID());
        pactStore.addPrepay(bean.getContractUUID(), prepayTotal);
        Pact infoContract = pactStore.getFirstByUuid(bean.getContractUUID());
        if (infoContract == null)
            return 0;
        List<ExpendPlan> planList = new ArrayList<ExpendPlan>();

        List<Expendable> repayDatas = contractStore.listByPact(bean.getContractUUID(), false);
        // As in syncExpendPlans, a prepayment plan is built only for type 2 pacts with a positive
        // prepayment.
        if (infoContract.getContractType() == 2) {
            if (infoContract.getPrepay() > 0) {
                ExpendPlan planBean = new ExpendPlan();
                planBean.setStatus(ContractStatus.SIGNEDNOW.getValue());
                planBean.setMoney(infoContract.getPrepay());
                planBean.setDate(infoContract.getPrepaytime());
                planBean.setContractId(infoContract.getGuid());
                planBean.setRemark("合同预付款");
                planBean.setStatus(1);
                planList.add(planBean);
            }
        }

        if (null != repayDatas && repayDatas.size() > 0) {
            // These plans get no guid here; mergePlans receives the whole list together with the
            // pact guid.
            for (Expendable planData : repayDatas) {
                ExpendPlan planBean = new ExpendPlan();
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
        // Plans are merged whenever at least one plan was built, including a prepayment plan on
        // its own.
        if (planList.size() > 0) {
            planStore.mergePlans(planList, infoContract.getGuid());
        }
        // Here the summary is keyed by the expendable's contract UUID.
        double[] arrays = statsStore.computeContractSummary(bean.getContractUUID());
        // When index 1 is zero or below, the status is SIGNEDNOW. When index 1 is positive but
        // differs from index 0, it is HASCHECKEDIN. When the two are equal, other contract types
        // are HASFINISHED, and type 2 pacts are HASFINISHED from their end date onward and
        // HASCHECKEDIN before it. A type 2 pact with a blank end time keeps status 0.
        int status = 0;
        if (arrays[1] > 0) {
            if (arrays[0] == arrays[1]) {
                if (infoContract.getContractType() == 2) {
                    String effectEnd = infoContract.getEndTime();
                    if (StringUtils.notBlank(effectEnd)) {
                        Date date = DateUtils.parseDate(effectEnd);
                        // Today is formatted as yyyy-MM-dd and parsed back, so the comparison with
                        // the end time is made at day precision.
                        Date endDate = DateUtils.parseDate(DateUtils.formatNow("yyyy-MM-dd"));
                        if (endDate.getTime() >= date.getTime()) {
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
        // Only the guid and status are set on this new Pact, and that object is what
        // markSyncedStatus receives.
        Pact pact = new Pact();
        pact.setGuid(bean.getContractUUID());
        pact.setStatus(status);
        pactStore.markSyncedStatus(pact);
        return 1;
    }

    public List<Expendable> listExpendables(String id) {
        return contractStore.listByPact(id, false);
    }
}
