/*
 * Records receipts against contracts and keeps each contract's receiving plans in step with what
 * has been received. One lazily created instance owns DAOs for receipts, plans, contracts, file
 * relationships and files. addReceiver checks a new receipt against the contract's outstanding
 * balance, may change the contract's status, and always finishes with refreshPlans. refreshPlans
 * recalculates the contract, re-reads its totals and rewrites every plan's received share and
 * status. Loading attaches the contract and the latest linked file, and listRecords merges
 * contracts, plans and receipts into typed records.
 */
package revenue.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.dao.ContractRepository;
import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.MathUtil;

public class ReceiverService implements CrudService<Receiver> {

    public final ReceiverRepository receiverDao;
    public final ReceiverPlanRepository planDao;
    public final ContractRepository contractDao;
    public final FileRelationshipsDbHelper fileRelationshipDao;
    public final FileDbHelper fileDao;

    /**
     * Built on the first getInstance call, it keeps the DAOs made from that first context until
     * resetInstance clears it.
     */
    public static ReceiverService instance;

    public ReceiverService(Context context) {
        receiverDao = new ReceiverRepository(context);
        planDao = new ReceiverPlanRepository(context);
        contractDao = new ContractRepository(context);
        fileRelationshipDao = new FileRelationshipsDbHelper(context);
        fileDao = new FileDbHelper(context);
    }

    public static synchronized ReceiverService getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiverService(context);
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Moves receipts from origin to to, then refreshes plans for the target contract only.
     */
    public int updateReceiver(String origin, String to) {
        receiverDao.invalidateByUuid(origin, to);
        refreshPlans(to);
        return 1;
    }

    public int countByContract(String contractUuid) {
        return receiverDao.countByContract(contractUuid);
    }

    public String getLatestReceiverGuid(String contractUuid) {
        return receiverDao.getFirstUuidByContract(contractUuid);
    }

    public double[] getReceiveTotals(String contractUuid) {
        return receiverDao.getContractAmounts(contractUuid);
    }

    /**
     * The receipt must exist, since it is dereferenced directly. The contract comes from
     * ContractManager's shared instance. Only the latest file relationship for the receipt's uuid
     * is used, and its file is attached only when the name is non-blank and a file is found.
     */
    public Receiver load(@NonNull String guid) {
        Receiver receiver = receiverDao.getReceiver(guid);
        Contract contract = ContractManager.getInstance().findContract(receiver.getContractUUID());
        if (contract != null) {
            receiver.setContract(contract);
            receiver.setContractName(contract.getName());
        }
        FileRelationships relationship = fileRelationshipDao
                .getLatestByForeignUUID(receiver.getUuid());
        if (relationship != null) {
            receiver.setFileRelationships(relationship);
            if (StringUtils.notBlank(relationship.getFileName())) {
                FileEntity entity = fileDao.getByFileName(relationship
                        .getFileName());
                if (entity != null) {
                    receiver.setFileEntity(entity);
                }
            }
        }
        return receiver;
    }

    /**
     * Receipts under a finished contract get the icon flag only when they are that contract's
     * first uuid from getFirstUuidByContract. This takes one query per such receipt.
     */
    public List<Receiver> list(int status, Receiver receiver) {

        List<Receiver> list = receiverDao.searchReceivers(status, receiver);

        if (list != null && !list.isEmpty()) {
            for (Receiver item : list) {
                if (item.getContract() != null
                        && item.getContract().getStatus() == ContractStatus.HASFINISHED
                        .getValue()) {
                    String firstuuid = receiverDao.getFirstUuidByContract(item
                            .getContract().getGuid());
                    item.setShowIcon(StringUtils.notBlank(item.getGuid())
                            && item.getGuid().equals(firstuuid));
                }
            }
        }
        return list;
    }

    public List<Receiver> listByContract(String contractUid) {
        return receiverDao.listByContract(contractUid);
    }

    public List<Receiver> listByProject(String projectUid) {
        return receiverDao.listByDate(projectUid);
    }

    /**
     * The customer argument is passed as an empty string.
     */
    public double getReceivedTotal(String projectUuid) {
        return receiverDao.sumFeeByCustomer(projectUuid, "");
    }

    /**
     * Each record has a count of 1 and a type tag, and the list is not sorted here. Contracts and
     * plans are always added. Receipts are added only when the id splits on "-" into at least two
     * pieces, with the first two used as the range. Example: "a-b" calls listInRange("a", "b"),
     * while an id with no hyphen returns contracts and plans only.
     */
    public List<RecordEntity> listRecords(String projectUuid) {
        List<RecordEntity> list = new ArrayList<>();
        List<Contract> contracts = contractDao.listByDealTimeAfter(projectUuid);
        for (Contract contract : contracts) {
            RecordEntity recordEntity = new RecordEntity();
            recordEntity.setMtime(contract.getDealTime());
            recordEntity.setMcount(1);
            recordEntity.setType(RecordEntity.TYPE_CONTRACT);
            list.add(recordEntity);
        }
        List<ReceiverPlanBean> plans = planDao.listByDateBeforeStatus(projectUuid);
        for (ReceiverPlanBean plan : plans) {
            RecordEntity recordEntity = new RecordEntity();
            recordEntity.setMtime(plan.getDate());
            recordEntity.setMcount(1);
            recordEntity.setType(RecordEntity.TYPE_PLAN);
            list.add(recordEntity);
        }
        String[] strings = projectUuid.split("-");
        if (strings.length < 2) {
            return list;
        }

        List<Receiver> receivers = receiverDao.listInRange(strings[0],
                strings[1]);
        for (Receiver receiver : receivers) {
            RecordEntity recordEntity = new RecordEntity();
            recordEntity.setMtime(receiver.getReceiveTime());
            recordEntity.setMcount(1);
            recordEntity.setType(RecordEntity.TYPE_RECEIVE);
            list.add(recordEntity);
        }
        return list;
    }

    /**
     * recalcUnreceived runs before the amounts are read, so sums reflects it. The received amount
     * sums[1] is then spread over the date-sorted plans as a running total. Example with sums[1] =
     * 250 and past plans of 100, 100 and 100: the first two become status 2 with 100 each, and the
     * third gets 250 − 200 = 50 with status 1.
     */
    public void refreshPlans(String contractId) {
        contractDao.recalcUnreceived(contractId);
        double[] sums = receiverDao.getContractAmounts(contractId);
        List<ReceiverPlanBean> plans = planDao.listByContract(contractId, false);
        if (plans != null && plans.size() > 1) {
            Collections.sort(plans,
                    (arg0, arg1) -> comparePlanDates(arg0, arg1));
        }
        // 当前时间之前的记录， 是否有已收金额和已收金额小于合同回款的记录？
        Date today = DateUtils.parseDate(DateUtils.formatNow("yyyy-MM-dd"));
        double fee = sums[1];
        double total = 0.0;
        List<ReceiverPlanBean> beans = new ArrayList<>();
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                ReceiverPlanBean bean = plans.get(i);
                double planMoney = bean.getMoney();
                total = MathUtil.add2(total, planMoney);
                // nextMonth stays false for blank or unparsable dates, which are treated as due.
                boolean nextMonth = false;
                if (StringUtils.notBlank(bean.getDate()) && today != null) {
                    Date planTime = DateUtils.parseDate(bean.getDate());
                    if (planTime != null) {
                        nextMonth = planTime.getTime() > today.getTime();
                    }
                }
                // Covered when due and the running total including this plan is within the
                // received amount. The setters run only if the status or the share differs.
                if (!nextMonth && fee >= total) {
                    if (bean.getStatus() != 2
                            || bean.getFeeReceived() != planMoney) {
                        bean.setStatus(2);
                        bean.setFeeReceived(planMoney);
                    }
                    // 当前时间后面的，记记录
                } else {
                    // The share is the received amount minus the total before this plan, clamped
                    // at 0. Future plans get 0. All beans, changed or not, go to syncBeans.
                    double total2 = MathUtil.subtract2(total, planMoney);
                    double resultFee = MathUtil.subtract2(fee, total2);
                    if (resultFee < 0) {
                        resultFee = 0;
                    }
                    if (nextMonth) {
                        resultFee = 0.0;
                    }
                    bean.setFeeReceived(resultFee);
                    bean.setStatus(1);
                }
                beans.add(bean);
            }
        }
        if (!beans.isEmpty()) {
            planDao.syncBeans(beans, contractId);
        }

    }

    public int save(@NonNull Receiver receiver) {
        return receiverDao.addReceiver(receiver);
    }

    /**
     * Returns -1 when the bean, its contract or the current user is missing, and -2 when a new
     * receipt exceeds the outstanding amount. Otherwise it returns 1 after saving or updating.
     */
    public int addReceiver(Receiver bean) {
        if (bean == null) {
            return -1;
        }
        Contract contract = bean.getContract();
        if (contract == null) {
            return -1;
        }
        if (AppContext.getInstance().getCurrentUser() == null) {
            return -1;
        }
        String contractId = contract.getGuid();

        // Read for updates as well, but used only for a new receipt with a blank guid.
        double[] sums = receiverDao.getContractAmounts(contractId);
        if (StringUtils.isBlank(bean.getGuid())) {
            // Example: sums {1000, 600} give 400 outstanding. A fee of 500 returns -2 before any
            // write. A fee of exactly 400 sets a type 2 contract finished when today is on or
            // after its end time, and checked-in when the date is earlier or unparsable. Other
            // types become finished. At 0 outstanding the limit is skipped.
            double unreceived = MathUtil.subtract2(sums[0], sums[1]);
            if (unreceived != 0.0) {
                if (bean.getFee() > unreceived) {
                    return -2;
                }
            }
            if (bean.getFee() == unreceived) {
                if (contract.getContractType() == 2) {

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
                    contract.setStatus(ContractStatus.HASFINISHED
                            .getValue());
                }
            }
            // The guid is set before saving so that the photo step can key files by it.
            String guid = UUID.randomUUID().toString();
            bean.setGuid(guid);
            receiverDao.saveReceiver(bean);
        } else {
            receiverDao.updateReceiver(bean);
        }
        // Files under this receipt's guid are removed before the photo path is added with type 3.
        if (StringUtils.notBlank(bean.getPhotoPath())) {
            ExpendLocalStore.getInstance().removeByContract(bean.getGuid());
            ExpendLocalStore.getInstance().addFileByPath(bean.getPhotoPath(),
                    contractId, bean.getGuid(), 3);
        }
        // The contract is non-null by this point, so plans are always refreshed, for new and
        // updated receipts alike.
        refreshPlans(contractId);
        return 1;
    }

    /**
     * Lexicographic comparison with null treated as an empty string, so undated plans sort first.
     * For zero-padded yyyy-MM-dd strings this is chronological order.
     */
    public static int comparePlanDates(ReceiverPlanBean arg0,
                                       ReceiverPlanBean arg1) {
        return (arg0.getDate() == null ? "" : arg0.getDate())
                .compareTo(arg1.getDate() != null ? arg1.getDate() : "");
    }
}
