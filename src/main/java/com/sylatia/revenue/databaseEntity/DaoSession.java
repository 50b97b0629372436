/*
 * Builds a greenDAO session over one database that owns one DAO for each of the twenty-four entity
 * tables and hands them out through getters. The constructor works in three passes. It copies each
 * table's DaoConfig from the supplied map and gives the copy an identity scope of the requested
 * type. It builds each DAO on its copy with this session as owner. It registers each DAO under its
 * entity class so the generic entity calls inherited from AbstractDaoSession can route to it. The
 * configs stay in fields so clear() can later empty their caches, and every config and DAO is
 * final, fixed for the session's life. Adding a table means touching each constructor pass,
 * clear() and a new getter.
 */
package com.sylatia.revenue.databaseEntity;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-table configs, each a private copy made in the constructor; after the DAOs are built,
     * only clear() reads them again, to reach each identity scope.
     */
    private final DaoConfig companyTableDaoConfig;
    private final DaoConfig contractCyclesTableDaoConfig;
    private final DaoConfig contractsTableDaoConfig;
    private final DaoConfig customersTableDaoConfig;
    private final DaoConfig expendPlanTableDaoConfig;
    private final DaoConfig expendTableDaoConfig;
    private final DaoConfig expendablesTableDaoConfig;
    private final DaoConfig fileRelationshipTableDaoConfig;
    private final DaoConfig fileTableDaoConfig;
    private final DaoConfig invoicesItemsPactTableDaoConfig;
    private final DaoConfig invoicesItemsTableDaoConfig;
    private final DaoConfig invoicesPactTableDaoConfig;
    private final DaoConfig invoicesTableDaoConfig;
    private final DaoConfig pactCyclesTableDaoConfig;
    private final DaoConfig pactTableDaoConfig;
    private final DaoConfig payableCategoryTableDaoConfig;
    private final DaoConfig projectRelationTableDaoConfig;
    private final DaoConfig projectTableDaoConfig;
    private final DaoConfig receivablesTableDaoConfig;
    private final DaoConfig receiverPlanTableDaoConfig;
    private final DaoConfig receiversTableDaoConfig;
    private final DaoConfig remindCheckAccountTableDaoConfig;
    private final DaoConfig remindCheckPactTableDaoConfig;
    private final DaoConfig userTableDaoConfig;

    /**
     * DAOs created exactly once in the constructor; every getter returns the same instance, so all
     * callers holding this session share each DAO and its cached entities.
     */
    private final CompanyTableDao companyTableDao;
    private final ContractCyclesTableDao contractCyclesTableDao;
    private final ContractsTableDao contractsTableDao;
    private final CustomersTableDao customersTableDao;
    private final ExpendPlanTableDao expendPlanTableDao;
    private final ExpendTableDao expendTableDao;
    private final ExpendablesTableDao expendablesTableDao;
    private final FileRelationshipTableDao fileRelationshipTableDao;
    private final FileTableDao fileTableDao;
    private final InvoicesItemsPactTableDao invoicesItemsPactTableDao;
    private final InvoicesItemsTableDao invoicesItemsTableDao;
    private final InvoicesPactTableDao invoicesPactTableDao;
    private final InvoicesTableDao invoicesTableDao;
    private final PactCyclesTableDao pactCyclesTableDao;
    private final PactTableDao pactTableDao;
    private final PayableCategoryTableDao payableCategoryTableDao;
    private final ProjectRelationTableDao projectRelationTableDao;
    private final ProjectTableDao projectTableDao;
    private final ReceivablesTableDao receivablesTableDao;
    private final ReceiverPlanTableDao receiverPlanTableDao;
    private final ReceiversTableDao receiversTableDao;
    private final RemindCheckAccountTableDao remindCheckAccountTableDao;
    private final RemindCheckPactTableDao remindCheckPactTableDao;
    private final UserTableDao userTableDao;

    /**
     * daoConfigMap must hold an entry for every one of the twenty-four DAO classes; for example,
     * if UserTableDao.class were missing, get would return null and the clone() call would throw
     * NullPointerException after the first twenty-three copies were made, and no session would be
     * returned. The same type is applied to every table, so the tables cannot mix caching modes
     * within one session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Java requires the superclass call first; AbstractDaoSession keeps db for the
        // session-level operations it provides.
        super(db);

        // Cloning before initIdentityScope means the cache is attached to this session's copy, not
        // to the entry in the shared map, so a second session built from the same map gets its own
        // separate cache instead of seeing this one's entities; the same clone-then-scope pair
        // repeats for each table below.
        companyTableDaoConfig = daoConfigMap.get(CompanyTableDao.class).clone();
        companyTableDaoConfig.initIdentityScope(type);

        contractCyclesTableDaoConfig = daoConfigMap.get(ContractCyclesTableDao.class).clone();
        contractCyclesTableDaoConfig.initIdentityScope(type);

        contractsTableDaoConfig = daoConfigMap.get(ContractsTableDao.class).clone();
        contractsTableDaoConfig.initIdentityScope(type);

        customersTableDaoConfig = daoConfigMap.get(CustomersTableDao.class).clone();
        customersTableDaoConfig.initIdentityScope(type);

        expendPlanTableDaoConfig = daoConfigMap.get(ExpendPlanTableDao.class).clone();
        expendPlanTableDaoConfig.initIdentityScope(type);

        expendTableDaoConfig = daoConfigMap.get(ExpendTableDao.class).clone();
        expendTableDaoConfig.initIdentityScope(type);

        expendablesTableDaoConfig = daoConfigMap.get(ExpendablesTableDao.class).clone();
        expendablesTableDaoConfig.initIdentityScope(type);

        fileRelationshipTableDaoConfig = daoConfigMap.get(FileRelationshipTableDao.class).clone();
        fileRelationshipTableDaoConfig.initIdentityScope(type);

        fileTableDaoConfig = daoConfigMap.get(FileTableDao.class).clone();
        fileTableDaoConfig.initIdentityScope(type);

        invoicesItemsPactTableDaoConfig = daoConfigMap.get(InvoicesItemsPactTableDao.class).clone();
        invoicesItemsPactTableDaoConfig.initIdentityScope(type);

        invoicesItemsTableDaoConfig = daoConfigMap.get(InvoicesItemsTableDao.class).clone();
        invoicesItemsTableDaoConfig.initIdentityScope(type);

        invoicesPactTableDaoConfig = daoConfigMap.get(InvoicesPactTableDao.class).clone();
        invoicesPactTableDaoConfig.initIdentityScope(type);

        invoicesTableDaoConfig = daoConfigMap.get(InvoicesTableDao.class).clone();
        invoicesTableDaoConfig.initIdentityScope(type);

        pactCyclesTableDaoConfig = daoConfigMap.get(PactCyclesTableDao.class).clone();
        pactCyclesTableDaoConfig.initIdentityScope(type);

        pactTableDaoConfig = daoConfigMap.get(PactTableDao.class).clone();
        pactTableDaoConfig.initIdentityScope(type);

        payableCategoryTableDaoConfig = daoConfigMap.get(PayableCategoryTableDao.class).clone();
        payableCategoryTableDaoConfig.initIdentityScope(type);

        projectRelationTableDaoConfig = daoConfigMap.get(ProjectRelationTableDao.class).clone();
        projectRelationTableDaoConfig.initIdentityScope(type);

        projectTableDaoConfig = daoConfigMap.get(ProjectTableDao.class).clone();
        projectTableDaoConfig.initIdentityScope(type);

        receivablesTableDaoConfig = daoConfigMap.get(ReceivablesTableDao.class).clone();
        receivablesTableDaoConfig.initIdentityScope(type);

        receiverPlanTableDaoConfig = daoConfigMap.get(ReceiverPlanTableDao.class).clone();
        receiverPlanTableDaoConfig.initIdentityScope(type);

        receiversTableDaoConfig = daoConfigMap.get(ReceiversTableDao.class).clone();
        receiversTableDaoConfig.initIdentityScope(type);

        remindCheckAccountTableDaoConfig = daoConfigMap.get(RemindCheckAccountTableDao.class).clone();
        remindCheckAccountTableDaoConfig.initIdentityScope(type);

        remindCheckPactTableDaoConfig = daoConfigMap.get(RemindCheckPactTableDao.class).clone();
        remindCheckPactTableDaoConfig.initIdentityScope(type);

        // Each pair touches only its own table's config, so their order relative to each other has
        // no effect, but all of them finish before any DAO is built below.
        userTableDaoConfig = daoConfigMap.get(UserTableDao.class).clone();
        userTableDaoConfig.initIdentityScope(type);

        // Each DAO receives its config with the identity scope already set, plus a reference back
        // to this session; the config must therefore be prepared first, and the DAO must exist
        // before it can be registered.
        companyTableDao = new CompanyTableDao(companyTableDaoConfig, this);
        contractCyclesTableDao = new ContractCyclesTableDao(contractCyclesTableDaoConfig, this);
        contractsTableDao = new ContractsTableDao(contractsTableDaoConfig, this);
        customersTableDao = new CustomersTableDao(customersTableDaoConfig, this);
        expendPlanTableDao = new ExpendPlanTableDao(expendPlanTableDaoConfig, this);
        expendTableDao = new ExpendTableDao(expendTableDaoConfig, this);
        expendablesTableDao = new ExpendablesTableDao(expendablesTableDaoConfig, this);
        fileRelationshipTableDao = new FileRelationshipTableDao(fileRelationshipTableDaoConfig, this);
        fileTableDao = new FileTableDao(fileTableDaoConfig, this);
        invoicesItemsPactTableDao = new InvoicesItemsPactTableDao(invoicesItemsPactTableDaoConfig, this);
        invoicesItemsTableDao = new InvoicesItemsTableDao(invoicesItemsTableDaoConfig, this);
        invoicesPactTableDao = new InvoicesPactTableDao(invoicesPactTableDaoConfig, this);
        invoicesTableDao = new InvoicesTableDao(invoicesTableDaoConfig, this);
        pactCyclesTableDao = new PactCyclesTableDao(pactCyclesTableDaoConfig, this);
        pactTableDao = new PactTableDao(pactTableDaoConfig, this);
        payableCategoryTableDao = new PayableCategoryTableDao(payableCategoryTableDaoConfig, this);
        projectRelationTableDao = new ProjectRelationTableDao(projectRelationTableDaoConfig, this);
        projectTableDao = new ProjectTableDao(projectTableDaoConfig, this);
        receivablesTableDao = new ReceivablesTableDao(receivablesTableDaoConfig, this);
        receiverPlanTableDao = new ReceiverPlanTableDao(receiverPlanTableDaoConfig, this);
        receiversTableDao = new ReceiversTableDao(receiversTableDaoConfig, this);
        remindCheckAccountTableDao = new RemindCheckAccountTableDao(remindCheckAccountTableDaoConfig, this);
        remindCheckPactTableDao = new RemindCheckPactTableDao(remindCheckPactTableDaoConfig, this);
        userTableDao = new UserTableDao(userTableDaoConfig, this);

        // registerDao records the entity class to DAO mapping inside AbstractDaoSession, which is
        // how calls such as insert(entity) or load(Class, key) on the session pick the right
        // table; an entity class left out here could still be used through its getter but would
        // fail in those generic calls.
        registerDao(CompanyTable.class, companyTableDao);
        registerDao(ContractCyclesTable.class, contractCyclesTableDao);
        registerDao(ContractsTable.class, contractsTableDao);
        registerDao(CustomersTable.class, customersTableDao);
        registerDao(ExpendPlanTable.class, expendPlanTableDao);
        registerDao(ExpendTable.class, expendTableDao);
        registerDao(ExpendablesTable.class, expendablesTableDao);
        registerDao(FileRelationshipTable.class, fileRelationshipTableDao);
        registerDao(FileTable.class, fileTableDao);
        registerDao(InvoicesItemsPactTable.class, invoicesItemsPactTableDao);
        registerDao(InvoicesItemsTable.class, invoicesItemsTableDao);
        registerDao(InvoicesPactTable.class, invoicesPactTableDao);
        registerDao(InvoicesTable.class, invoicesTableDao);
        registerDao(PactCyclesTable.class, pactCyclesTableDao);
        registerDao(PactTable.class, pactTableDao);
        registerDao(PayableCategoryTable.class, payableCategoryTableDao);
        registerDao(ProjectRelationTable.class, projectRelationTableDao);
        registerDao(ProjectTable.class, projectTableDao);
        registerDao(ReceivablesTable.class, receivablesTableDao);
        registerDao(ReceiverPlanTable.class, receiverPlanTableDao);
        registerDao(ReceiversTable.class, receiversTableDao);
        registerDao(RemindCheckAccountTable.class, remindCheckAccountTableDao);
        registerDao(RemindCheckPactTable.class, remindCheckPactTableDao);
        registerDao(UserTable.class, userTableDao);
    }
    
    /**
     * Calls clearIdentityScope on every config, covering all twenty-four tables, so entities cached for one table
     * are not left behind after the rest are cleared. This acts only on the configs; no rows in
     * the database are touched. Any table added later must be added here too.
     */
    public void clear() {
        // Emptying each scope means the next load through any DAO builds a fresh object from the
        // stored row instead of returning an instance cached earlier in the session, so objects
        // obtained before clear() are no longer the ones later lookups return.
        companyTableDaoConfig.clearIdentityScope();
        contractCyclesTableDaoConfig.clearIdentityScope();
        contractsTableDaoConfig.clearIdentityScope();
        customersTableDaoConfig.clearIdentityScope();
        expendPlanTableDaoConfig.clearIdentityScope();
        expendTableDaoConfig.clearIdentityScope();
        expendablesTableDaoConfig.clearIdentityScope();
        fileRelationshipTableDaoConfig.clearIdentityScope();
        fileTableDaoConfig.clearIdentityScope();
        invoicesItemsPactTableDaoConfig.clearIdentityScope();
        invoicesItemsTableDaoConfig.clearIdentityScope();
        invoicesPactTableDaoConfig.clearIdentityScope();
        invoicesTableDaoConfig.clearIdentityScope();
        pactCyclesTableDaoConfig.clearIdentityScope();
        pactTableDaoConfig.clearIdentityScope();
        payableCategoryTableDaoConfig.clearIdentityScope();
        projectRelationTableDaoConfig.clearIdentityScope();
        projectTableDaoConfig.clearIdentityScope();
        receivablesTableDaoConfig.clearIdentityScope();
        receiverPlanTableDaoConfig.clearIdentityScope();
        receiversTableDaoConfig.clearIdentityScope();
        remindCheckAccountTableDaoConfig.clearIdentityScope();
        remindCheckPactTableDaoConfig.clearIdentityScope();
        userTableDaoConfig.clearIdentityScope();
    }

    /**
     * Getters do no lookup or construction; because each field is assigned with new in the
     * constructor, none of them ever returns null.
     */
    public CompanyTableDao getCompanyTableDao() {
        return companyTableDao;
    }

    public ContractCyclesTableDao getContractCyclesTableDao() {
        return contractCyclesTableDao;
    }

    public ContractsTableDao getContractsTableDao() {
        return contractsTableDao;
    }

    public CustomersTableDao getCustomersTableDao() {
        return customersTableDao;
    }

    public ExpendPlanTableDao getExpendPlanTableDao() {
        return expendPlanTableDao;
    }

    public ExpendTableDao getExpendTableDao() {
        return expendTableDao;
    }

    public ExpendablesTableDao getExpendablesTableDao() {
        return expendablesTableDao;
    }

    public FileRelationshipTableDao getFileRelationshipTableDao() {
        return fileRelationshipTableDao;
    }

    public FileTableDao getFileTableDao() {
        return fileTableDao;
    }

    public InvoicesItemsPactTableDao getInvoicesItemsPactTableDao() {
        return invoicesItemsPactTableDao;
    }

    public InvoicesItemsTableDao getInvoicesItemsTableDao() {
        return invoicesItemsTableDao;
    }

    public InvoicesPactTableDao getInvoicesPactTableDao() {
        return invoicesPactTableDao;
    }

    public InvoicesTableDao getInvoicesTableDao() {
        return invoicesTableDao;
    }

    public PactCyclesTableDao getPactCyclesTableDao() {
        return pactCyclesTableDao;
    }

    public PactTableDao getPactTableDao() {
        return pactTableDao;
    }

    public PayableCategoryTableDao getPayableCategoryTableDao() {
        return payableCategoryTableDao;
    }

    public ProjectRelationTableDao getProjectRelationTableDao() {
        return projectRelationTableDao;
    }

    public ProjectTableDao getProjectTableDao() {
        return projectTableDao;
    }

    public ReceivablesTableDao getReceivablesTableDao() {
        return receivablesTableDao;
    }

    public ReceiverPlanTableDao getReceiverPlanTableDao() {
        return receiverPlanTableDao;
    }

    public ReceiversTableDao getReceiversTableDao() {
        return receiversTableDao;
    }

    public RemindCheckAccountTableDao getRemindCheckAccountTableDao() {
        return remindCheckAccountTableDao;
    }

    public RemindCheckPactTableDao getRemindCheckPactTableDao() {
        return remindCheckPactTableDao;
    }

    /**
     * Returns the same object that the session's generic getDao(UserTable.class) lookup would
     * find, since both come from the single instance registered above.
     */
    public UserTableDao getUserTableDao() {
        return userTableDao;
    }

}
