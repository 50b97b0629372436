/*
 * Ties every entity DAO to a single Database at schema version 1. The constructor registers each
 * DAO class, which gives daoConfigMap one config per table. newSession passes that map with the
 * Database to a new DaoSession, so a DAO class that is not registered has no config for sessions
 * to use. createAllTables calls each DAO's own createTable, so it builds only the tables listed in
 * it.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the entity tables: registers every DAO class of DaoSession over one Database and opens
 * sessions on it. The tables are created by createAllTables; which file the Database is, is chosen
 * by app.database.DatabaseManager.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to AbstractDaoMaster together with the Database in the constructor.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped, so the call can run on a
        // database that already holds some of these tables. With false, the first existing table
        // makes it fail, and the tables after it are not created.
        CompanyTableDao.createTable(db, ifNotExists);
        ContractCyclesTableDao.createTable(db, ifNotExists);
        ContractsTableDao.createTable(db, ifNotExists);
        CustomersTableDao.createTable(db, ifNotExists);
        ExpendPlanTableDao.createTable(db, ifNotExists);
        ExpendTableDao.createTable(db, ifNotExists);
        ExpendablesTableDao.createTable(db, ifNotExists);
        FileRelationshipTableDao.createTable(db, ifNotExists);
        FileTableDao.createTable(db, ifNotExists);
        InvoicesItemsPactTableDao.createTable(db, ifNotExists);
        InvoicesItemsTableDao.createTable(db, ifNotExists);
        InvoicesPactTableDao.createTable(db, ifNotExists);
        InvoicesTableDao.createTable(db, ifNotExists);
        PactCyclesTableDao.createTable(db, ifNotExists);
        PactTableDao.createTable(db, ifNotExists);
        PayableCategoryTableDao.createTable(db, ifNotExists);
        ProjectRelationTableDao.createTable(db, ifNotExists);
        ProjectTableDao.createTable(db, ifNotExists);
        ReceivablesTableDao.createTable(db, ifNotExists);
        ReceiverPlanTableDao.createTable(db, ifNotExists);
        ReceiversTableDao.createTable(db, ifNotExists);
        RemindCheckAccountTableDao.createTable(db, ifNotExists);
        RemindCheckPactTableDao.createTable(db, ifNotExists);
        UserTableDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call adds a DaoConfig for that DAO class to daoConfigMap, which both newSession
        // overloads pass on.
        registerDaoClass(CompanyTableDao.class);
        registerDaoClass(ContractCyclesTableDao.class);
        registerDaoClass(ContractsTableDao.class);
        registerDaoClass(CustomersTableDao.class);
        registerDaoClass(ExpendPlanTableDao.class);
        registerDaoClass(ExpendTableDao.class);
        registerDaoClass(ExpendablesTableDao.class);
        registerDaoClass(FileRelationshipTableDao.class);
        registerDaoClass(FileTableDao.class);
        registerDaoClass(InvoicesItemsPactTableDao.class);
        registerDaoClass(InvoicesItemsTableDao.class);
        registerDaoClass(InvoicesPactTableDao.class);
        registerDaoClass(InvoicesTableDao.class);
        registerDaoClass(PactCyclesTableDao.class);
        registerDaoClass(PactTableDao.class);
        registerDaoClass(PayableCategoryTableDao.class);
        registerDaoClass(ProjectRelationTableDao.class);
        registerDaoClass(ProjectTableDao.class);
        registerDaoClass(ReceivablesTableDao.class);
        registerDaoClass(ReceiverPlanTableDao.class);
        registerDaoClass(ReceiversTableDao.class);
        registerDaoClass(RemindCheckAccountTableDao.class);
        registerDaoClass(RemindCheckPactTableDao.class);
        registerDaoClass(UserTableDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key returns the same cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to keep no
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

}
