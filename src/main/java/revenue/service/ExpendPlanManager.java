/*
 * Gives access to expend plans, mostly by passing calls straight through to the plan repository. A
 * few methods combine several stores. saveExpendPlans writes the contract's unreceived amount to
 * the pact store before merging plans. listToPayEntities joins plan rows with actual expends. The
 * cycle listings attach a PactCycle to each plan whose contract type is 1. Callers share one
 * instance through getInstance, and resetInstance drops it.
 */
package revenue.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.dao.ExpendDao;
import app.dao.ExpendPlanRepository;
import app.dao.PactCycleStore;
import app.dao.PactDao;
import app.util2.Logger;
import app.util2.MathUtil;


public class ExpendPlanManager implements CrudService<ExpendPlan> {

    public Context context;
    public ExpendPlanRepository expendPlanDao;
    public static ExpendPlanManager instance;
    public ExpendDao expendDao;
    public PactDao paymentDao;
    public PactCycleStore pactCycleDao;

    public ExpendPlanManager(Context context) {
        this.context = context;
        expendPlanDao = new ExpendPlanRepository(context);
        expendDao = new ExpendDao(context);
        paymentDao = new PactDao(context);
        pactCycleDao = new PactCycleStore(context);
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Only the first call's context is used; later calls return the existing manager.
     */
    public static synchronized ExpendPlanManager getInstance(Context context) {
        if (instance == null)
            instance = new ExpendPlanManager(context);
        return instance;
    }


    /**
     * Returns the repository's count-and-balance array unchanged.
     */
    public double[] getExpendAmounts(String pactUuid) {
        return expendPlanDao.getCountAndBalance(pactUuid);
    }

    public void clearCache() {
        expendPlanDao.deleteByContract(null);
    }

    public int save(@NonNull ExpendPlan expendPlan) {
        return 0;
    }

    /**
     * The contract summary is computed and written even when the plan list is null or empty; only
     * the merge is skipped. The method always returns 1.
     */
    public int saveExpendPlans(String pactId, @NonNull LinkedList<ExpendPlan> expendPlans) {
        double[] amount = expendDao.computeContractSummary(pactId);
        // The unreceived amount is the second summary value taken from the first by
        // MathUtil.subtract2. It is then stored on the pact through markSyncedUnreceived.
        double unreceived = MathUtil.subtract2(amount[0], amount[1]);
        paymentDao.markSyncedUnreceived(pactId, unreceived);

        if (expendPlans != null && expendPlans.size() > 0) {
            expendPlanDao.mergePlans(expendPlans, pactId);
        }
        return 1;
    }

    /**
     * Maps insertAllRaw's boolean to 1 for true and 0 for false.
     */
    public int updateExpendPlans(@NonNull List<ExpendPlan> items) {
        boolean re = expendPlanDao.insertAllRaw(items);

        if (re)
            return 1;
        else
            return 0;
    }

    public ExpendPlan getByGuid(@NonNull String uuid) {
        return null;
    }

    public void noop() {
    }

    public List<ExpendPlan> listPage(int type, ExpendPlan expendPlan) {
        return null;
    }

    /**
     * Any exception from invalidateByUuid is logged and turned into -1 instead of being thrown.
     */
    public int deleteExpendPlan(String uuid) {
        try {
            expendPlanDao.invalidateByUuid(uuid);
            return 1;
        } catch (Exception e) {
            Logger.exception(e.getMessage(), e);
            return -1;
        }
    }

    public int countExpendPlans(String uuid) {
        return expendPlanDao.countByContract(uuid);
    }


    public ExpendPlan getExpendPlanByUuid(String uuid) {
        return expendPlanDao.findActivePlan(uuid);
    }


    public List<ExpendPlan> listExpendPlansByContract(String uuid, boolean feeZero) {
        return expendPlanDao.listByPact(uuid, feeZero);
    }


    /**
     * Uses the same repository query as listPayablePlans. Here the guid goes in the first position
     * with "" in the second, and listPayablePlans swaps them.
     */
    public List<ExpendPlan> listReceivablePlans(String pactGuid, boolean expendDateOrder, boolean desc) {
        return expendPlanDao.queryReceivePlans(pactGuid, "", expendDateOrder, desc);
    }


    public List<ExpendPlan> listExpendPlansByType(int period) {
        return expendPlanDao.listOverdueByPeriod(period);
    }


    public List<ExpendPlan> listPayablePlans(String pactGuid, boolean expendDateOrder, boolean desc) {
        return expendPlanDao.queryReceivePlans("", pactGuid, expendDateOrder, desc);
    }

    /**
     * Uses the same repository sum as getPaidAmount, passing "" where that method passes a date.
     */
    public double getTotalExpendAmount() {
        return expendPlanDao.sumFeeInMonth("");
    }

    public List<ExpendPlan> listExpendPlansByDate(String date) {
        return expendPlanDao.queryPlansByDate(date);
    }

    public List<ExpendPlan> listAllExpendPlans() {
        return expendPlanDao.listOverdue();
    }


    /**
     * Plan-based entries come first, followed by entries built from recorded expends. The two
     * lists are appended without merging any that match.
     */
    public List<ToPayEntity> listToPayEntities(String fromDate, String endDate) {
        List<ToPayEntity> list = new ArrayList<>();
        list.addAll(listToPayFromPlans(fromDate, endDate));
        list.addAll(listToPayFromFactPays(fromDate, endDate));
        return list;
    }

    /**
     * Builds a new ExpendDao on every call instead of using the field, and passes the literal 2
     * and "" to searchExpends as they are.
     */
    public List<ToPayEntity> listToPayFromFactPays(String startDate, String endDate) {
        List<ToPayEntity> list = new ArrayList<>();
        List<Expend> payments = new ExpendDao(context).searchExpends(startDate, 2, endDate, "");
        list.addAll(ToPayEntity.parseToPayFromFactPays(payments));
        return list;
    }

    public List<ToPayEntity> listToPayFromPlans(String startDate, String endDate) {
        List<ToPayEntity> list = new ArrayList<>();

        List<ExpendPlan> plans = expendPlanDao.listPlansByDate(startDate, endDate, false, false);
        list.addAll(ToPayEntity.parseToPay(plans));
        return list;
    }

    public double getPaidAmount(String date) {
        return expendPlanDao.sumFeeInMonth(date);
    }

    public double getUnpaidAmount(String uuid) {
        return expendPlanDao.getTotalFeeByPact(uuid);
    }

    public List<ExpendPlan> listPendingExpendPlans() {
        return expendPlanDao.listReminders();
    }


    /**
     * Queries with flags false, true. Only plans that have a contract of type 1 get a cycle, each
     * through its own findCycle lookup. The list is returned as fetched, which includes a null
     * result.
     */
    public List<ExpendPlan> listExpendPlansWithCycle(String startDate, String endDate) {
        List<ExpendPlan> plans = expendPlanDao.listPlansByDate(startDate, endDate, false, true);
        if (plans != null && plans.size() > 0) {
            for (ExpendPlan plan : plans) {
                if (plan.getContract() != null && plan.getContract().getContractType() == 1) {
                    PactCycle pactCycle = pactCycleDao.findCycle(plan.getContractId());
                    plan.getContract().setContractCycle(pactCycle);
                }
            }
        }
        return plans;
    }

    public List<ExpendPlan> listExpendPlansWithCycleValid(String startDate, String endDate) {
        // Same loop as above, but the plans come from the query with flags true, false.
        List<ExpendPlan> plans = expendPlanDao.listPlansByDate(startDate, endDate, true, false);
        for (ExpendPlan plan : plans) {
            if (plan.getContract() != null && plan.getContract().getContractType() == 1) {
                PactCycle pactCycle = pactCycleDao.findCycle(plan.getContractId());
                plan.getContract().setContractCycle(pactCycle);
            }
        }
        return plans;
    }


    /**
     * Runs the same expend search as listToPayFromFactPays but returns the raw Expend rows without
     * converting them.
     */
    public List<Expend> listExpends(String startDate, String endDate) {
        return new ExpendDao(context).searchExpends(startDate, 2, endDate, "");
    }

    /**
     * Delegates to the repository's sumUnreceivedInMonth for the given uuid.
     */
    public double getTotalByContract(String uuid) {
        return expendPlanDao.sumUnreceivedInMonth(uuid);
    }


}
