/*
 * Keeps invoice-item rows that tie an invoice (invoicesUUID) to a pact (pactUUID, exposed on the
 * entity as contractUUID), through a greenDAO dao. convert and toTable translate between
 * InvoiceItemPact and InvoicesItemsPactTable. The insert and update methods here write the entity
 * as given: they set no times, auth code or subversion themselves. Sync follows the same pattern:
 * loadAll returns pending rows (subversion 0) of the current auth code, setSubversion stamps them,
 * and upsertAll leaves pending local rows alone.
 */
package app.dao;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTable;
import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTableDao;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class InvoiceItemPactDbHelper extends SyncableDao<InvoicesItemsPactTable> {

    /**
     * From the application's DAO session; every query in this class goes through it.
     */
    public InvoicesItemsPactTableDao dao;
    public InvoiceItemPactDbHelper(Context context) {
        super(context);
        dao = AppContext.getInstance().getDaoSession().getInvoicesItemsPactTableDao();
    }

    /**
     * The invoicesUUID argument replaces whatever the entity carried; every other field is stored
     * exactly as toTable builds it.
     */
    public void insertForInvoice(InvoiceItemPact ip, String invoicesUUID){
        InvoicesItemsPactTable table = toTable(ip);
        table.setInvoicesUUID(invoicesUUID);
        dao.insert(table);
    }

    /**
     * Inserts one row at a time through insertPact; a failure partway leaves the earlier rows
     * inserted.
     */
    public void insertAll(List<InvoiceItemPact> list){
        for(InvoiceItemPact i: list){
            insertPact(i);
        }
    }

    public void insertAllForInvoice(List<InvoiceItemPact> list, String invoicesUUID){
        for(InvoiceItemPact i: list){
            insertForInvoice(i, invoicesUUID);
        }
    }

    /**
     * Validity is not checked. importTables, invalidateByUuid and getPactByUuid use this lookup.
     */
    public InvoicesItemsPactTable getTableByUuid(String uuid){
        if(StringUtils.isBlank(uuid)) return null;
        List<InvoicesItemsPactTable> list = dao.queryBuilder().where(InvoicesItemsPactTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if(list.isEmpty()) return null;
        return list.get(0);
    }

    /**
     * Only valid rows. With needOrder, the newest invoiceDate comes first and ties go to the
     * higher id.
     */
    public List<InvoiceItemPact> listByInvoicesUUID(String invoicesUUID, boolean needOrder) {
        List<InvoiceItemPact> list = new ArrayList<>();
        List<InvoicesItemsPactTable> tables = queryTablesByInvoicesUUID(invoicesUUID, needOrder);
        for (InvoicesItemsPactTable table : tables) {
            list.add(convert(table));
        }
        return list;
    }

    /**
     * Can return an invalidated pact, since the uuid lookup ignores isValid.
     */
    public InvoiceItemPact getPactByUuid(String uuid){
        InvoicesItemsPactTable table = getTableByUuid(uuid);
        if(table==null) return null;
        else return convert(table);
    }

    public List<InvoiceItemPact> listByPactUUID(String pactUUID){
        List<InvoiceItemPact> list = new ArrayList<>();
        // Narrows the rows validQueryBuilder gives to the requested pact.
        QueryBuilder<InvoicesItemsPactTable> builder = validQueryBuilder();
        builder.where(InvoicesItemsPactTableDao.Properties.PactUUID.eq(pactUUID));
        list.addAll(convertAll(builder.list()));
        return list;
    }

    /**
     * A blank pactUUID drops the pact filter, so the result is the total over every valid row of
     * all pacts and auth codes. Example: valid fees 100.5 and 49.5 for the pact give 150.0. Double
     * addition can carry small rounding error.
     */
    public double sumInvoiceFee(String pactUUID){
        QueryBuilder<InvoicesItemsPactTable> builder = dao.queryBuilder();
        builder.where(InvoicesItemsPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if(StringUtils.notBlank(pactUUID)) builder.where(InvoicesItemsPactTableDao.Properties.PactUUID.eq(pactUUID));
        double sum=0.0;
        for (InvoicesItemsPactTable entity : builder.build().list()) {
            sum+=entity.getInvoiceFee();
        }
        return sum;
    }

    /**
     * With isInitData the whole table is emptied first, outside the try. Then each row is updated
     * if its uuid exists and inserted otherwise, even over pending local rows. The first exception
     * stops the loop and returns false.
     */
    public boolean importTables(List<InvoicesItemsPactTable> tables, boolean isInitData) {
        if (isInitData) {
            dao.deleteAll();
        }
        try {
            for (InvoicesItemsPactTable table : tables) {
                if (getTableByUuid(table.getUuid())!=null) {
                    dao.update(table);
                } else {
                    dao.insert(table);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The update is keyed by the entity's id and overwrites every column. subversion is copied
     * from the entity, so the change reaches loadAll only if the entity's subversion is 0.
     */
    public void updatePact(InvoiceItemPact ip){
        InvoicesItemsPactTable newTable = toTable(ip);
        dao.update(newTable);
    }

    /**
     * Does nothing for an unknown uuid. Otherwise the row is marked invalid and pending;
     * lastModifyTime is not touched.
     */
    public void invalidateByUuid(String uuid){
        InvoicesItemsPactTable table = getTableByUuid(uuid);
        if(table==null) return;
        table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
        table.setSubversion(0L);
        dao.update(table);
    }
    @Override
    public void deleteInvalid() {
        for (InvoicesItemsPactTable relationshipTable : dao.queryBuilder().where(InvoicesItemsPactTableDao.Properties.IsValid.eq(0)).list()) {
            dao.delete(relationshipTable);
        }
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public Property validProperty() {
        return InvoicesItemsPactTableDao.Properties.IsValid;
    }

    @Override
    public List<InvoicesItemsPactTable> loadAll() {
        QueryBuilder<InvoicesItemsPactTable> queryBuilder = dao.queryBuilder();
        queryBuilder.where(InvoicesItemsPactTableDao.Properties.Subversion.eq(0),
                InvoicesItemsPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    @Override
    public long getLatestSubversion() {
        // Uses the row with the highest subversion, or 0 when the table is empty.
        List<InvoicesItemsPactTable> list = dao.queryBuilder().orderDesc(InvoicesItemsPactTableDao.Properties.Subversion).limit(1).list();
        if (!list.isEmpty()) return list.get(0).getSubversion();
        else return 0;
    }

    @Override
    public void setSubversion(int subversion) {
        // Marks all pending rows of the current auth code as synced under the given server subversion.
        for (InvoicesItemsPactTable our : dao.queryBuilder().where(InvoicesItemsPactTableDao.Properties.Subversion.eq(0),
                InvoicesItemsPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list()) {
            our.setSubversion(subversion);
            // A subversion of 0 here would keep these rows pending.
            dao.update(our);
        }
    }

    @Override
    public void upsertAll(List<InvoicesItemsPactTable> list) {
        for (InvoicesItemsPactTable table : list) {
            List<InvoicesItemsPactTable> dbList = dao.queryBuilder().where(InvoicesItemsPactTableDao.Properties.Uuid.eq(table.getUuid())).limit(1).build().list();
            if (!dbList.isEmpty()) {
                if (dbList.get(0).getSubversion() == 0) continue;
                dao.update(table);
            } else {
                dao.insert(table);
            }
        }
    }

    @Override
    public InvoiceItemPact convert(InvoicesItemsPactTable table) {
        InvoiceItemPact entity = new InvoiceItemPact();
        entity.setId(StringUtils.toInt(table.getId()));
        entity.setGuid(StringUtils.toTrimmedString(table.getUuid()));
        entity.setInvoiceDate(StringUtils.toTrimmedString(table.getInvoiceDate()));
        entity.setInvoiceFee(StringUtils.toDouble(table.getInvoiceFee()));
        entity.setInvoiceNumber(StringUtils.toTrimmedString(table.getInvoiceNumber()));
        entity.setAuthCode(StringUtils.toTrimmedString(table.getAuthCode()));
        entity.setInvoicesUUID(StringUtils.toTrimmedString(table.getInvoicesUUID()));
        entity.setContractUUID(StringUtils.toTrimmedString(table.getPactUUID()));
        entity.setCreatedTime(StringUtils.toTrimmedString(table.getCreateTime()));
        entity.setModifyTime(StringUtils.toTrimmedString(table.getLastModifyTime()));
        entity.setUserId(StringUtils.toTrimmedString(table.getUserID()));
        entity.setOpUserID(StringUtils.toTrimmedString(table.getOpUserID()));
        entity.setSubversion(StringUtils.toInt(table.getSubversion()));
        entity.setIsValid(StringUtils.toInt(table.getIsValid()));
        return entity;
    }

    /**
     * Every column is set from the entity, including id, subversion and isValid. Inserts and
     * updates built from this row store exactly the entity's values.
     */
    public InvoicesItemsPactTable toTable(InvoiceItemPact entity) {
        InvoicesItemsPactTable table = new InvoicesItemsPactTable();
        table.setId(StringUtils.toLong(entity.getId()));
        table.setUuid(StringUtils.toTrimmedString(entity.getGuid()));
        table.setInvoiceDate(StringUtils.toTrimmedString(entity.getInvoiceDate()));
        table.setInvoiceFee(StringUtils.toDouble(entity.getInvoiceFee()));
        table.setInvoiceNumber(StringUtils.toTrimmedString(entity.getInvoiceNumber()));
        table.setAuthCode(StringUtils.toTrimmedString(entity.getAuthCode()));
        table.setInvoicesUUID(StringUtils.toTrimmedString(entity.getInvoicesUUID()));
        table.setPactUUID(StringUtils.toTrimmedString(entity.getContractUUID()));
        table.setCreateTime(StringUtils.toTrimmedString(entity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toTrimmedString(entity.getModifyTime()));
        table.setUserID(StringUtils.toLong(entity.getUserId()));
        table.setOpUserID(StringUtils.toLong(entity.getOpUserID()));
        table.setSubversion(StringUtils.toInt(entity.getSubversion()));
        table.setIsValid(StringUtils.toInt(entity.getIsValid()));
        return table;
    }

    /**
     * Only valid rows of one invoice. Without needOrder the rows come back in database order.
     */
    public List<InvoicesItemsPactTable> queryTablesByInvoicesUUID(String invoicesUUID, boolean needOrder) {
        QueryBuilder<InvoicesItemsPactTable> builder = dao.queryBuilder();
        builder.where(InvoicesItemsPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(InvoicesItemsPactTableDao.Properties.InvoicesUUID.eq(invoicesUUID));
        if (needOrder) {
            builder.orderDesc(InvoicesItemsPactTableDao.Properties.InvoiceDate, InvoicesItemsPactTableDao.Properties.Id);
        }
        return builder.build().list();
    }

    /**
     * Stored as given. Unlike FileRelationshipsDbHelper's insert, no guid, auth code, timestamps
     * or subversion are filled in.
     */
    public void insertPact(InvoiceItemPact pact) {
        InvoicesItemsPactTable table = toTable(pact);
        dao.insert(table);
    }
}
