/*
 * Records expenditures against contracts and keeps each contract's payment plans in step with what
 * has been paid. One lazily created instance owns DAOs for expenditures, plans, contracts, project
 * relations and files. Every path that adds, moves or creates an expenditure ends in refreshPlans,
 * which re-reads the contract's totals and rewrites each plan's paid share and status. addExpend
 * also checks a new amount against the contract's outstanding balance and may change the
 * contract's status. Loading joins the contract and file records onto the expenditure.
 */
package revenue.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.dao.ExpendDao;
import app.dao.ExpendPlanRepository;
import app.dao.FileDbHelper;
import app.dao.PactDao;
import app.dao.ProjectRelationDbHelper;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.PrefsUtils;

public class ExpendService implements CrudService<Expend> {

    public final ExpendDao expendDao;
    public final ExpendPlanRepository expendPlanDao;
    public final PactDao pactDao;
    public final ProjectRelationDbHelper relationDao;
    public final FileDbHelper fileDao;

    /**
     * Built on the first getInstance call, it keeps the DAOs made from that first context until
     * resetInstance clears it and the next call rebuilds them.
     */
    public static ExpendService instance;

    public ExpendService(Context context) {
        expendDao = new ExpendDao(context);
        expendPlanDao = new ExpendPlanRepository(context);
        pactDao = new PactDao(context);
        relationDao = new ProjectRelationDbHelper(context);
        fileDao = new FileDbHelper(context);
    }

    public static synchronized ExpendService getInstance(Context context) {
        if (instance == null) {
            instance = new ExpendService(context);
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Relations pointing at the expenditure are invalidated before the expenditure row itself. The
     * result is always 1, whatever the DAOs did.
     */
    public int deleteExpend(String expendUuid) {
        relationDao.invalidateByForeignUuid(expendUuid);
        expendDao.invalidateByUuid(expendUuid);
        return 1;
    }

    /**
     * Moves expenditures from one key to the other, then recomputes plans for the target key only.
     * Plans under from are not refreshed here.
     */
    public int updateExpendContract(String from, String to) {
        expendDao.invalidateAndRefresh(from, to);
        refreshPlans(to);
        return 1;
    }

    public int getCountByContract(String contractUUID) {
        return expendDao.countValidByPact(contractUUID);
    }

    public String getLatestExpendGuid(String payUuid) {
        return expendDao.queryLatestUuid(payUuid);
    }

    public double[] getExpendTotals(String payUuid) {
        return expendDao.computeContractSummary(payUuid);
    }

    /**
     * The DAO result is dereferenced without a null check, so expendUuid must name an existing
     * row. The contract and the file are attached only when their keys are non-blank.
     */
    public Expend load(@NonNull String expendUuid) {
        Expend expend = expendDao.findByUuid(expendUuid);
        if (StringUtils.notBlank(expend.getContractUUID())) {
            Pact pact = pactDao.getFirstByUuid(expend.getContractUUID());
            expend.setContract(pact);
        }
        if (StringUtils.notBlank(expend.getFileName())) {
            FileEntity entity = fileDao.getByFileName(expend.getFileName());
            expend.setFileEntity(entity);
        }
        return expend;
    }

    /**
     * For items whose contract is finished, the icon flag is set true only on the contract's
     * latest expenditure as returned by queryLatestUuid, which costs one query per such item.
     * Items with other contracts keep their flag as loaded.
     */
    public List<Expend> list(int status, Expend item) {
        List<Expend> list = expendDao.queryPage(status, item);
        if (list != null && !list.isEmpty()) {
            for (Expend item1 : list) {
                if (item1.getContract() != null && item1.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    String firstuuid = expendDao.queryLatestUuid(item1.getContract().getGuid());
                    item1.setShowIcon(StringUtils.notBlank(item1.getGuid()) && item1.getGuid().equals(firstuuid));
                }
            }
        }
        return list;
    }

    public List<Expend> listByContract(String pactUuid) {
        return expendDao.listByPact(pactUuid);
    }

    public List<Expend> listByFilter(String keyword, int start, String projectUuid, String fee) {
        return expendDao.searchExpends(keyword, start, projectUuid, fee);
    }

    public List<Expend> listByProject(String projectUid) {
        return expendDao.listByDate(projectUid);
    }

    /**
     * Spreads the paid amount sums[1] over the contract's plans in date order as a running total.
     * Example with sums[1] = 150 and three past-dated plans of 100 each: the first reaches total
     * 100 ≤ 150 and becomes status 2 with 100 paid. The second reaches 200 and gets 150 − 100 = 50
     * with status 1. The third gets 150 − 200 = −50, clamped to 0, with status 1. Every plan,
     * changed or not, goes to mergePlans.
     */
    public void refreshPlans(String contractId) {
        double[] sums = expendDao.computeContractSummary(contractId);
        List<ExpendPlan> plans = expendPlanDao.listByPact(contractId, false);
        if (plans != null && plans.size() > 1) {
            // Sorting is skipped for a single plan. comparePlanDates places null dates first.
            Collections.sort(plans,
                    (arg0, arg1) -> comparePlanDates(arg0, arg1));
        }
        // 当前时间之前的记录， 是否有已收金额和已收金额小于合同回款的记录？
        Date today = DateUtils.parseDate(DateUtils.formatNow("yyyy-MM-dd"));
        double fee = sums[1];
        double total = 0.0;
        List<ExpendPlan> beans = new ArrayList<>();
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                ExpendPlan bean = plans.get(i);
                double planMoney = bean.getMoney();
                total = MathUtil.add2(total, planMoney);
                // nextMonth is true only when the plan date parses and falls strictly after today.
                // Blank or unparsable dates count as due.
                boolean nextMonth = false;
                if (StringUtils.notBlank(bean.getDate()) && today != null) {
                    Date planTime = DateUtils.parseDate(bean.getDate());
                    if (planTime != null) {
                        nextMonth = planTime.getTime() > today.getTime();
                    }
                }
                // A plan is fully covered when it is due and the running total including it does
                // not exceed the paid amount. The setters run only when the status or the paid
                // share differs.
                if (!nextMonth && fee >= total) {
                    if (bean.getStatus() != 2
                            || bean.getFeeExpend() != planMoney) {
                        bean.setStatus(2);
                        bean.setFeeExpend(planMoney);
                    }
                    // 当前时间后面的，记记录
                } else {
                    // total2 is the running total before this plan, so fee − total2 is what is
                    // left for it. A future plan gets 0 even when money remains.
                    double total2 = MathUtil.subtract2(total, planMoney);
                    double resultFee = MathUtil.subtract2(fee, total2);
                    if (resultFee < 0) {
                        resultFee = 0;
                    }
                    if (nextMonth) {
                        resultFee = 0.0;
                    }
                    bean.setFeeExpend(resultFee);
                    bean.setStatus(1);
                }
                beans.add(bean);
            }
        }
        if (!beans.isEmpty()) {
            expendPlanDao.mergePlans(beans, contractId);
        }

    }

    public int save(@NonNull Expend expend) {
        return expendDao.insertRow(expend);
    }

    /**
     * Sync status is set to 1 in every case. The limit check and the contract status update apply
     * only to a new expenditure (blank guid); an existing guid goes straight to updateExpend.
     * Returns -2 when rejected and 1 otherwise.
     */
    public int addExpend(Expend bean) {
        bean.setSyncStatus(1);
        String contractId = "";
        if (bean.getContract() != null) {
            contractId = bean.getContract().getGuid();
            Logger.log(bean.getContract().getCategoryName(), bean.getCategoryName());
        }
        if (StringUtils.isBlank(bean.getGuid())) {
            if (StringUtils.notBlank(contractId)) {
                // Example: sums {1000, 600} give 400 outstanding. A fee of 500 returns -2 before
                // anything is written, and a fee of exactly 400 updates the contract status. When
                // the outstanding amount is 0 the limit is skipped, and only a fee of 0 reaches
                // the status branch.
                double[] sums = expendDao.computeContractSummary(contractId);
                double unreceived = MathUtil.subtract2(sums[0], sums[1]);
                if (unreceived != 0.0) {
                    if (bean.getFee() > unreceived) {
                        return -2;
                    }
                }
                if (bean.getFee() == unreceived) {
                    // contractId is non-blank only when a contract is attached, so getContract()
                    // is non-null here. For type 2, today on or after the end time gives finished,
                    // while an earlier or unparsable date gives checked-in. Any other type becomes
                    // finished.
                    if (bean.getContract().getContractType() == 2) {

                        Pact contract = bean.getContract();
                        Date endDate = DateUtils.parseDate(contract
                                .getEndTime());
                        Date tDate = DateUtils.parseDate(DateUtils
                                .formatNow("yyyy-MM-dd"));
                        if (endDate != null && tDate != null) {
                            if (tDate.getTime() >= endDate.getTime()) {
                                contract.setStatus(ContractStatus.HASFINISHED
                                        .getValue());
                            } else {
                                contract.setStatus(ContractStatus.HASCHECKEDIN
                                        .getValue());

                            }
                        } else {
                            contract.setStatus(ContractStatus.HASCHECKEDIN
                                    .getValue());

                        }
                        bean.setContract(contract);
                    } else {
                        bean.getContract().setStatus(ContractStatus.HASFINISHED
                                .getValue());
                    }
                }
            }

            // The guid is set before the insert so that the photo and plan steps below can use it.
            String guid = UUID.randomUUID().toString();
            bean.setGuid(guid);
            expendDao.insertExpend(bean);
        } else {
            expendDao.updateExpend(bean);
        }
        // Files recorded under this expenditure's guid are removed before the photo path is added
        // with type 13.
        if (StringUtils.notBlank(bean.getPhotoPath())) {
            ExpendLocalStore.getInstance().removeByContract(bean.getGuid());
            ExpendLocalStore.getInstance().addFileByPath(bean.getPhotoPath(),
                    contractId, bean.getGuid(), 13);
        }
        if (StringUtils.notBlank(contractId)) {
            refreshPlans(contractId);
        }
        return 1;
    }

    /**
     * Compares date strings lexicographically, treating null as an empty string. For zero-padded
     * yyyy-MM-dd strings this matches chronological order.
     */
    public static int comparePlanDates(ExpendPlan arg0,
                                       ExpendPlan arg1) {
        return (arg0.getDate() == null ? "" : arg0.getDate())
                .compareTo(arg1.getDate() != null ? arg1.getDate() : "");
    }

    /**
     * The flag today chooses between the current date and the plan's own time as the receive time.
     * The contract key taken from the plan is replaced by the pact table's uuid when that table is
     * found. A stored pay method of 0 falls back to bank transfer. There is no outstanding-balance
     * check, plans are refreshed for the plan's contract id, and the result is always 1.
     */
    public int createExpendFromPlan(ExpendPlan plan, boolean today) {
        Expend bean = new Expend();
        bean.setContractUUID(plan.getContractId());
        if (today) {
            bean.setReceiveTime(DateUtils.formatNow("yyyy-MM-dd"));
        } else {
            bean.setReceiveTime(plan.getExpendTime());
        }
        bean.setFee(plan.getFee());
        PactTable pactTable = plan.getPactTb(true);
        if (pactTable != null) {
            bean.setCategoryUUID(pactTable.getCategoryUUID());
            bean.setCustomerUUID(pactTable.getCustomerUUID());
            bean.setContractUUID(pactTable.getUuid());
        }
        int payMethod = PrefsUtils.getInt("PAY_TYPE_METHOD");
        if (payMethod == 0) {
            bean.setReceiveWay(ReceiveWays.BANKTRANSFER);
        } else {
            bean.setReceivedWay(payMethod);
        }

        expendDao.insertExpend(bean);

        refreshPlans(plan.getContractId());

        return 1;
    }

    /**
     * Follows the same steps, filled from an item. The pact is looked up through a new PactDao on
     * the application context, not the pactDao field, and the inserted bean is returned.
     */
    public Expend createExpendFromItem(ExpendItem item) {

        Expend bean = new Expend();
        bean.setFee(item.getFee());
        bean.setReceivedWay(item.getExpendWay());
        bean.setReceiveTime(item.getExpendTime());
        PactTable pact = new PactDao(AppContext.getInstance()).getTableByUuid(item.getPactUUID());
        if (pact != null) {
            bean.setCategoryUUID(pact.getCategoryUUID());
            bean.setCustomerUUID(pact.getCustomerUUID());
            bean.setContractUUID(pact.getUuid());
        }

        expendDao.insertExpend(bean);
        refreshPlans(item.getPactUUID());
        return bean;
    }
}
