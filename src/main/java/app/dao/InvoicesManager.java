/*
 * Stores and reads invoices and their line items in the local greenDAO database for a sync-based
 * app. A subversion of 0 marks a row as changed locally and not yet uploaded. loadAll hands those
 * rows to the sync step, setSubversion stamps them after upload, and upsertAll merges server rows
 * without overwriting pending local edits. Invalidation never removes rows: it sets IsValid to 0
 * and subversion to 0, so the change is uploaded before deleteInvalid physically removes invalid
 * rows. Entities and table rows are mapped by convert and toTable.
 */
package app.dao;

import android.content.Context;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTableDao;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTable;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTableDao;
import com.sylatia.revenue.databaseEntity.InvoicesTable;
import com.sylatia.revenue.databaseEntity.InvoicesTableDao;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import app.database.DatabaseManager;

public class InvoicesManager extends SyncableDao<InvoicesTable> {
    /**
     * Taken from the shared DaoSession when the manager is created; every invoice query, insert
     * and update in this class goes through it.
     */
    public InvoicesTableDao invoicesTableDao = AppContext.getInstance().getDaoSession().getInvoicesTableDao();

    public InvoicesManager(Context context) {
        super(context);
    }

    /**
     * Soft-deletes the line items of one invoice: each matching item gets IsValid 0, subversion 0
     * so the change is uploaded, a fresh modify time and the current user as operator.
     */
    public void invalidateItemsByInvoice(String invoiceUUID) {
        AbstractDao dao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();

        QueryBuilder<InvoicesItemsTable> invoicesItemsQueryBuilder = dao.queryBuilder();

        // With a blank UUID no filter is added, so every item row in the table is invalidated.
        if (StringUtils.notBlank(invoiceUUID)) invoicesItemsQueryBuilder.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(invoiceUUID));

        for (InvoicesItemsTable invoicesT : invoicesItemsQueryBuilder.build().list()) {
            invoicesT.setSubversion(0L);
            invoicesT.setIsValid(0L);
            invoicesT.setLastModifyTime(DateUtils.now());
            invoicesT.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
            dao.update(invoicesT);
        }
    }


    /**
     * Unlike the invalidate methods this removes item rows with raw SQL, so nothing is left marked
     * for upload; a blank UUID returns without touching the table.
     */
    public void deleteItemsByContract(String contractUUID){
        if(StringUtils.isBlank(contractUUID)) return;
        try {
            String strSql = "delete from invoicesItems where contractUUID=?";
            DatabaseManager.getDatabase().execSQL(strSql, new String[]{contractUUID});
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers cannot tell whether rows were deleted.
            Logger.error(e.getMessage(), e);
        }
    }


    /**
     * Only the modify time, IsValid and subversion change; the operator user is not set here,
     * unlike invalidateItemsByInvoice. A blank UUID leaves the query unfiltered and invalidates
     * all items.
     */
    public void invalidateItemsByUuid(String uuid) {
        AbstractDao dao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();
        QueryBuilder<InvoicesItemsTable> qb = dao.queryBuilder();
        if (StringUtils.notBlank(uuid)) {
            qb.where(InvoicesItemsTableDao.Properties.Uuid.eq(uuid));
        }
        List<InvoicesItemsTable> tables = qb.build().list();
        for (InvoicesItemsTable table : tables) {
            table.setLastModifyTime(DateUtils.now());
            table.setIsValid(0L);
            table.setSubversion(0L);
            dao.update(table);
        }
    }

    /**
     * Returns the first valid invoice linked to the given receivable, or null when none is valid;
     * the argument is not blank-checked, so it is matched as given.
     */
    public Invoices getByToReceivedUuid(String toReceivedUuid) {
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();
        qb.where(InvoicesTableDao.Properties.ToReceivedUUID.eq(toReceivedUuid));

        qb.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        List<InvoicesTable> invoices = qb.limit(1).build().list();

        if (!invoices.isEmpty()) {
            return convert(invoices.get(0));
        }

        return null;
    }


    /**
     * Looks at all item rows, valid or not, ordered by InvoiceNumber and then Id descending, and
     * returns the number of the top row, or an empty string when the table is empty.
     */
    public String getFirstInvoiceNumber(){
        QueryBuilder<InvoicesItemsTable> qb = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao().queryBuilder();

        qb.orderDesc(InvoicesItemsTableDao.Properties.InvoiceNumber, InvoicesItemsTableDao.Properties.Id);

        List<InvoicesItemsTable> list = qb.limit(1).build().list();
        if (!list.isEmpty())
            return list.get(0).getInvoiceNumber();
        return "";
    }


    /**
     * Returns the earliest InvoiceDate among valid items, with Id as tie-breaker; a blank invoice
     * UUID searches items of all invoices, and an empty string means no valid item was found.
     */
    public String getFirstInvoiceDate(String invoicesUUID) {
        QueryBuilder<InvoicesItemsTable> qb = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao().queryBuilder();
        qb.where(InvoicesItemsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(invoicesUUID))
            qb.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(invoicesUUID));
        qb.orderAsc(InvoicesItemsTableDao.Properties.InvoiceDate, InvoicesItemsTableDao.Properties.Id);

        List<InvoicesItemsTable> list = qb.limit(1).build().list();
        if (!list.isEmpty())
            return list.get(0).getInvoiceDate();
        return "";
    }


    /**
     * Matches on UUID regardless of IsValid, so an invalidated row is still returned; blank input
     * yields null without querying.
     */
    public final InvoicesTable getByUuid(String uuid) {
        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        List<InvoicesTable> tables = invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();

        if (!tables.isEmpty()) {
            return tables.get(0);
        }

        return null;
    }


    /**
     * Always assigns a new random GUID, replacing any the caller set, and stamps the row as valid,
     * unsynced and owned by the current auth code before inserting.
     */
    public void insertInvoice(Invoices entity) {
        entity.setGuid(UUID.randomUUID().toString());
        entity.setIsValid(1L);
        entity.setSubversion(0);
        entity.setCreatedTime(DateUtils.now());
        entity.setModifyTime(DateUtils.now());
        entity.setAuthCode(AppContext.getInstance().getAuthCode());

        InvoicesTable table = toTable(entity);
        invoicesTableDao.insert(table);
    }


    /**
     * Applies the same stamping as insertInvoice to each record and inserts them one by one; an
     * empty list does nothing.
     */
    public void insertInvoices(List<Invoices> rows) {


        for (Invoices record : rows) {
            record.setGuid(UUID.randomUUID().toString());
            record.setIsValid(1L);
            record.setSubversion(0);
            record.setCreatedTime(DateUtils.now());
            record.setModifyTime(DateUtils.now());
            record.setAuthCode(AppContext.getInstance().getAuthCode());

            InvoicesTable table = toTable(record);
            invoicesTableDao.insert(table);
        }
    }

    /**
     * Creates one item repository and delegates each item to its saveNewItem, keeping each item's
     * own invoice link.
     */
    public void saveItems(List<InvoicesItems> items) {
        InvoicesItemsRepository invoicesItemsManager = new InvoicesItemsRepository(AppContext.getInstance());
        for (InvoicesItems item : items) {
            invoicesItemsManager.saveNewItem(item);
        }


    }

    /**
     * Same as saveItems but first points every item at the given invoice UUID, overwriting
     * whatever link the item had.
     */
    public void saveItemsForInvoice(List<InvoicesItems> items, String invoiceUUID) {
        InvoicesItemsRepository invoicesItemsManager = new InvoicesItemsRepository(AppContext.getInstance());
        for (InvoicesItems item : items) {
            item.setInvoicesUUID(invoiceUUID);
            invoicesItemsManager.saveNewItem(item);
        }


    }


    /**
     * Returns valid invoices for a contract, or all valid invoices when the UUID is blank, each
     * converted to an entity.
     */
    public List<Invoices> listByContract(String conUUID) {
        List<Invoices> invoices = new ArrayList<>();
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();
        qb.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(conUUID)) {
            qb.where(InvoicesTableDao.Properties.ContractUUID.eq(conUUID));
        }
        for (InvoicesTable table : qb.list()) {
            invoices.add(convert(table));
        }
        return invoices;
    }


    /**
     * A blank UUID leaves only the validity filter, so the first valid invoice of any kind is
     * returned; null means nothing matched.
     */
    public Invoices getValidByUuid(String invoicesUuid) {
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();
        qb.where(InvoicesTableDao.Properties.IsValid.eq(1));
        if (StringUtils.notBlank(invoicesUuid)) {
            qb.where(InvoicesTableDao.Properties.Uuid.eq(invoicesUuid));
        }
        List<InvoicesTable> invoicesTableList = qb.limit(1).build().list();
        if (invoicesTableList.isEmpty()) return null;
        return convert(invoicesTableList.get(0));
    }

    /**
     * Counts valid invoices whose ContractUUID equals the argument; there is no blank check, so a
     * blank value is matched literally rather than widening the count.
     */
    public long countByContract(String partnerUUID) {
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();
        qb.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(InvoicesTableDao.Properties.ContractUUID.eq(partnerUUID));
        return qb.count();
    }


    /**
     * Builds the entity list for an invoice's valid items, newest InvoiceDate first when sortDate
     * is true, and fills each item's file name from its attachment link.
     */
    public List<InvoicesItems> listItems(String iUUID, boolean sortDate) {
        List<InvoicesItems> items = new ArrayList<>();
        QueryBuilder<InvoicesItemsTable> qb = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao().queryBuilder();
        qb.where(InvoicesItemsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(iUUID))
            qb.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(iUUID));
        if (sortDate)
            qb.orderDesc(InvoicesItemsTableDao.Properties.InvoiceDate, InvoicesItemsTableDao.Properties.Id);
        for (InvoicesItemsTable table : qb.build().list()) {
            // A new item repository is created for each row only to convert it.
            InvoicesItems item = new InvoicesItemsRepository(AppContext.getInstance()).convert(table);

            // One extra query per item; only the first relationship row whose ForeignUUID is the
            // item's UUID is used, and items without one keep no file name.
            List<FileRelationshipTable> relationshipList = AppContext.getInstance().getDaoSession().getFileRelationshipTableDao().queryBuilder()
                    .where(FileRelationshipTableDao.Properties.ForeignUUID.eq(table.getUuid())).limit(1).build().list();

            if (!relationshipList.isEmpty())
                item.setFileName(relationshipList.get(0).getFileName());
            items.add(item);
        }

        return items;
    }


    /**
     * Decides insert versus update by looking up the GUID: for example a GUID of "" makes
     * getByUuid return null, so a random GUID is assigned and the row is inserted as valid with a
     * new created time and the current auth code.
     */
    public InvoicesTable saveInvoice(Invoices entity) {
        boolean isNeedInsert = false;
        if (getByUuid(entity.getGuid()) == null) {
            isNeedInsert = true;
            if (StringUtils.isBlank(entity.getGuid())) {
                entity.setGuid(UUID.randomUUID().toString());
            }
            entity.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            entity.setCreatedTime(DateUtils.now());
            entity.setAuthCode(AppContext.getInstance().getAuthCode());
        }

        // Set on both paths, so every save records the current user as operator.
        entity.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));

        //subversion 设为0, 标示这个记录还没有同步到服务器
        entity.setSubversion(0);
        entity.setModifyTime(DateUtils.now());

        // On update every mapped column is written from the entity, so the caller must pass the
        // created time, auth code and validity it wants kept.
        InvoicesTable table = toTable(entity);
        if (isNeedInsert) {
            invoicesTableDao.insert(table);
        } else {
            invoicesTableDao.update(table);
        }
        return table;
    }


    /**
     * Inserts or updates each row by UUID and reports success; true for an empty list.
     */
    public boolean saveAll(List<InvoicesTable> records, boolean isDeleteAll) {
        // Runs before the try block, so the wipe stands even if a later insert fails.
        if (isDeleteAll) invoicesTableDao.deleteAll();
        try {
            for (InvoicesTable table : records) {
                InvoicesTable tb = getByUuid(table.getUuid());
                if (tb == null) {
                    invoicesTableDao.insert(table);
                } else {
                    invoicesTableDao.update(table);
                }
            }
            return true;
        } catch (Exception ex) {
            // Rows written before the failing one stay saved while false is returned.
            return false;
        }
    }


    /**
     * Despite its name this writes: every row with the UUID gets the trimmed invoice date,
     * subversion 0 so it is uploaded again, and a new modify time.
     */
    public void getLatestSubversionUpdate(String invoiceDate, String uuid) {
        List<InvoicesTable> items = invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.Uuid.eq(uuid)).build().list();

        for (InvoicesTable invoice : items) {
            invoice.setSubversion(0L);
            invoice.setLastModifyTime(DateUtils.now());
            invoice.setInvoiceDate(StringUtils.toTrimmedString(invoiceDate));
            invoicesTableDao.update(invoice);
        }
    }

    @Override
    public void deleteInvalid() {
        // Physically removes invalid rows, including ones whose invalidation has not been uploaded
        // yet.
        for (InvoicesTable table : invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.IsValid.eq(0)).list()) {
            invoicesTableDao.delete(table);
        }
    }

    @Override
    public AbstractDao getDao() {
        return invoicesTableDao;
    }

    @Override
    public Property validProperty() {
        return InvoicesTableDao.Properties.IsValid;
    }

    @Override
    public List loadAll() {
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();
        // Supplies the rows still pending upload: subversion 0 and owned by the current auth code.
        qb.where(InvoicesTableDao.Properties.Subversion.eq(0),
                InvoicesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    @Override
    public long getLatestSubversion() {
        List<InvoicesTable> tables = invoicesTableDao.queryBuilder()
                .orderDesc(InvoicesTableDao.Properties.Subversion)
                .limit(1).list();
        if (!tables.isEmpty()) {
            return tables.get(0).getSubversion();
        }
        return 0;
    }

    /**
     * After an upload, every row of the current auth code still at subversion 0 is stamped with the given version. Rows
     * changed locally after the upload but before this call are stamped as well.
     */
    @Override
    public void setSubversion(int subversion) {
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();
        List<InvoicesTable> list = qb.where(InvoicesTableDao.Properties.Subversion.eq(0),
                InvoicesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        for (InvoicesTable t : list) {
            t.setSubversion(subversion);
            invoicesTableDao.update(t);
        }
    }

    @Override
    public void upsertAll(List<InvoicesTable> list) {
        // The whole batch is dropped when its first row belongs to another auth code; only the
        // first row is checked, and an empty list passes and does nothing.
        if (!list.isEmpty() && !AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
            return;
        }
        for (InvoicesTable t : list) {
            List<InvoicesTable> items = invoicesTableDao.queryBuilder()
                    .where(InvoicesTableDao.Properties.Uuid.eq(t.getUuid()))
                    .limit(1).build().list();
            if (!items.isEmpty()) {
                // A local row at subversion 0 holds edits not yet uploaded, so the server copy is
                // skipped; for example a local row at subversion 5 is replaced while one at 0 is
                // kept.
                if (items.get(0).getSubversion() == 0) {
                    continue;
                }
                invoicesTableDao.update(t);
            } else {
                invoicesTableDao.insert(t);
            }
        }
    }

    @Override
    public Invoices convert(InvoicesTable table) {
        Invoices item = new Invoices();
        item.setId(StringUtils.toInt(table.getId()));
        item.setGuid(StringUtils.toTrimmedString(table.getUuid()));
        item.setInvoiceRate(StringUtils.toInt(table.getInvoiceRate()));
        item.setInvoiceType(StringUtils.toInt(table.getInvoiceType()));
        item.setAuthCode(StringUtils.toTrimmedString(table.getAuthCode()));
        item.setContractUUID(StringUtils.toTrimmedString(table.getContractUUID()));
        item.setToReceivedUUID(StringUtils.toTrimmedString(table.getToReceivedUUID()));
        item.setInvoiceDate(StringUtils.toTrimmedString(table.getInvoiceDate()));
        item.setCreatedTime(StringUtils.toTrimmedString(table.getCreateTime()));
        item.setModifyTime(StringUtils.toTrimmedString(table.getLastModifyTime()));
        item.setSubversion(StringUtils.toInt(table.getSubversion()));
        item.setIsValid(StringUtils.toInt(table.getIsValid()));
        return item;
    }

    /**
     * Inverse of convert; the entity id becomes the row key, so update targets the row with that
     * id.
     */
    public InvoicesTable toTable(Invoices entity) {
        InvoicesTable record = new InvoicesTable();
        record.setId(StringUtils.toLong(entity.getId()));
        record.setUuid(StringUtils.toTrimmedString(entity.getGuid()));
        record.setInvoiceRate(StringUtils.toInt(entity.getInvoiceRate()));
        record.setInvoiceType(StringUtils.toInt(entity.getInvoiceType()));
        record.setAuthCode(StringUtils.toTrimmedString(entity.getAuthCode()));
        record.setContractUUID(StringUtils.toTrimmedString(entity.getContractUUID()));
        record.setToReceivedUUID(StringUtils.toTrimmedString(entity.getToReceivedUUID()));
        record.setInvoiceDate(StringUtils.toTrimmedString(entity.getInvoiceDate()));
        record.setCreateTime(StringUtils.toTrimmedString(entity.getCreatedTime()));
        record.setLastModifyTime(StringUtils.toTrimmedString(entity.getModifyTime()));
        record.setSubversion(StringUtils.toInt(entity.getSubversion()));
        record.setIsValid(StringUtils.toInt(entity.getIsValid()));
        return record;
    }

    /**
     * Marks matching invoices invalid and pending upload; a blank UUID leaves the query unfiltered
     * and invalidates every invoice.
     */
    public void invalidateByUuid(String uuid) {
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();
        if (StringUtils.notBlank(uuid)) {
            qb.where(InvoicesTableDao.Properties.Uuid.eq(uuid));
        }
        List<InvoicesTable> tables = qb.build().list();
        for (InvoicesTable table : tables) {
            table.setSubversion(0L);
            table.setIsValid(0L);
            table.setLastModifyTime(DateUtils.now());
            invoicesTableDao.update(table);
        }
    }

    /**
     * Only rows still valid are touched, so repeated calls do not restamp already invalid
     * invoices; a blank contract UUID invalidates all valid invoices.
     */
    public void invalidateByContract(String contractUUID) {
        QueryBuilder<InvoicesTable> qb = invoicesTableDao.queryBuilder();

        qb.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        if (StringUtils.notBlank(contractUUID)) qb.where(InvoicesTableDao.Properties.ContractUUID.eq(contractUUID));

        List<InvoicesTable> table = qb.build().list();
        for (InvoicesTable InvoicesItems : table) {
            InvoicesItems.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            InvoicesItems.setSubversion(0L);
            InvoicesItems.setLastModifyTime(DateUtils.now());
            invoicesTableDao.update(InvoicesItems);
        }
    }


    @Override
    public String alwaysTrueClause() {
        // Users with full access keep the base clause; others get the clause built by the contract
        // repository from contract UUIDs.
        if (hasFullAccess()) {
            return super.alwaysTrueClause();
        }

        return new ContractRepository(AppContext.getInstance()).buildUuidInClause();
    }
}
