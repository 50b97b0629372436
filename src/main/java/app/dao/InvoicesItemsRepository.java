/*
 * Stores and queries invoice line items in a greenDAO table, converting between the InvoicesItems
 * model and the InvoicesItemsTable row through convert and toTable. App-side writes (saveNewItem,
 * addItem, updateItem, invalidateItem, invalidateByContract) stamp the current user and auth code
 * and set subversion to 0, which marks a row as a pending local change. The sync overrides work as
 * a cycle: loadAll returns the pending rows of the current auth code, setSubversion stamps those
 * same rows with a given value, and upsertAll merges incoming rows but leaves rows that still hold
 * pending edits untouched. Deletion is soft, through isValid 0, until deleteInvalid removes those
 * rows.
 */
package app.dao;

import android.content.Context;

import app.util.StringUtils;
import app.util2.DateUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTable;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTableDao;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InvoicesItemsRepository extends SyncableDao<InvoicesItemsTable> {

    /**
     * The DAO is taken from the app-wide session once, when the repository is built, and every
     * query and write below goes through it.
     */
    public InvoicesItemsTableDao itemsDao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();

    public InvoicesItemsRepository(Context context) {
        super(context);
    }

    /**
     * A blank uuid returns null without querying. Only the first match is read because of
     * limit(1), so if uuids repeat, any extra rows are ignored.
     */
    public final InvoicesItemsTable findTableByUuid(String uuid) {
        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        QueryBuilder<InvoicesItemsTable> queryBuilder = itemsDao.queryBuilder();
        queryBuilder.where(InvoicesItemsTableDao.Properties.Uuid.eq(uuid));
        List<InvoicesItemsTable> list = queryBuilder.limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }


    //create invoices row
    public void saveNewItem(InvoicesItems invoicesItems) {
        // A fresh random UUID becomes the row key used by every uuid lookup. Subversion 0 marks
        // the row as pending so loadAll returns it, and isValid 1 keeps it visible to the
        // valid-only queries.
        invoicesItems.setGuid(UUID.randomUUID().toString());
        invoicesItems.setCreatedTime(DateUtils.now());
        invoicesItems.setModifyTime(DateUtils.now());
        invoicesItems.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getUserInfo().getId()));
        invoicesItems.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getUserInfo().getId()));
        invoicesItems.setAuthCode(AppContext.getInstance().getAuthCode());
        invoicesItems.setSubversion(0);
        invoicesItems.setIsValid(1L);
        itemsDao.insert(toTable(invoicesItems));
    }

    /**
     * Applies the same stamping as saveNewItem but returns the caller's object, which now carries
     * the generated guid and timestamps.
     */
    public InvoicesItems addItem(InvoicesItems item) {
        item.setGuid(UUID.randomUUID().toString());
        item.setCreatedTime(DateUtils.now());
        item.setModifyTime(DateUtils.now());
        item.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getUserInfo().getId()));
        item.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getUserInfo().getId()));
        item.setAuthCode(AppContext.getInstance().getAuthCode());
        item.setSubversion(0);
        item.setIsValid(1L);
        this.itemsDao.insert(toTable(item));
        return item;
    }

    /**
     * Changes the caller's items in place: each one gets the invoice uuid and is then inserted
     * through addItem. Results keep input order, and an empty input gives an empty list with no
     * writes.
     */
    public List<InvoicesItems> addItemsToInvoice(List<InvoicesItems> items, String invoiceUuid) {
        List<InvoicesItems> results = new ArrayList<InvoicesItems>();
        for (InvoicesItems item : items) {
            item.setInvoicesUUID(invoiceUuid);
            results.add(addItem(item));
        }
        return results;
    }

    public InvoicesItems findItemByUuid(String uuid) {
        InvoicesItemsTable table = findTableByUuid(uuid);
        return table == null ? null : convert(table);
    }

    /**
     * Starts from the base class's validQueryBuilder and adds an exact match on the contract uuid.
     */
    public List<InvoicesItems> findByContractUuid(String contractUuid) {
        QueryBuilder<InvoicesItemsTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(InvoicesItemsTableDao.Properties.ContractUUID.eq(contractUuid));
        return convertAll(queryBuilder.list());
    }

    public List<InvoicesItems> findByInvoicesUuid(String uuid) {
        QueryBuilder<InvoicesItemsTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(uuid));
        return convertAll(queryBuilder.list());
    }

    /**
     * The date condition is a raw SQL fragment built by StringUtils.yearOrMonthStringFilter from
     * the column name and the filter text. Results are sorted by invoice date, ascending.
     */
    public List<InvoicesItems> findByInvoiceDate(String filter) {
        QueryBuilder<InvoicesItemsTable> qb = validQueryBuilder();
        Property propertyOfDate = InvoicesItemsTableDao.Properties.InvoiceDate;
        qb.where(new WhereCondition.StringCondition(StringUtils.yearOrMonthStringFilter(propertyOfDate.columnName, filter)));
        qb.orderAsc(propertyOfDate);
        return convertAll(qb.build().list());
    }

    /**
     * Filters isValid 1 directly instead of using validQueryBuilder. A blank contract uuid drops
     * the contract condition, so the result is the fee total of all valid rows. The sum is done in
     * Java over the loaded rows, and no match gives 0.0.
     */
    public double sumFeeByContract(String contractUuid) {
        QueryBuilder<InvoicesItemsTable> queryBuilder = itemsDao.queryBuilder();
        queryBuilder.where(InvoicesItemsTableDao.Properties.IsValid.eq(1));
        if (StringUtils.notBlank(contractUuid)) {
            queryBuilder.where(InvoicesItemsTableDao.Properties.ContractUUID.eq(contractUuid));
        }
        List<InvoicesItemsTable> itemsList = queryBuilder.build().list();
        double sum = 0.0;
        for (InvoicesItemsTable item : itemsList) {
            sum += item.getInvoiceFee();
        }
        return sum;
    }

    /**
     * Uses the same date fragment as findByInvoiceDate but adds no ordering, because only the
     * total is needed. No matching rows gives 0.0.
     */
    public double sumFeeByDate(String filter) {

        QueryBuilder<InvoicesItemsTable> qb = validQueryBuilder();
        Property propertyOfDate = InvoicesItemsTableDao.Properties.InvoiceDate;
        qb.where(new WhereCondition.StringCondition(StringUtils.yearOrMonthStringFilter(propertyOfDate.columnName, filter)));

        double sum = 0.0;
        List<InvoicesItemsTable> itemsList = qb.build().list();
        for (InvoicesItemsTable item : itemsList) {
            sum += item.getInvoiceFee();
        }
        return sum;
    }

    /**
     * With doDelete true every row is removed first, so each later uuid lookup misses and the rows
     * are inserted, unless the list repeats a uuid. The deleteAll call sits outside the try, so
     * its exceptions are not caught. Any exception inside the loop returns false, and rows already
     * written stay in place.
     */
    public boolean replaceAllTables(List<InvoicesItemsTable> list, boolean doDelete) {
        if (doDelete) itemsDao.deleteAll();
        try {
            for (InvoicesItemsTable itemsTable : list) {
                InvoicesItemsTable value = findTableByUuid(itemsTable.getUuid());
                if (value != null)
                    itemsDao.update(itemsTable);
                else
                    itemsDao.insert(itemsTable);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Setting subversion back to 0 queues the edited row for upload through loadAll. isValid is
     * forced to 1, and userId and the created time are written back as the item holds them.
     */
    public void updateItem(InvoicesItems invoicesItems) {
        invoicesItems.setSubversion(0);
        invoicesItems.setModifyTime(DateUtils.now());
        invoicesItems.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getUserInfo().getId()));
        invoicesItems.setAuthCode(AppContext.getInstance().getAuthCode());
        invoicesItems.setIsValid(1L);
        itemsDao.update(toTable(invoicesItems));
    }

    /**
     * Hard-deletes every soft-deleted row one by one, whatever its subversion.
     */
    @Override
    public void deleteInvalid() {
        QueryBuilder<InvoicesItemsTable> qb = itemsDao.queryBuilder();
        qb.where(InvoicesItemsTableDao.Properties.IsValid.eq(0));
        List<InvoicesItemsTable> itemsTables = qb.list();
        for (InvoicesItemsTable table : itemsTables) {
            itemsDao.delete(table);
        }
    }

    /**
     * With full access the base class clause is used unchanged. Otherwise the clause is built by a
     * new ContractRepository through buildUuidInClause.
     */
    @Override
    public String alwaysTrueClause() {
        if (hasFullAccess()) {
            return super.alwaysTrueClause();
        } else {
            return new ContractRepository(AppContext.getInstance()).buildUuidInClause();
        }
    }

    @Override
    public AbstractDao getDao() {
        return itemsDao;
    }

    @Override
    public Property validProperty() {
        return InvoicesItemsTableDao.Properties.IsValid;
    }

    /**
     * Returns pending rows (subversion 0) of the current auth code. isValid is not filtered, so
     * soft deletions are included alongside new and edited rows.
     */
    @Override
    public List<InvoicesItemsTable> loadAll() {
        QueryBuilder<InvoicesItemsTable> queryBuilder = itemsDao.queryBuilder();

        queryBuilder.where(
                InvoicesItemsTableDao.Properties.Subversion.eq(0),
                InvoicesItemsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    @Override
    public long getLatestSubversion() {

        // This sorts descending and takes the first row, so it returns the highest subversion.
        // Pending rows have subversion 0, so they only decide the result when no row is stamped.
        List<InvoicesItemsTable> list = itemsDao.queryBuilder()
                .orderDesc(InvoicesItemsTableDao.Properties.Subversion)
                .limit(1)
                .list();
        // An empty table yields 0L.
        if (!list.isEmpty()) {
            return list.get(0).getSubversion();
        }
        return 0L;
    }

    @Override
    public void setSubversion(int subversion) {
        // Stamps every pending row (subversion 0) of the current auth code with the given value, which stops loadAll from
        // returning it as an upload candidate.
        QueryBuilder<InvoicesItemsTable> query = itemsDao.queryBuilder()
                .where(InvoicesItemsTableDao.Properties.Subversion.eq(0),
                        InvoicesItemsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        for (InvoicesItemsTable contractsTable : query.list()) {
            contractsTable.setSubversion(subversion);
            itemsDao.update(contractsTable);
        }

    }

    /**
     * Only the first row's auth code is checked, and a mismatch drops the whole batch. For each
     * row, an existing local row with subversion 0 keeps its pending edit. Example: local u1 at 0
     * is skipped, local u2 at 5 is overwritten, and a missing u3 is inserted. An empty list writes
     * nothing.
     */
    @Override
    public void upsertAll(List<InvoicesItemsTable> list) {
        if (!list.isEmpty() && !AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) return;

        for (InvoicesItemsTable table : list) {
            QueryBuilder<InvoicesItemsTable> queryBuilder = itemsDao.queryBuilder();
            queryBuilder.where(InvoicesItemsTableDao.Properties.Uuid.eq(table.getUuid()));
            List<InvoicesItemsTable> results = queryBuilder.limit(1).build().list();
            if (!results.isEmpty()) {
                if (results.get(0).getSubversion() != 0) {
                    itemsDao.update(table);
                }
            } else {
                itemsDao.insert(table);
            }
        }
    }

    /**
     * Copies a stored row into the model, converting numbers and trimming strings through
     * StringUtils. The table uuid becomes the model guid.
     */
    @Override
    public InvoicesItems convert(InvoicesItemsTable invoicesItemsTable) {
        InvoicesItems item = new InvoicesItems();

        item.setId(StringUtils.toInt(invoicesItemsTable.getId()));
        item.setGuid(StringUtils.toTrimmedString(invoicesItemsTable.getUuid()));
        item.setInvoiceDate(StringUtils.toTrimmedString(invoicesItemsTable.getInvoiceDate()));
        item.setInvoiceFee(StringUtils.toDouble(invoicesItemsTable.getInvoiceFee()));
        item.setInvoiceNumber(StringUtils.toTrimmedString(invoicesItemsTable.getInvoiceNumber()));
        item.setAuthCode(StringUtils.toTrimmedString(invoicesItemsTable.getAuthCode()));
        item.setInvoicesUUID(StringUtils.toTrimmedString(invoicesItemsTable.getInvoicesUUID()));
        item.setContractUUID(StringUtils.toTrimmedString(invoicesItemsTable.getContractUUID()));

        item.setCreatedTime(StringUtils.toTrimmedString(invoicesItemsTable.getCreateTime()));
        item.setModifyTime(StringUtils.toTrimmedString(invoicesItemsTable.getLastModifyTime()));
        item.setUserId(StringUtils.toTrimmedString(invoicesItemsTable.getUserID()));
        item.setOpUserID(StringUtils.toTrimmedString(invoicesItemsTable.getOpUserID()));
        item.setSubversion(StringUtils.toInt(invoicesItemsTable.getSubversion()));
        item.setIsValid(StringUtils.toInt(invoicesItemsTable.getIsValid()));

        return item;

    }

    /**
     * The reverse of convert: the model guid becomes the table uuid, and the user ids, which are
     * text in the model, are parsed to long.
     */
    public InvoicesItemsTable toTable(InvoicesItems item) {
        InvoicesItemsTable newInvoicesItems = new InvoicesItemsTable();
        newInvoicesItems.setId(StringUtils.toLong(item.getId()));
        newInvoicesItems.setUuid(StringUtils.toTrimmedString(item.getGuid()));
        newInvoicesItems.setInvoiceDate(StringUtils.toTrimmedString(item.getInvoiceDate()));
        newInvoicesItems.setInvoiceFee(StringUtils.toDouble(item.getInvoiceFee()));
        newInvoicesItems.setInvoiceNumber(StringUtils.toTrimmedString(item.getInvoiceNumber()));
        newInvoicesItems.setAuthCode(StringUtils.toTrimmedString(item.getAuthCode()));
        newInvoicesItems.setInvoicesUUID(StringUtils.toTrimmedString(item.getInvoicesUUID()));
        newInvoicesItems.setContractUUID(StringUtils.toTrimmedString(item.getContractUUID()));
        newInvoicesItems.setCreateTime(StringUtils.toTrimmedString(item.getCreatedTime()));
        newInvoicesItems.setLastModifyTime(StringUtils.toTrimmedString(item.getModifyTime()));
        newInvoicesItems.setUserID(StringUtils.toLong(item.getUserId()));
        newInvoicesItems.setOpUserID(StringUtils.toLong(item.getOpUserID()));
        newInvoicesItems.setSubversion(StringUtils.toInt(item.getSubversion()));
        newInvoicesItems.setIsValid(StringUtils.toInt(item.getIsValid()));
        return newInvoicesItems;
    }

    /**
     * A soft delete. isValid 0 hides the item from valid-only queries, subversion 0 queues the
     * change for loadAll, and the row stays until deleteInvalid runs.
     */
    public void invalidateItem(InvoicesItems item) {
        item.setSubversion(0);
        item.setModifyTime(DateUtils.now());
        item.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getUserInfo().getId()));
        item.setAuthCode(AppContext.getInstance().getAuthCode());
        item.setIsValid(0L);
        itemsDao.update(toTable(item));
    }

    /**
     * A blank contract uuid is a no-op. Only rows that are still valid are changed, so repeat
     * calls do not restamp rows already invalidated. Unlike invalidateItem, the stored auth code
     * is left as it is.
     */
    public void invalidateByContract(String contractUuid) {
        if (StringUtils.isBlank(contractUuid)) return;
        QueryBuilder<InvoicesItemsTable> qb = itemsDao.queryBuilder();
        qb.where(InvoicesItemsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(InvoicesItemsTableDao.Properties.ContractUUID.eq(contractUuid));
        List<InvoicesItemsTable> items = qb.build().list();
        for (InvoicesItemsTable item : items) {
            item.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            item.setSubversion(0L);
            item.setLastModifyTime(DateUtils.now());
            // The table holds the operator id as a long, so the current user's id is converted
            // here, rather than trimmed as in the model-based writes.
            item.setOpUserID(StringUtils.toLong(AppContext.getInstance().getUserInfo().getId()));
            itemsDao.update(item);
        }
    }

}
