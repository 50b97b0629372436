/*
 * Stores invoice-pact records in a local SQLite database and runs a small sync cycle over them.
 * Typed reads and writes go through the greenDAO table DAO and are mapped to and from the
 * InvoicePact entity by convert and toTable, while bulk deletes and single-column reads use raw
 * SQL through DatabaseManager, partly against the related invoicesItemsPact table. A row whose
 * subversion is 0 counts as pending: invalidate sets it there, loadAll and setSubversion pick up
 * pending rows of the current auth code, and upsertAll skips overwriting them.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesPactTable;
import com.sylatia.revenue.databaseEntity.InvoicesPactTableDao;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util2.Logger;
import org.greenrobot.greendao.query.QueryBuilder;
import app.database.DatabaseManager;

public class InvoicePactStore extends SyncableDao<InvoicesPactTable> {

    /**
     * Taken from the app-wide DaoSession in the constructor; getDao hands this same instance to
     * SyncableDao, so every query in this class and in the base class shares it.
     */
    public InvoicesPactTableDao pactTableDao;


    public InvoicePactStore(Context context) {
        super(context);
        pactTableDao = AppContext.getInstance().getDaoSession().getInvoicesPactTableDao();
    }


    /**
     * Errors are only logged, so callers cannot tell a failed delete from a successful one.
     */
    public void deleteByContractUuid(String contractUuid) {
        try {
            SQLiteDatabase db = DatabaseManager.getDatabase();
            StringBuffer sb = new StringBuffer();
            sb.append("delete from ");
            sb.append("invoicesPact");
            String[] args = null;
            // When contractUuid is blank no where clause is added, and the statement deletes every
            // row of invoicesPact.
            if (StringUtils.notBlank(contractUuid)) {
                sb.append(" where contractUUID=?");
                args = new String[]{contractUuid};
            }
            if (args != null && args.length > 0) {
                db.execSQL(sb.toString(), args);
            } else {
                db.execSQL(sb.toString());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }

    /**
     * Unlike the other delete methods, a blank uuid returns before any SQL runs, so nothing is
     * deleted.
     */
    public void deleteItemsByContractUuid(String pUuid) {
        if (StringUtils.isBlank(pUuid))
            return;
        String delSql = "delete from " + "invoicesItemsPact" + " where contractUUID=?";
        try {
            DatabaseManager.getDatabase().execSQL(delSql, new String[]{pUuid});
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }


    /**
     * Matches on the item's own uuid column, not contractUUID; a blank uuid leaves the where
     * clause off and deletes every row of invoicesItemsPact.
     */
    public void deleteItemsByUuid(String pUuid) {
        try {
            SQLiteDatabase db = DatabaseManager.getDatabase();
            StringBuffer sb = new StringBuffer();
            sb.append("delete from ");
            sb.append("invoicesItemsPact");
            String[] args = null;
            if (StringUtils.notBlank(pUuid)) {
                sb.append(" where uuid=?");
                args = new String[]{pUuid};
            }
            if (args != null && args.length > 0) {
                db.execSQL(sb.toString(), args);
            } else {
                db.execSQL(sb.toString());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }

    /**
     * Returns only a valid row (isValid equal to IS_VALID_VALID) whose ToExpendUUID matches, or
     * null when none does; convert places that column in the entity's toReceivedUUID.
     */
    public InvoicePact findByToExpendUuid(String uuid) {
        QueryBuilder<InvoicesPactTable> queryBuilder = pactTableDao.queryBuilder();
        queryBuilder.where(InvoicesPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(InvoicesPactTableDao.Properties.ToExpendUUID.eq(uuid));
        queryBuilder.limit(1);
        List<InvoicesPactTable> arrayList = queryBuilder.build().list();
        if (!arrayList.isEmpty()) {
            return convert(arrayList.get(0));
        }
        return null;
    }

    /**
     * Reads the highest invoiceNumber in invoicesItemsPact by sorting descending and taking one
     * row; returns an empty string when the table is empty or the query throws.
     */
    public String getLastInvoiceNumber() {
        String invoiceNumber = "";
        StringBuffer sb = new StringBuffer();
        sb.append(("select invoiceNumber from "));
        sb.append("invoicesItemsPact");
        sb.append(" order by invoiceNumber desc");
        sb.append(" limit 1");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getDatabase();
            cursor = db.rawQuery(sb.toString(), null);
            if (cursor.getCount() > 0) {
                // The loop breaks after the first row, so at most one value is read even though
                // the query already limits to one.
                while (cursor.moveToNext()) {
                    invoiceNumber = cursor.getString(cursor.getColumnIndex("invoiceNumber"));
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return invoiceNumber;
    }


    /**
     * Reads from invoicesItemsPact filtered on invoicesUUID, not on a pact column; a blank
     * pactUuid drops the filter, so the earliest date of the whole table comes back. Returns an
     * empty string when nothing matches or on error.
     */
    public String getEarliestInvoiceDate(String pactUuid) {
        String invoiceDate = "";
        StringBuffer sb = new StringBuffer();

        sb.append(("select invoiceDate from "));
        sb.append("invoicesItemsPact");
        // The constant true condition lets the optional filter always be appended with " and".
        sb.append(" where 1=1");
        String[] args = null;
        if (StringUtils.notBlank(pactUuid)) {
            sb.append(" and invoicesUUID =?");
            args = new String[]{pactUuid};
        }
        // Sorting by SQLite's date() rather than the raw text means values date() cannot parse
        // become NULL, and SQLite puts NULLs first in ascending order.
        sb.append(" order by date(invoiceDate)");
        sb.append(" limit 1");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getDatabase();
            cursor = db.rawQuery(sb.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    invoiceDate = cursor.getString(0);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return invoiceDate;
    }

    /**
     * Converts with toTable, so the id, uuid and subversion carried by the entity are written as
     * given.
     */
    public void insertPact(InvoicePact plist) {
        InvoicesPactTable table = toTable(plist);
        this.pactTableDao.insert(table);
    }


    /**
     * Inserts one at a time through insertPact; an empty list writes nothing.
     */
    public void insertPacts(List<InvoicePact> invoicePacts) {
        for (InvoicePact invoicePact : invoicePacts) {
            insertPact(invoicePact);
        }
    }

    /**
     * Valid rows of the contract, newest invoiceDate first, with Id breaking ties; an empty list
     * when none match.
     */
    public List<InvoicePact> listByPactUuid(String contractUUID) {
        List<InvoicePact> pactList = new ArrayList<>();
        QueryBuilder<InvoicesPactTable> queryBuilder = pactTableDao.queryBuilder();
        queryBuilder.where(InvoicesPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(InvoicesPactTableDao.Properties.PactUUID.eq(contractUUID));
        queryBuilder.orderDesc(InvoicesPactTableDao.Properties.InvoiceDate, InvoicesPactTableDao.Properties.Id);
        List<InvoicesPactTable> list = queryBuilder.build().list();
        for (InvoicesPactTable table : list) {
            pactList.add(convert(table));
        }
        return pactList;
    }


    /**
     * Returns null when nothing is found or the uuid is blank.
     */
    public InvoicePact findPact(String uuid) {
        InvoicesPactTable table = findTableByUuid(uuid);
        return table == null ? null : convert(table);
    }


    /**
     * No isValid filter is applied, so invalidated rows are found too; saveTables and invalidate
     * rely on this to see every stored row with the uuid.
     */
    public final InvoicesPactTable findTableByUuid(String uuid) {
        if (StringUtils.isBlank(uuid))
            return null;
        QueryBuilder<InvoicesPactTable> queryBuilder = pactTableDao.queryBuilder();
        queryBuilder.where(InvoicesPactTableDao.Properties.Uuid.eq(uuid));
        queryBuilder.limit(1);
        List<InvoicesPactTable> arrayList = queryBuilder.build().list();
        if (!arrayList.isEmpty()) {
            return arrayList.get(0);
        }
        return null;
    }

    /**
     * With cleanAll the table is emptied before the loop, so every row of the list then takes the
     * insert branch. Returns false if any insert or update throws.
     */
    public boolean saveTables(List<InvoicesPactTable> list, boolean cleanAll) {
        if (cleanAll) {
            pactTableDao.deleteAll();
        }
        try {
            for (InvoicesPactTable invoicesPactTable : list) {
                if (null != this.findTableByUuid(invoicesPactTable.getUuid())) {
                    // greenDAO's update writes by primary key, so the incoming row must carry the
                    // id of the stored row found by uuid.
                    pactTableDao.update(invoicesPactTable);
                } else {
                    pactTableDao.insert(invoicesPactTable);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes by the key toTable copies from the entity's id.
     */
    public void updatePact(InvoicePact plist) {
        InvoicesPactTable table = toTable(plist);
        pactTableDao.update(table);
    }

    public void updateInvoiceDate(String pDate, String uuid) {
        // Sets the modifier id along with the date; the row is matched by uuid.
        String updatesql = "update " + "invoicesPact" + " set lastmodifyuid=?,invoiceDate=?" + " where uuid=?";
        try {

            // The user id is turned into a string by prefixing "", since all bind arguments are
            // strings.
            DatabaseManager.getDatabase().execSQL(updatesql, new String[]{"" + AppContext.getInstance().getUserManager().getId(), pDate, uuid});
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }

    /**
     * A soft delete: the row stays in the table, and setting subversion to 0 marks it pending so
     * loadAll returns it for the next sync.
     */
    public void invalidate(String uuid) {
        InvoicesPactTable exist = findTableByUuid(uuid);
        if (null == exist) {
            return;
        }

        exist.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
        exist.setSubversion(0l);
        pactTableDao.update(exist);
    }

    @Override
    public void deleteInvalid() {
        QueryBuilder<InvoicesPactTable> queryBuilder = pactTableDao.queryBuilder();
        // Removes rows whose isValid is 0, one delete call per row.
        queryBuilder.where(InvoicesPactTableDao.Properties.IsValid.eq(0));
        List<InvoicesPactTable> list = queryBuilder.list();
        for (InvoicesPactTable InvoicesPactTable : list) {
            pactTableDao.delete(InvoicesPactTable);
        }
    }


    @Override
    public org.greenrobot.greendao.AbstractDao getDao() {
        return pactTableDao;
    }

    @Override
    public org.greenrobot.greendao.Property validProperty() {
        return InvoicesPactTableDao.Properties.IsValid;
    }


    @Override
    public List loadAll() {
        QueryBuilder<InvoicesPactTable> queryBuilder = pactTableDao.queryBuilder();
        // Both conditions in one where are combined with AND: pending rows (subversion 0) of the
        // current auth code only.
        queryBuilder.where(InvoicesPactTableDao.Properties.Subversion.eq(0), InvoicesPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }


    @Override
    public long getLatestSubversion() {
        // No ordering or filter is set, so the subversion returned is that of whichever row the
        // query yields first; 0 when the table is empty.
        QueryBuilder<InvoicesPactTable> queryBuilder = pactTableDao.queryBuilder();
        queryBuilder.limit(1);
        List<InvoicesPactTable> list = queryBuilder.list();
        if (!list.isEmpty()) {
            return list.get(0).getSubversion();
        }
        return 0;
    }

    /**
     * Stamps every pending row (subversion 0) of the current auth code with the given version. After that, loadAll no
     * longer returns those rows and upsertAll may overwrite them.
     */
    @Override
    public void setSubversion(int version) {
        QueryBuilder<InvoicesPactTable> queryBuilder = pactTableDao.queryBuilder();
        queryBuilder.where(InvoicesPactTableDao.Properties.Subversion.eq(0), InvoicesPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<InvoicesPactTable> list = queryBuilder.list();
        for (InvoicesPactTable InvoicesPactTable : list) {
            // After this update the row no longer matches loadAll's subversion 0 condition.
            InvoicesPactTable.setSubversion(version);
            pactTableDao.update(InvoicesPactTable);
        }
    }

    @Override
    public void upsertAll(List<InvoicesPactTable> data) {
        for (InvoicesPactTable InvoicesPactTable : data) {
            // Looks the incoming row up by uuid; the update branch writes by primary key, as in
            // saveTables.
            List<InvoicesPactTable> list = pactTableDao.queryBuilder().where(InvoicesPactTableDao.Properties.Uuid.eq(InvoicesPactTable.getUuid())).limit(1).build().list();
            if (!list.isEmpty()) {
                // only overwrite rows that are not pending local changes
                if (list.get(0).getSubversion() != 0) {
                    pactTableDao.update(InvoicesPactTable);
                }
            } else {
                // A uuid not yet stored is inserted whatever its subversion.
                pactTableDao.insert(InvoicesPactTable);
            }
        }
    }


    @Override
    public InvoicePact convert(InvoicesPactTable table) {
        InvoicePact item = new InvoicePact();
        item.setId(StringUtils.toInt(table.getId()));
        item.setGuid(StringUtils.toTrimmedString(table.getUuid()));
        item.setInvoiceRate(StringUtils.toInt(table.getInvoiceRate()));
        item.setInvoiceType(StringUtils.toInt(table.getInvoiceType()));
        item.setAuthCode(StringUtils.toTrimmedString(table.getAuthCode()));
        item.setContractUUID(StringUtils.toTrimmedString(table.getPactUUID()));
        item.setToReceivedUUID(StringUtils.toTrimmedString(table.getToExpendUUID()));
        item.setInvoiceDate(StringUtils.toTrimmedString(table.getInvoiceDate()));
        item.setCreatedTime(StringUtils.toTrimmedString(table.getCreateTime()));
        item.setModifyTime(StringUtils.toTrimmedString(table.getLastModifyTime()));
        item.setSubversion(StringUtils.toInt(table.getSubversion()));
        item.setIsValid(StringUtils.toInt(table.getIsValid()));
        return item;
    }


    /**
     * The inverse of convert, with the same renamed fields; id and subversion are widened back to
     * long through StringUtils.toLong.
     */
    public InvoicesPactTable toTable(InvoicePact item) {
        InvoicesPactTable table = new InvoicesPactTable();
        table.setId(StringUtils.toLong(item.getId()));
        table.setUuid(StringUtils.toTrimmedString(item.getGuid()));
        table.setInvoiceRate(StringUtils.toInt(item.getInvoiceRate()));
        table.setInvoiceType(StringUtils.toInt(item.getInvoiceType()));
        table.setAuthCode(StringUtils.toTrimmedString(item.getAuthCode()));
        table.setPactUUID(StringUtils.toTrimmedString(item.getContractUUID()));
        table.setToExpendUUID(StringUtils.toTrimmedString(item.getToReceivedUUID()));
        table.setInvoiceDate(StringUtils.toTrimmedString(item.getInvoiceDate()));
        table.setCreateTime(StringUtils.toTrimmedString(item.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toTrimmedString(item.getModifyTime()));
        table.setSubversion(StringUtils.toLong(item.getSubversion()));
        table.setIsValid(StringUtils.toInt(item.getIsValid()));
        return table;
    }
}
