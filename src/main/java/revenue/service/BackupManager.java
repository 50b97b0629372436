/*
 * Assembles the signed-in user's contracts, customers and company into BackupData objects and
 * passes sync markers back through the DAOs. Each build method first checks AppContext for a
 * logged-in user and returns null otherwise. For each contract it converts the entity, then
 * attaches received payments, planned receipts, the contract cycle and attachments looked up by
 * the contract GUID, stamping each with the user's auth code. buildBackup covers valid contracts
 * plus the user's customers, while buildContractBackup and buildCustomerBackup select records by
 * subversion, the contract variant adding receivables, invoices and reminders. One shared instance
 * comes from getInstance and can be dropped with resetInstance.
 */
package revenue.service;

import android.content.Context;

import androidx.annotation.NonNull;

import app.dao.ContractCycleStore;
import app.dao.ContractRepository;
import app.dao.CustomerRepository;
import app.dao.FileRelationshipsDbHelper;
import app.dao.InvoicesManager;
import app.dao.PactDao;
import app.dao.ReceivableDao;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.dao.RemindCheckAccountDao;
import app.util.StringUtils;
import app.util2.Logger;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.backup.BackupCompany;
import com.sylatia.revenue.entity.backup.BackupContract;
import com.sylatia.revenue.entity.backup.BackupContractCycle;
import com.sylatia.revenue.entity.backup.BackupCustomer;
import com.sylatia.revenue.entity.backup.BackupData;
import com.sylatia.revenue.entity.backup.BackupPlan;
import com.sylatia.revenue.entity.backup.BackupReceiver;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;


public class BackupManager implements CrudService {

    /**
     * Created on first getInstance call with that call's Context; later contexts are ignored until
     * resetInstance clears this field.
     */
    public static BackupManager instance;

    public static synchronized BackupManager getInstance(Context context) {
        if (instance == null) {
            instance = new BackupManager(context);
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }
    public ContractRepository contractDao;

    public CustomerRepository customerDao;

    public ReceiverRepository receiverDao;
    public ReceiverPlanRepository receiverPlanDao;
    /**
     * 合同周期 仓库.
     */
    public ContractCycleStore contractCycleDao;
    /**
     * 合同附件 仓库.
     */
    public FileRelationshipsDbHelper fileRelationshipsDao;
    /**
     * 收款.
     */
    public ReceivableDao receivableDao;
    /**
     * 发票.
     */
    public InvoicesManager invoiceDao;
    /**
     * 对账提醒.
     */
    public RemindCheckAccountDao remindDao;

    public PactDao pactDao;

    /**
     * All repositories share the same context and are created once, then reused by every build and
     * save call.
     */
    public BackupManager(Context context) {
        contractDao = new ContractRepository(context);
        customerDao = new CustomerRepository(context);
        receiverDao = new ReceiverRepository(context);
        receiverPlanDao = new ReceiverPlanRepository(context);
        contractCycleDao = new ContractCycleStore(context);
        fileRelationshipsDao = new FileRelationshipsDbHelper(context);
        receivableDao = new ReceivableDao(context);
        invoiceDao = new InvoicesManager(context);
        remindDao = new RemindCheckAccountDao(context);
        pactDao = new PactDao(context);
    }

    /**
     * cycleType is not read; the result is a BackupData, or null when no user is logged in or any
     * step below throws.
     */
    public Object buildBackup(@NonNull String cycleType) {
        if (AppContext.getInstance().isUserLoggedIn()) {
            User user = AppContext.getInstance().getCurrentUser();
            int salesId = user.getId();
            String companyName = user.getCompanyName();
            String authCode = user.getAuthCode();

            BackupData data = new BackupData();
            // 合同 + 收款款项 + 合同周期
            try {

                List<BackupContract> backupContracts = new ArrayList<>();
                List<Contract> contracts = contractDao.listValidContracts();

                // A null or empty contract list still produces an empty contract list in the
                // backup rather than null.
                if (contracts != null && contracts.size() > 0) {
                    for (Contract contract : contracts) {
                        BackupContract backupContract = new BackupContract(contract);
                        // 业务员id
                        backupContract.setSalesID("" + salesId);
                        // 实收款
                        List<BackupReceiver> backupReceivers = buildReceivers(authCode, contract);
                        backupContract.setReceived(backupReceivers);

                        backupContract.setAuthCode(authCode);

                        backupContract.setFeeUnreceived(contract.getUnreceived());

                        backupContract.setSubversion(contract.getSubversion());

                        // 应收款
                        List<BackupPlan> backupPlans = buildReceivePlans(authCode, contract);
                        backupContract.setReceivePlan(backupPlans);

                        backupContract.setRemark(contract.getRemark());

                        // Only one cycle is looked up per contract; a contract without one is
                        // backed up with no cycle set.
                        ContractCycle contractCycle = contractCycleDao.findByContract(contract.getGuid());
                        if (contractCycle != null) {
                            BackupContractCycle backupContractCycle = new BackupContractCycle(contractCycle);
                            backupContractCycle.setAuthCode(authCode);
                            backupContract.setContractCycles(backupContractCycle);
                        }
                        // 附件
                        backupContract.setFileRelationships(fileRelationshipsDao.listBackupByForeignOrContract(contract.getGuid()));

                        backupContracts.add(backupContract);
                    }
                }
                data.setContract(backupContracts);

                List<BackupCustomer> backupCustomers = new ArrayList<>();
                List<Customer> customers = customerDao.getUserCustomers();
                // A null customer list throws here, and the catch below logs it before the method
                // returns null.
                for (Customer customer : customers) {
                    BackupCustomer backupCustomer = new BackupCustomer(customer);
                    backupCustomer.setAuthCode(authCode);
                    backupCustomers.add(backupCustomer);
                }
                data.setCustomer(backupCustomers);

                // The company entry carries only the user's company name and auth code.
                BackupCompany backupCompany = new BackupCompany();
                backupCompany.setName(companyName);
                backupCompany.setAuthCode(authCode);
                data.setCompany(backupCompany);
                return data;

            } catch (Exception e) {
                // Any failure discards the partly built data, so callers get the same null as for
                // a logged-out user.
                Logger.e(e.getMessage(), e);
            }

        }
        return null;
    }

    /**
     * The CrudService paging methods return fixed values here: a count of zero and a null item
     * list.
     */
    public int getSize(@NonNull Object cycleType) {
        return 0;
    }

    public List loadItems(int startIndex, Object maxId) {
        return null;
    }

    /**
     * 生成.
     */
    public final List<BackupPlan> buildReceivePlans(String authCode, Contract contract) {
        // Plans are fetched by the contract's GUID with the flag set to true, and each field is
        // turned into a string: numbers by concatenation, dates and remarks through trimming.
        List<ReceiverPlanBean> plans = receiverPlanDao.listByAuthCode(contract.getGuid(), true);
        List<BackupPlan> backupPlans = new ArrayList<>();
        if (plans != null && plans.size() > 0) {
            for (ReceiverPlanBean plan : plans) {
                BackupPlan backupPlan = new BackupPlan();
                backupPlan.setReceiveTime(StringUtils.toTrimmedString(plan.getDate()));
                backupPlan.setFee("" + plan.getMoney());
                backupPlan.setFeeReceived("" + plan.getFeeReceived());
                backupPlan.setExtra(StringUtils.toTrimmedString(plan.getRemark()));
                backupPlan.setStatus("" + plan.getStatus());
                backupPlan.setLastModifyTime("" + plan.getModifyTime());
                backupPlan.setCreateTime(StringUtils.toTrimmedString(plan.getCreatedTime()));
                backupPlan.setAuthCode(authCode);
                // The plan's own GUID and its contract id are copied so the backup keeps the link
                // between plan and contract.
                backupPlan.setUuid(plan.getGuid());
                backupPlan.setContractUUID(plan.getContractId());
                backupPlans.add(backupPlan);
            }
        }
        return backupPlans;
    }

    public final List<BackupReceiver> buildReceivers(String authCode, Contract contract) {
        // Conversion is delegated to BackupReceiver.parseDatas; the results are copied into a new
        // ArrayList owned by the caller.
        List<Receiver> receivers = receiverDao.listCashflowByContract(contract.getGuid());
        List<BackupReceiver> backupReceivers = new ArrayList<>();
        backupReceivers.addAll(BackupReceiver.parseDatas(receivers));
        return backupReceivers;
    }

    /**
     * Unlike buildBackup, this has no try/catch, so DAO exceptions reach the caller, and it sets
     * no remark, customers or company but adds receivables, invoices and reminders.
     */
    public BackupData buildContractBackup() {
        if (AppContext.getInstance().isUserLoggedIn()) {
            User user = AppContext.getInstance().getCurrentUser();
            int salesId = user.getId();
            user.getCompanyName();
            String authCode = user.getAuthCode();

            BackupData data = new BackupData();
            List<BackupContract> backupContracts = new ArrayList<>();
            Contract qc = new Contract();
            // A query contract with subversion -1 is the filter handed to listBySubversion.
            qc.setSubversion(-1);
            List<Contract> contracts = contractDao.listBySubversion(qc);
            if (contracts != null && contracts.size() > 0) {
                for (Contract contract : contracts) {
                    BackupContract backupContract = new BackupContract(contract);
                    backupContract.setSalesID("" + salesId);
                    // 实收款
                    List<BackupReceiver> backupReceivers = buildReceivers(authCode, contract);
                    backupContract.setReceived(backupReceivers);
                    backupContract.setAuthCode(authCode);
                    backupContract.setFeeUnreceived(contract.getUnreceived());
                    backupContract.setSubversion(contract.getSubversion());
                    // 应收款
                    List<BackupPlan> backupPlans = buildReceivePlans(authCode, contract);
                    backupContract.setReceivePlan(backupPlans);
                    ContractCycle contractCycle = contractCycleDao.findByContract(contract.getGuid());
                    if (contractCycle != null) {
                        BackupContractCycle backupContractCycle = new BackupContractCycle(contractCycle);
                        backupContractCycle.setAuthCode(authCode);
                        backupContract.setContractCycles(backupContractCycle);
                    }
                    // 附件
                    backupContract.setFileRelationships(fileRelationshipsDao.listBackupByForeignOrContract(contract.getGuid()));
                    // The same false flag is passed to both the receivable and the reminder
                    // lookups.
                    backupContract.setReceivables(receivableDao.listReceivablesOfContract(contract.getGuid(), false));
                    backupContract.setInvoices(invoiceDao.listByContract(contract.getGuid()));
                    backupContract.setRemindCheckAccount(remindDao.listRemindAccounts(contract.getGuid(), false));
                    backupContracts.add(backupContract);
                }
            }
            data.setContract(backupContracts);
            return data;
        }
        return null;
    }

    /**
     * Selects customers through the subversion query instead of all user customers, and adds the
     * company entry; no contracts are included.
     */
    public BackupData buildCustomerBackup() {
        if (AppContext.getInstance().isUserLoggedIn()) {
            User user = AppContext.getInstance().getCurrentUser();
            user.getId();
            String companyName = user.getCompanyName();
            String authCode = user.getAuthCode();

            BackupData data = new BackupData();
            List<BackupCustomer> backupCustomers = new ArrayList<>();
            List<Customer> customers = customerDao.getCustomersBySubversion();
            for (Customer customer : customers) {
                BackupCustomer backupCustomer = new BackupCustomer(customer);
                backupCustomer.setAuthCode(authCode);
                backupCustomers.add(backupCustomer);
            }
            data.setCustomer(backupCustomers);

            BackupCompany backupCompany = new BackupCompany();
            backupCompany.setName(companyName);
            backupCompany.setAuthCode(authCode);
            data.setCompany(backupCompany);
            return data;
        }
        return null;
    }
    public boolean hasData() {
        // True when either unsynced contracts or unsynced customers exist; pacts are not counted.
        int contractCount = contractDao.countUnsynced();
        int customerCount = customerDao.countNotSynced();
        return contractCount > 0 || customerCount > 0;

    }

    /**
     * Each save method only delegates to its DAO's subversion or sync-flag update and adds no
     * logic of its own.
     */
    public void saveCustomer(Customer customer) {
        customerDao.updateSubversion(customer);
    }

    public void saveContract(Contract contract) {
        contractDao.markUnsyncedByContract(contract);
    }

    public void savePact(Pact pact) {
        pactDao.markSyncedSubversion(pact);
    }
}
