/*
 * Exposes receiver plan queries and bulk writes as a lazily created singleton, passing most calls
 * straight to one ReceiverPlanRepository built from the stored Context. replacePlans first has a
 * fresh ContractRepository recalculate the contract's unreceived amount, then hands the new plans
 * to syncBeans. The list, sum and summary methods each forward to a single repository query, and
 * their results come back unchanged.
 */
package revenue.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.LinkedList;
import java.util.List;

import app.util2.Logger;

import app.dao.ContractRepository;
import app.dao.ReceiverPlanRepository;


public class ReceiverPlanService implements CrudService<ReceiverPlanBean> {
    public static ReceiverPlanService instance;
    public Context context;
    public ReceiverPlanRepository planStore;

    public ReceiverPlanService(Context context) {
        this.context = context;
        planStore = new ReceiverPlanRepository(context);
    }

    /**
     * The lock on the class keeps concurrent first calls from building two instances; the first
     * Context given is the one kept.
     */
    public synchronized static ReceiverPlanService getInstance(Context context) {
        if (null == instance) {
            instance = new ReceiverPlanService(context);
        }
        return instance;
    }
    public static void reset() {
        instance = null;
    }

    public void release() {

    }

    /**
     * Always returns 1. The unreceived amount is recalculated before the plans are synced, and a
     * null or empty list skips syncBeans.
     */
    public int replacePlans(String id, @NonNull LinkedList<ReceiverPlanBean> obj) {
        new ContractRepository(context).recalcUnreceived(id);
        if (null != obj && obj.size() > 0) {
            planStore.syncBeans(obj, id);
        }
        return 1;
    }

    /**
     * Returns -1 after logging when deleteByUuid throws, otherwise 1.
     */
    public int clearPlans(String id) {
        try {
            planStore.deleteByUuid(id);
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
            return -1;
        }
        return 1;
    }

    /**
     * Maps the repository's boolean result to 1 for true and 0 for false.
     */
    public int savePlans(@NonNull List<ReceiverPlanBean> planList) {
        return planStore.insertAllWithDefaults(planList) ? 1 : 0;
    }

    public int save(@NonNull ReceiverPlanBean obj) {
        return 0;
    }

    public ReceiverPlanBean findById(@NonNull String id) {
        return null;
    }

    public List<ReceiverPlanBean> query(int page, ReceiverPlanBean param) {
        return null;
    }

    public List<ReceiverPlanBean> listPlans(String id, boolean paid) {
        return planStore.listByContract(id, paid);
    }

    /**
     * An empty string is passed as the second date bound of listByDateRange.
     */
    public List<ReceiverPlanBean> listPlansFiltered(String date, boolean showSpecial, boolean payed) {
        return planStore.listByDateRange(date, "", showSpecial, payed);
    }

    public List<ReceiverPlanBean> listPlansByType(int type) {
        return planStore.listPendingByPeriod(type);
    }

    public double totalAmount() {
        return planStore.sumOverdueThisMonth();
    }

    public List<ReceiverPlanBean> listPlansOf(String id) {
        return planStore.listDueOnDate(id);
    }

    public List<ReceiverPlanBean> listAllPlans() {
        return planStore.listOverdue();
    }

    public double sumPlans(String id) {
        return planStore.sumFeeByPeriod(id);
    }

    /**
     * Queries through a new repository built from the application-wide AppContext instance rather
     * than through planStore.
     */
    public List<ReceiverPlanBean> listPlansByStatus(int status) {
        return new ReceiverPlanRepository(AppContext.getInstance()).listByFilterType(status);
    }

    public double paidTotal(String id) {
        return planStore.sumFeeByContract(id);
    }

    public List<ReceiverPlanBean> listPendingPlans() {
        return planStore.listUpcomingReminders();
    }

    public double pendingTotal(String id) {
        return planStore.sumRemainingBefore(id);
    }

    public double[] getSummary(String id) {
        return planStore.summarizeByContract(id);
    }

    public void refresh() {
        planStore.deleteByContract(null);
    }

    public int countPlans(String id) {
        return planStore.countByContract(id);
    }

    public ReceiverPlanBean findPlan(String id) {
        return planStore.findPayableBean(id);
    }

}
