/*
 * Keeps sales contracts and their money schedules in the local database, built on a set of DAO
 * helpers created from the application context; getInstance hands out one lazily created shared
 * manager. Saving a contract (insert, update, renew, finish) checks the new fee against amounts
 * already planned or recorded, writes the contract, then recomputes its status and amounts from
 * expendDao.computeContractSummary. Where the contract type calls for it, it also rebuilds the
 * plan schedule (generatePlanCycles) and the reminder schedule (generateRemindAccounts).
 * findNextPayment matches planned amounts against recorded receipts, and the next-payment getters
 * build on it. importTables and loadDemo write server-side tables into the same stores.
 */
package revenue.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.dao.ExpendDao;
import app.dao.ExpendPlanRepository;
import app.dao.ExpendableDbHelper;
import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.dao.InvoiceItemPactDbHelper;
import app.dao.InvoicePactStore;
import app.dao.InvoicesItemsRepository;
import app.dao.PactCycleStore;
import app.dao.PactDao;
import app.dao.ProjectRelationDbHelper;
import app.dao.RemindCheckDao;
import app.sync.PactSync;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;

/**
 * 合同的增删改查
 */
public class PactManager implements CrudService<Pact> {

    /**
     * Filled by getInstance and cleared by clearInstance; it is public, so other code can also
     * read or replace it directly.
     */
    public static PactManager instance = null;
    public final PactDao pactDao;
    public final FileRelationshipsDbHelper fileRelationDao;
    public final FileDbHelper fileEntityDao;
    public final ProjectRelationDbHelper stateDao;
    public final ExpendDao expendDao;
    public final ExpendPlanRepository expendPlanDao;
    public final RemindCheckDao remindCheckDao;
    public final PactCycleStore pactCycleDao;
    public final ExpendableDbHelper expendableDao;
    public final InvoicePactStore invoicePactDao;
    public final InvoiceItemPactDbHelper invoiceItemPactDao;
    /**
     * Application context, so a long-lived shared manager does not keep an activity alive.
     */
    public final Context context;

    /**
     * Every DAO is built from the application context taken on the line below, not from the
     * context passed in.
     */
    public PactManager(Context mContext) {
        context = mContext.getApplicationContext();
        pactDao = new PactDao(context);
        expendDao = new ExpendDao(context);
        fileRelationDao = new FileRelationshipsDbHelper(context);
        stateDao = new ProjectRelationDbHelper(context);
        fileEntityDao = new FileDbHelper(context);
        expendPlanDao = new ExpendPlanRepository(context);

        remindCheckDao = new RemindCheckDao(context);
        pactCycleDao = new PactCycleStore(context);
        expendableDao = new ExpendableDbHelper(context);
        invoicePactDao = new InvoicePactStore(context);
        invoiceItemPactDao = new InvoiceItemPactDbHelper(context);
    }
    /**
     * Only drops the static reference: the next getInstance builds a new manager with fresh DAOs,
     * while callers still holding the old one keep using it.
     */
    public static void clearInstance() {
        instance = null;
    }


    /**
     * Loads the relation rows for the foreign UUID and attaches to each the FileEntity looked up
     * by its file name; a null or empty list is returned unchanged.
     */
    public List<FileRelationships> getFileRelationships(String pactUUID) {
        List<FileRelationships> list = fileRelationDao.listByForeignUUID(pactUUID);
        if (list != null && !list.isEmpty()) {
            for (FileRelationships fileRelationships : list) {
                fileRelationships.setFileEntity(fileEntityDao.getByFileName(fileRelationships.getFileName()));
            }
        }
        return list;
    }

    /**
     * Returns five figures in fixed order: [0] pactDao.sumFeeByMonth, [1]
     * expendDao.sumByCustomerBeforeEnd, [2] = [0] − [1] via MathUtil.subtract2, [3] fixed at 0.0,
     * [4] getInvoicedTotal; e.g. 1000 and 300 give [2] = 700.
     */
    public double[] getPactStats(String year) {
        double totalShouldFee = pactDao.sumFeeByMonth(year, null);
        double totalShouldReturnFee = expendDao.sumByCustomerBeforeEnd(year, null);
        double totalReceivedFee = MathUtil.subtract2(totalShouldFee, totalShouldReturnFee);

        double tobeInvoiceFee = 0.0d;

        double invoiceFee = getInvoicedTotal(year);

        return new double[]{totalShouldFee, totalShouldReturnFee, totalReceivedFee, tobeInvoiceFee, invoiceFee};
    }

    public String[] getSerialNumbers() {
        return pactDao.getDealTimeRange();
    }

    /**
     * For each contract from pactDao.getByCustomerUuid(year), adds up invoiceFee over the invoice
     * items stored under that contract's guid, as a plain double sum.
     */
    public double getInvoicedTotal(String year) {
        double total = 0;
        // The repository is built on every call rather than kept as a field like the other DAOs.
        InvoicesItemsRepository dao = new InvoicesItemsRepository(context);
        List<Pact> pacts = pactDao.getByCustomerUuid(year);
        for (Pact pact : pacts) {
            List<InvoicesItems> items = dao.findByContractUuid(pact.getGuid());
            for (InvoicesItems item : items) {
                total += item.getInvoiceFee();
            }
        }
        return total;
    }

    public List<Expend> getExpends() {
        return expendDao.listUnlinked();
    }

    public List<Pact> getAllPacts() {
        return pactDao.getExpiringPacts();
    }

    /**
     * Stops the contract through pactDao.stopPact and reports 1 whatever that call does.
     */
    public int delete(Pact entity) {
        pactDao.stopPact(entity.getGuid());
        return 1;
    }

    /**
     * Same as delete(Pact), but takes the guid directly.
     */
    public int delete(String id) {
        pactDao.stopPact(id);
        return 1;
    }

    /**
     * synchronized, so two threads racing on the first call still get one instance; ctx is only
     * used on that first call and is ignored afterwards.
     */
    public static synchronized PactManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new PactManager(ctx);
        }
        return instance;
    }

    /**
     * Returns -5 when a non-blank serial number already exists; otherwise gives the contract a new
     * random guid, stores it, builds its schedules by contract type and returns 1.
     */
    public int insert(Pact pact) {
        String serialNumber = pact.getSerialNumber();
        if (StringUtils.notBlank(serialNumber)) {
            int duplicateCount = pactDao.countBySerialNumber(pact.getSerialNumber());
            if (duplicateCount > 0) {
                return -5;
            }
        }

        // The guid must be set before insertPact and before the cycle, plan and reminder rows
        // below, because all of them are keyed on it.
        pact.setGuid(UUID.randomUUID().toString());

        // For type 2 contracts the stored fee is the prepay, so it is copied before the row is
        // written.
        if (pact.getContractType() == 2) {
            pact.setFee(pact.getPrepay());
        }
        pactDao.insertPact(pact);

        // Type 1 saves the cycle under the new guid and then generates one plan per cycle; with no
        // cycle, neither step runs.
        if (pact.getContractType() == 1) {
            PactCycle pactCycle = pact.getContractCycle();
            if (pactCycle != null) {
                pactCycle.setContractUUID(pact.getGuid());
                pactCycleDao.save(pactCycle);
                generatePlanCycles(pact);
            }
        } else if (pact.getContractType() == 2) {
            // Type 2 with a positive prepay gets a single plan for the prepay amount on the prepay
            // date, with status 1.
            if (pact.getPrepay() > 0) {
                ExpendPlan currentPrepayExpendPlan = new ExpendPlan();
                currentPrepayExpendPlan.setMoney(pact.getPrepay());
                currentPrepayExpendPlan.setDate(pact.getPrepaytime());
                currentPrepayExpendPlan.setContractId(pact.getGuid());
                currentPrepayExpendPlan.setStatus(1);
                currentPrepayExpendPlan.setRemark("合同预付款");
                expendPlanDao.addPlan(pact.getGuid(), currentPrepayExpendPlan);
            }

            // Runs for every type 2 contract, even with no prepay; generateRemindAccounts itself
            // returns early when the remind count is 0 or less.
            generateRemindAccounts(pact);
        }

        return 1;
    }

    /**
     * The removal runs before the add, so the given list replaces the contract's previous
     * attachments; any exception from either step is logged and reported as false.
     */
    public boolean saveAttachments(String contractUuid, List<FileEntity> files) {
        try {
            ExpendLocalStore.getInstance().removeByContract(contractUuid);
            ExpendLocalStore.getInstance().addAllFiles(files, contractUuid, 11);
            return true;
        } catch (Exception e) {
            Logger.error("保存合同附件失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * A null list returns false. Contract rows are replaced first, then each table's child lists
     * (receipts, plans, file links, reminders, additions, invoices, invoice items), with
     * requireDiff passed to every store unchanged.
     */
    public final boolean importTables(List<PactTable> tables, boolean requireDiff) {
        if (tables == null) {
            return false;
        }
        pactDao.replaceAll(tables, requireDiff);

        for (PactTable pactTable : tables) {
            expendDao.replaceAll(pactTable.getListExpendTb(), requireDiff);
            expendPlanDao.replaceAll(pactTable.getListExpendPlanTb(), requireDiff);
            fileRelationDao.importTables(pactTable.getListFileRelationshipTb(), requireDiff);
            remindCheckDao.saveAllPacts(pactTable.getListRemindCheckPactTb(), requireDiff);
            expendableDao.replaceAll(pactTable.getListExpendableTb(), requireDiff);
            invoicePactDao.saveTables(pactTable.getListInvoicePactTb(), requireDiff);
            invoiceItemPactDao.importTables(pactTable.getListInvoiceItemPactTb(), requireDiff);
        }
        return true;
    }


    /**
     * Returns -6 when the new fee is below the total of the contract's plans, -7 when it is below
     * summary[1], otherwise writes the contract and refreshes status and amounts. Example: after
     * the write, summary [1000, 0] gives SIGNEDNOW, [1000, 1000] gives HASFINISHED, and [1000,
     * 400] gives HASCHECKEDIN with a stored difference of 600.
     */
    public int update(Pact pact) {
        double reveivedPlanMoney = expendPlanDao.getTotalFeeByPact(pact.getGuid());
        if (pact.getFee() < reveivedPlanMoney) {
            return -6;
        }

        double[] summary = expendDao.computeContractSummary(pact.getGuid());
        if (pact.getFee() < summary[1]) {
            return -7;
        }

        pactDao.markSynced(pact);

        // The summary is read again after markSynced, so the status and amounts saved below
        // reflect the stored contract rather than the pre-check figures.
        summary = expendDao.computeContractSummary(pact.getGuid());

        int status = 0;
        if (summary[1] == 0) {
            status = ContractStatus.SIGNEDNOW.getValue();
        } else if (summary[0] <= summary[1]) {
            status = ContractStatus.HASFINISHED.getValue();
        } else if (summary[1] < summary[0]) {
            status = ContractStatus.HASCHECKEDIN.getValue();
        }
        pactDao.updateFees(pact.getGuid(), status, summary[0], summary[1], MathUtil.subtract2(summary[0], summary[1]));

        return 1;
    }

    /**
     * Like update, but skips the plan-total check. It then replaces the cycle and the plan
     * schedule, so the contract must carry a non-null cycle.
     */
    public int renew(Pact pact) {

        double[] summary = expendDao.computeContractSummary(pact.getGuid());
        if (pact.getFee() < summary[1]) {
            return -7;
        }

        pactDao.markSynced(pact);

        summary = expendDao.computeContractSummary(pact.getGuid());

        int status = 0;
        if (summary[1] == 0) {
            status = ContractStatus.SIGNEDNOW.getValue();
        } else if (summary[0] <= summary[1]) {
            status = ContractStatus.HASFINISHED.getValue();
        } else if (summary[1] < summary[0]) {
            status = ContractStatus.HASCHECKEDIN.getValue();
        }
        pactDao.updateFees(pact.getGuid(), status, summary[0], summary[1], MathUtil.subtract2(summary[0], summary[1]));

        // Old cycles and plans are invalidated before the new cycle is saved and the plans
        // regenerated, so renewing does not stack a second schedule on the first.
        pactCycleDao.invalidateByPact(pact.getGuid());
        PactCycle cycle = pact.getContractCycle();
        cycle.setContractUUID(pact.getGuid());
        pactCycleDao.save(cycle);

        expendPlanDao.invalidateByPact(pact.getGuid());
        generatePlanCycles(pact);
        return 1;
    }

    /**
     * Applies the same -7 check, writes the contract, merges the prepay and every addition row
     * into the plan table, and adds the additions' total to the prepay. It then recomputes status
     * and rebuilds the reminders.
     */
    public int finish(Pact pact) {

        double[] summary = expendDao.computeContractSummary(pact.getGuid());
        if (pact.getFee() < summary[1]) {
            return -7;
        }

        pactDao.markSynced(pact);

        // Collects every plan that mergeTables should hold for this contract, in the order they
        // are added.
        List<ExpendPlanTable> mergePlanTableList = new ArrayList<>();
        // 合同预收款
        if (pact.getPrepay() > 0) {
            ExpendPlanTable planTable = new ExpendPlanTable();
            planTable.setFee(StringUtils.toDouble(pact.getPrepay()));
            planTable.setExpendTime(StringUtils.toTrimmedString(pact.getPrepaytime()));
            planTable.setPactUUID(StringUtils.toTrimmedString(pact.getGuid()));
            planTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            planTable.setStatus(1);
            planTable.setExtra("合同预收款");
            mergePlanTableList.add(planTable);
        }

        // Each addition becomes a valid plan due on its to-receive date; a blank remark is
        // replaced by today's date in yyyy.MM.dd plus a fixed label.
        List<Expendable> expendables = expendableDao.listByPact(pact.getGuid(), false);
        if (expendables != null && !expendables.isEmpty()) {
            for (Expendable e : expendables) {
                ExpendPlanTable planTable = new ExpendPlanTable();
                planTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
                planTable.setFee(StringUtils.toDouble(e.getFee()));
                planTable.setExpendTime(StringUtils.toTrimmedString(e.getToreceiveTime()));
                planTable.setPactUUID(StringUtils.toTrimmedString(e.getContractUUID()));
                if (StringUtils.isBlank(e.getRemark())) {
                    planTable.setExtra(DateUtils.formatNow("yyyy.MM.dd") + "新增");
                } else {
                    planTable.setExtra(e.getRemark());
                }
                mergePlanTableList.add(planTable);
            }
        }
        expendPlanDao.mergeTables(mergePlanTableList, pact.getGuid());


        // The additions' total is added after the merge, using the same expendable rows that were
        // just turned into plans.
        double totalAdditionFee = expendableDao.getTotalFee(pact.getGuid());
        pactDao.addPrepay(pact.getGuid(), totalAdditionFee);

        // Here, when summary[0] ≤ summary[1], the contract counts as finished only once its end
        // time is before today; otherwise it stays checked in. Example: [1000, 1000] with an end
        // time next month gives HASCHECKEDIN.
        int status = PactStatus.SIGNEDNOW.getValue();
        summary = expendDao.computeContractSummary(pact.getGuid());
        if (summary[1] == 0) {
            status = PactStatus.SIGNEDNOW.getValue();
        } else if (summary[0] <= summary[1]) {
            Date contractDate = DateUtils.parseDate(pact.getEndTime());
            if (contractDate != null && contractDate.before(DateUtils.parseDate(DateUtils.today()))) {
                status = ContractStatus.HASFINISHED.getValue();
            } else {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        } else if (summary[1] < summary[0]) {
            status = PactStatus.HASCHECKEDIN.getValue();
        }
        pactDao.updateFees(pact.getGuid(), status, summary[0], summary[1], MathUtil.subtract2(summary[0], summary[1]));

        generateRemindAccounts(pact);
        return 1;
    }

    public void updateExtra(Pact pact) {
        pactDao.markSyncedStatus(pact);
    }

    // 获取下期收款的日期和金额
    //    double返回金额
    //    string返回日期
    public final Object[] findNextPayment(String contractUUID) {
        // Returns {remaining Double, due date String}, or null when the contract has no plans or
        // the receipts cover them all. Plans are walked in the order the DAO returns, adding up
        // their fees until the running total exceeds what was received. Example: plans 300, 300,
        // 400 with 450 received → the second plan gives {150, its date}.
        Object[] result = new Object[2];

        List<ExpendPlanTable> planTables = expendPlanDao.listTablesByPact(contractUUID, true);
        if (planTables == null || planTables.isEmpty()) {
            return null;
        }

        double totalToReceive = 0;
        double totalReceived = 0;

        List<ExpendTable> expendTables = expendDao.listTablesByPact(contractUUID);
        if (expendTables != null) {
            for (ExpendTable table : expendTables) {
                totalReceived += table.getFee();
            }
        }

        for (ExpendPlanTable planTable : planTables) {
            totalToReceive += planTable.getFee();
            // 还未收款完成
            if (totalReceived < totalToReceive - 0.0001) {
                result[0] = totalToReceive - totalReceived;
                result[1] = StringUtils.toTrimmedString(planTable.getExpendTime());
                return result;
            }
        }
        return null;
    }

    /**
     * A blank id changes nothing, yet 1 is still returned. Otherwise the contract and its
     * additions, plans, receipts, relations and file links are all marked invalid, not deleted.
     */
    public int deletePactCascade(String id) {
        if (StringUtils.notBlank(id)) {
            pactDao.invalidateByUuid(id);
            expendableDao.invalidateByPact(id);
            expendPlanDao.invalidateByPact(id);
            expendDao.invalidateByPact(id);
            stateDao.invalidateByForeignUuid(id);
            fileRelationDao.invalidateByForeignUUID(id);
        }
        return 1;
    }

    /**
     * Without a customer guid the contract is never a duplicate. The amount compared is the prepay
     * for type 2 contracts and the fee for others, together with customer, deal time and end time;
     * id is passed through to the count unchanged.
     */
    public boolean isDuplicate(Pact pact, String id) {
        if (pact == null || pact.getCustomer() == null || StringUtils.isBlank(pact.getCustomer().getGuid())) {
            return false;
        }

        double prepay = pact.getContractType() == 2 ? pact.getPrepay() : pact.getFee();
        int repeatCount = pactDao.countDuplicate(id, pact.getCustomer().getGuid(), pact.getDealTime(), pact.getEndTime(), prepay);
        return repeatCount > 0;
    }

    public PactCycle getPactCycle(String id) {
        return pactCycleDao.findCycle(id);
    }
    public Pact getLastPact() {
        return pactDao.getLatestPact();
    }

    /**
     * Creates one plan per cycle, each for toReceiveFee. Monthly cycles start from the deal time
     * on the receive day, clamped to the month's length; if that day has already passed, they
     * start a month later. Quarter, half-year and year cycles start at the cycle's begin time and
     * step 3, 6 or 12 months. Any other type keeps a step of 0, so every plan gets the same date.
     * An unparsable date leaves the calendar at the current time.
     */
    public final void generatePlanCycles(Pact pact) {
        PactCycle pactCycle = pact.getContractCycle();
        int totalCycleCount = pactCycle.getCycleCount();
        if (totalCycleCount <= 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int currentCycleIndex = 0;
        int monthDay = 0; // 每期的收款日(几号)
        int cycleMonths = 0; // 每期间隔的月数
        if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
            cycleMonths = 1;
            monthDay = StringUtils.toInt(pactCycle.getMonthReceiveDay());
            Date beginTime = DateUtils.parseDate(pact.getDealTime());
            Calendar tmp = Calendar.getInstance();
            if (beginTime != null) {
                tmp.setTime(beginTime);
            }
            int dayOfMonth = tmp.getActualMaximum(Calendar.DAY_OF_MONTH);
            int currentMonthDate = monthDay > dayOfMonth ? dayOfMonth : monthDay;
            int currentDay = tmp.get(Calendar.DAY_OF_MONTH);

            // Example: deal on the 25th with receive day 10 gives the 10th of the next month; deal
            // on the 20th of a 30-day month with receive day 31 gives the 30th of that month.
            if (currentDay <= currentMonthDate) {
                tmp.set(Calendar.DAY_OF_MONTH, currentMonthDate);
            } else {
                tmp.set(Calendar.DAY_OF_MONTH, currentMonthDate);
                tmp.add(Calendar.MONTH, 1);
            }

            calendar.setTime(tmp.getTime());
        } else if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) { // 季度周期3个月
            cycleMonths = 3;

            Date beginTime = DateUtils.parseDate(pactCycle.getBeginTime());
            if (beginTime != null) {
                calendar.setTime(beginTime);
            }

            monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) { // 半年周期6个月
            cycleMonths = 6;

            Date beginTime = DateUtils.parseDate(pactCycle.getBeginTime());
            if (beginTime != null) {
                calendar.setTime(beginTime);
            }

            monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) { // 年度周期12个月
            cycleMonths = 12;

            Date beginTime = DateUtils.parseDate(pactCycle.getBeginTime());
            if (beginTime != null) {
                calendar.setTime(beginTime);
            }

            monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            Date beginTime = DateUtils.parseDate(pactCycle.getBeginTime());
            if (beginTime != null) {
                calendar.setTime(beginTime);
            }

            monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        List<ExpendPlanTable> mergePlanTableList = new ArrayList<>();
        while (currentCycleIndex < totalCycleCount) {
            ExpendPlanTable planTable = new ExpendPlanTable();
            planTable.setFee(StringUtils.toDouble(pactCycle.getToReceiveFee()));
            planTable.setExpendTime(DateUtils.format(calendar.getTime(), "yyyy-MM-dd"));
            planTable.setPactUUID(pact.getGuid());
            planTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            String extraPrefix = "";
            if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                extraPrefix = "月度回款：";
            } else if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                extraPrefix = "季度回款：";
            } else if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                extraPrefix = "半年回款：";
            } else if (pactCycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                extraPrefix = "年度回款：";
            }
            // The label names the cycle type and the 1-based period number, written by
            // StringUtils.toChineseNumber; the pre-increment also moves the loop forward.
            planTable.setExtra(extraPrefix + "第" + StringUtils.toChineseNumber(++currentCycleIndex) + "期");
            mergePlanTableList.add(planTable);

            // Adding months can shorten the day (Jan 31 → Feb 28), so monthDay is applied again
            // and clamped. This brings the schedule back to Mar 31 instead of drifting to the
            // 28th.
            calendar.add(Calendar.MONTH, cycleMonths);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int setDay = monthDay > maxDay ? maxDay : monthDay;
            calendar.set(Calendar.DAY_OF_MONTH, setDay);


        }

        if (!mergePlanTableList.isEmpty()) {
            expendPlanDao.mergeTables(mergePlanTableList, pact.getGuid());
        }
    }

    /**
     * Creates remindCount reminder dates. Type 1 is monthly, starting from the deal time on
     * remindDate and clamped and rolled like monthly plans. Any other type value is used as the
     * month step from remindBeginTime, keeping that date's day; e.g. 3 gives a reminder every
     * three months.
     */
    public final void generateRemindAccounts(Pact pact) {
        int totalRemindCount = pact.getRemindCount();
        if (totalRemindCount <= 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int remindIncMonth = 1;
        int remindDate = 0;

        if (pact.getRemindCheckType() == 1) {
            remindDate = StringUtils.toInt(pact.getRemindDate());
            Date beginTime = DateUtils.parseDate(pact.getDealTime());
            Calendar tmp = Calendar.getInstance();
            if (beginTime != null) {
                tmp.setTime(beginTime);
            }
            int dayOfMonth = tmp.getActualMaximum(Calendar.DAY_OF_MONTH);
            int currentMonthDate = remindDate > dayOfMonth ? dayOfMonth : remindDate;
            int currentDay = tmp.get(Calendar.DAY_OF_MONTH);

            if (currentDay <= currentMonthDate) {
                tmp.set(Calendar.DAY_OF_MONTH, currentMonthDate);
            } else {
                tmp.set(Calendar.DAY_OF_MONTH, currentMonthDate);
                tmp.add(Calendar.MONTH, 1);
            }

            calendar.setTime(tmp.getTime());
        } else {

            remindIncMonth = pact.getRemindCheckType();

            Date beginTime = DateUtils.parseDate(pact.getRemindBeginTime());
            if (beginTime != null) {
                calendar.setTime(beginTime);
            }
            remindDate = calendar.get(Calendar.DAY_OF_MONTH);
        }
        int currentRemindIndex = 0;

        LinkedList<RemindCheckAccount> accounts = new LinkedList<>();
        // Every reminder is stamped with the current user's id as a string, so a logged-in user is
        // required here.
        String userId = "" + AppContext.getInstance().getCurrentUser().getId();
        while (currentRemindIndex < totalRemindCount) {
            RemindCheckAccount account = new RemindCheckAccount();
            account.setContractUUID(pact.getGuid());
            account.setRemindTime(DateUtils.format(calendar.getTime(), "yyyy-MM-dd"));
            account.setUserId(userId);
            accounts.add(account);
            ++currentRemindIndex;

            calendar.add(Calendar.MONTH, remindIncMonth);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int setDay = remindDate > maxDay ? maxDay : remindDate;
            calendar.set(Calendar.DAY_OF_MONTH, setDay);

        }
        // Existing reminders for the contract are invalidated before the new ones are saved, so
        // calling this again replaces the schedule rather than adding to it.
        remindCheckDao.invalidatePactAccounts(pact.getGuid());
        if (!accounts.isEmpty()) {
            remindCheckDao.allAccountsValid(accounts);
        }
    }

    /**
     * Returns "" when findNextPayment finds no open plan; otherwise the date string of the first
     * plan not yet covered.
     */
    public String getNextPayDate(String id) {
        Object[] result = findNextPayment(id);
        if (result == null) {
            return "";
        }
        return (String) result[1];
    }

    /**
     * Starts from fee minus receivedFee and switches to the open amount of the next plan when that
     * is positive. Example: fee 1000 and received 400 give 600, but a next plan with 150 open
     * gives 150.
     */
    public double getNextToPayFee(Pact pact) {
        double nextFee = pact.getFee() - pact.getReceivedFee();

        double unpaid = getUnpaidFee(pact.getGuid());
        if (unpaid > 0) {
            nextFee = unpaid;
        }
        return nextFee;
    }

    /**
     * Returns 0 when no plan is open; the cast unboxes the Double that findNextPayment stored.
     */
    public double getUnpaidFee(String id) {
        Object[] result = findNextPayment(id);
        if (result == null) return 0;
        return (double) result[0];
    }

    public int getPactCount() {
        return pactDao.countAll();
    }

    /**
     * The two unused arguments of sumOnDate are passed as 0.
     */
    public double getFeeByType(int type) {
        return expendDao.sumOnDate(type, 0, 0);
    }

    /**
     * Same sum as getFeeByType, with the second argument given and the third passed as 0.
     */
    public double getFeeByTypeAndStatus(int param1, int param2) {
        return expendDao.sumOnDate(param1, param2, 0);
    }

    /**
     * Passes all three arguments to sumOnDate unchanged.
     */
    public double getFeeByParams(int param1, int param2, int param3) {
        return expendDao.sumOnDate(param1, param2, param3);
    }

    /**
     * Returns null when no contract has this guid. Otherwise it loads the receipts and attaches to
     * each its latest file relation and the file found by name. It then adds the plan list and the
     * next amount due.
     */
    public Pact getPact(@NonNull String guid) {
        Pact pact = pactDao.getPactByUuid(guid);
        if (pact != null) {
            List<Expend> expends = expendDao.listByPact(guid);
            for (Expend expend : expends) {
                FileRelationships fileRelationships = fileRelationDao.getLatestByForeignUUID(expend.getGuid());
                // A receipt with no file relation is left without file fields; one whose file row
                // is missing still gets the relation and its file name.
                if (fileRelationships == null) {
                    continue;
                }
                expend.setFileRelationships(fileRelationships);
                FileEntity fileEntity = fileEntityDao.getByFileName(fileRelationships.getFileName());
                if (fileEntity != null) {
                    fileEntity.setFileRelationships(fileRelationships);
                }

                expend.setFileEntity(fileEntity);
                expend.setFileName(fileRelationships.getFileName());
            }
            pact.setList(expends);
            pact.setHuikuanBeanList(expendPlanDao.listByPact(pact.getGuid(), false));
            pact.setNextToPayFee( getNextToPayFee(pact));
        }
        return pact;
    }

    /**
     * Sets the status on the caller's own filter object, so p keeps HASFINISHED after the call.
     */
    public List<Pact> listFinishedPacts(int pageSize, Pact p) {
        p.setStatus(PactStatus.HASFINISHED.getValue());
        return listPacts(pageSize, p);
    }

    public List<Pact> listPacts(int pageSize, Pact p) {
        return pactDao.queryByStatus(pageSize, p);
    }

    /**
     * For each contract, fills the next amount and date; each value runs findNextPayment again, so
     * every contract costs two plan and receipt lookups.
     */
    public List<Pact> listPactsWithNextPay(int status, String userId) {
        List<Pact> pacts = pactDao.getOverduePacts(status, userId);
        for (Pact pact : pacts) {
            pact.setNextToPayFee(getNextToPayFee(pact));
            // 下期收款日
            pact.setNextToPayDate(getNextPayDate(pact.getGuid()));
        }
        return pacts;
    }

    public Pact getPactById(String id) {
        return pactDao.getPactByUuid(id);
    }

    /**
     * Posts pact/load_demo with subversion 0. On success, the list under "pact>" is converted by
     * PactSync and imported with requireDiff true. The caller's callback only receives onComplete,
     * never the result or the failure.
     */
    public void loadDemo(final ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("subversion", 0);
        RequestSenderImpl client = new RequestSenderImpl();
        client.post(context, "pact/load_demo", params, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse result) {

            }

            @Override
            public void onSuccess(HaoResult result) {
                ArrayList pacts = result.findAsList("pact>");
                PactSync manager = new PactSync(AppContext.getInstance());
                List<PactTable> pactTables = manager.toPactTables(pacts);

                importTables(pactTables, true);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * Passes the search text to pactDao.searchByName unchanged.
     */
    public List<Pact> listPactsByKey(String customeName) {
        return pactDao.searchByName(customeName);
    }
}
