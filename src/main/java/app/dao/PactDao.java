/*
 * Stores and queries contract records in a local SQLite table named "pact", converting between the
 * greenDAO row type PactTable and the Pact value object through toPact and toTable. Most reads
 * start from the inherited validQueryBuilder, while a few methods run raw SQL on "pact" and map
 * rows by hand in cursorToPact. Local writes set subversion to 0 and record the current user and
 * modify time. The sync hooks loadAll, setSubversion and upsertAll select the rows marked 0, stamp
 * them, and merge incoming rows without overwriting rows still marked 0. refreshFeeByUuid
 * recomputes paid totals from ExpendDao and moves the status through isFeeChanged and
 * updateStatus.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.databaseEntity.PactTableDao;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.database.DatabaseManager;

/**
 * Supplies the table-specific hooks that SyncableDao needs (getDao, validProperty, loadAll,
 * setSubversion, upsertAll, convert, deleteInvalid, getLatestSubversion), alongside
 * contract-specific queries and fee bookkeeping.
 */
public class PactDao extends SyncableDao<PactTable> {

    public PactDao(Context context) {
        super(context);
    }

    /**
     * Instance field initializers run after the SyncableDao constructor returns, so this greenDAO
     * DAO is set once per PactDao. It is the object every greenDAO write in this class goes
     * through, and getDao hands it to the base class.
     */
    public PactTableDao dao = AppContext.getInstance().getDaoSession().getPactTableDao();

    /**
     * Builds one ContentValues per Pact, keyed by raw column names, and passes the whole array to
     * the inherited replaceRows for "pact" in a single call. Any exception is logged and turns
     * into false. An empty list passes an empty array.
     */
    public boolean saveAll(List<Pact> list, boolean overwrite) {
        final ContentValues[] cvs = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Pact vo = list.get(i);
            ContentValues cv = new ContentValues();
            cv.put("uuid", vo.getGuid());
            // customerId is put only when a customer object is attached, so such a row's values
            // have no customerId entry at all rather than a null one.
            if (vo.getCustomer() != null)
                cv.put("customerId", vo.getCustomer().getGuid());
            cv.put("name", StringUtils.toTrimmedString(vo.getName()));
            // Money columns are stored as the text that StringUtils.formatCurrency returns, not as
            // the raw double.
            cv.put("fee", StringUtils.formatCurrency(vo.getFee()));
            cv.put("receivedFee", StringUtils.formatCurrency(vo.getReceivedFee()));
            cv.put("dealTime", StringUtils.toTrimmedString(vo.getDealTime()));
            cv.put("status", vo.getStatus());
            cv.put("companyId", StringUtils.toTrimmedString(vo.getAuthCode()));
            cv.put("createdTime", StringUtils.toTrimmedString(vo.getCreatedTime()));
            cv.put("lastModifyTime", StringUtils.toTrimmedString(vo.getModifyTime()));
            cv.put("contractType", vo.getContractType());
            cv.put("endTime", StringUtils.toTrimmedString(vo.getEndTime()));
            cv.put("remindExpire", vo.getRemindExpire());
            cv.put("remark", vo.getRemark());
            cv.put("prepay", vo.getPrepay());
            cv.put("prepaytime", vo.getPrepaytime());
            cv.put("remindCheck", vo.getRemindCheck());
            cv.put("remindCheckType", vo.getRemindCheckType());
            cv.put("remindBeginTime", vo.getRemindBeginTime());
            cv.put("remindDate", vo.getRemindDate());
            cv.put("unReceivedFee", vo.getUnreceived());
            cv.put("subversion", vo.getSubversion());
            cv.put("serialNumber", vo.getSerialNumber());

            cv.put("categoryUUID", vo.getCategoryUUID());
            cv.put("uid", vo.getUserId());
            cv.put("lastmodifyuid", vo.getOpUserID());
            cvs[i] = cv;
        }
        try {
            replaceRows("pact", cvs);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * The count comes back as a long, and StringUtils.toInt narrows it to the int this method
     * returns.
     */
    public int countBySerialNumber(String serialNumber){
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.SerialNumber.eq(serialNumber));
        long res = qb.count();
        return StringUtils.toInt(res);
    }

    /**
     * limit(1) with no ordering means that, if several rows share the uuid, which one is returned
     * is up to SQLite. Returns null when nothing matches.
     */
    public Pact getPactByUuid(String uuid) {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.Uuid.eq(uuid));
        qb.limit(1);
        List<PactTable> list = qb.build().list();
        if (!list.isEmpty())
            return toPact(list.get(0));
        return null;
    }

    /**
     * Sorts by CreateTime descending and keeps the first row, so the result is the row whose
     * CreateTime value sorts highest. Returns null on an empty result.
     */
    public Pact getLatestPact(){
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.orderDesc(PactTableDao.Properties.CreateTime);
        qb.limit(1);
        List<PactTable> list = qb.build().list();
        if (!list.isEmpty())
            return toPact(list.get(0));
        return null;
    }

    /**
     * Starts from dao.queryBuilder() rather than validQueryBuilder, so every row with the uuid is
     * reached. The row is flagged invalid instead of deleted, and subversion 0 marks it as a local
     * change that loadAll will pick up for upload.
     */
    public void invalidateByUuid(String uuid) {
        QueryBuilder<PactTable> qb = dao.queryBuilder();
        qb.where(PactTableDao.Properties.Uuid.eq(uuid));
        List<PactTable> list = qb.build().list();
        for (PactTable vo: list) {
            vo.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            vo.setSubversion(0L);
            vo.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            vo.setLastModifyTime(DateUtils.now());
            dao.update(vo);
        }
    }

    /**
     * Same lookup as getPactByUuid, but ordering by Id descending makes the row with the highest
     * Id win when the uuid is duplicated.
     */
    public Pact getFirstByUuid(String uuid){
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.Uuid.eq(uuid));
        qb.orderDesc(PactTableDao.Properties.Id);
        qb.limit(1);
        List<PactTable> list = qb.build().list();
        if (list.isEmpty()) return null;
        return toPact(list.get(0));
    }

    /**
     * Both filters are optional, so with both blank the result is the count of every row
     * validQueryBuilder yields. No wildcards are added to keywords, so the LIKE pattern matches
     * only as the caller wrote it: "abc" matches a name equal to "abc", and "%abc%" matches any
     * name containing it.
     */
    public int countByCustomerAndName(String customerUuid, String keywords){
        QueryBuilder<PactTable> qb = validQueryBuilder();
        if (StringUtils.notBlank(customerUuid)) {
            qb.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        }
        if (StringUtils.notBlank(keywords)) {
            qb.where(PactTableDao.Properties.Name.like(keywords));
        }
        long res = qb.count();
        return StringUtils.toInt(res);
    }

    /**
     * Counts other contracts for the same customer with identical deal and end times and the same
     * fee to two decimals. Passing the contract's own uuid excludes that row, which lets an edit
     * avoid matching itself. The fee test puts SQLite's round(fee, 2) of the column against the
     * literal produced by MathUtil.round(fee, 2), so a stored 10.004 rounds to 10.0 on the SQL
     * side.
     */
    public int countDuplicate(String uuid, String customerUuid, String dealTime, String endTime, double fee) {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        if (StringUtils.notBlank(uuid))
            qb.where(PactTableDao.Properties.Uuid.notEq(uuid));
        qb.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        qb.where(PactTableDao.Properties.DealTime.eq(StringUtils.toTrimmedString(dealTime)));
        qb.where(PactTableDao.Properties.EndTime.eq(StringUtils.toTrimmedString(endTime)));
        qb.where(new WhereCondition.StringCondition("round(" + PactTableDao.Properties.Fee.columnName + ", 2)"
        + "=" + MathUtil.round(fee, 2)));
        long res = qb.count();
        return StringUtils.toInt(res);
    }

    /**
     * When overwrite is true, the whole table is emptied first. Each row is then updated if
     * getTableByUuid finds its uuid and inserted otherwise, so a row that validQueryBuilder does
     * not return is inserted rather than updated. There is no surrounding transaction, so rows
     * written before an exception stay written, and the method returns false without logging.
     */
    public boolean replaceAll(List<PactTable> tables, boolean overwrite) {
        try {
            if (overwrite)
                dao.deleteAll();
            for (PactTable t : tables) {
                PactTable existPact = getTableByUuid(t.getUuid());
                if (existPact != null) {
                    dao.update(t);
                } else {
                    dao.insert(t);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Whatever the incoming Pact carried for these fields is overwritten: a blank uuid gets a
     * random one, subversion becomes 0 (pending upload), the row is set valid, and seller,
     * operator, auth code and both timestamps come from the current session. A current user must
     * be present.
     */
    public void insertPact(Pact vo) {
        PactTable table = toTable(vo);
        if (StringUtils.isBlank(table.getUuid())) {
            table.setUuid(UUID.randomUUID().toString());
        }
        table.setSubversion(0L);
        table.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
        table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
        table.setSalesUUID(AppContext.getInstance().getCurrentUser().getUserUUID());
        table.setSalesID(AppContext.getInstance().getCurrentUser().getId());
        table.setAuthCode(AppContext.getInstance().getAuthCode());
        table.setCreateTime(DateUtils.now());
        table.setLastModifyTime(DateUtils.now());
        dao.insert(table);
    }

    /**
     * "where 1=1" lets each optional condition be appended uniformly with " and". The
     * subversion-null filter is added only when vo is non-null and its subversion is non-zero. In
     * every case the result is limited to rows whose uid equals the current user's id, which is
     * concatenated as a number.
     */
    public List<Pact> getUnsyncedPacts(Pact vo) {
        List<Pact> pactList = new ArrayList<Pact>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ")
                .append("pact")
                .append(" where 1=1");
        if (vo != null && vo.getSubversion() != 0) {
            sql.append(" and (subversion is null)");
        }

        sql.append(" and uid=" + AppContext.getInstance().getCurrentUser().getId());

        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase()
                    .rawQuery(sql.toString(), null);
            // A new cursor sits before the first row, so moveToNext both advances and tests for
            // the end. On an error, the rows collected so far are returned after logging.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Passing false tells cursorToPact that "select *" has no customerName column.
                    Pact pact = cursorToPact(cursor, false);
                    pactList.add(pact);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pactList;
    }

    /**
     * Counts rows whose subversion is null over the whole table, with no uid or validity filter.
     * Returns 0 when the query fails.
     */
    public int countUnsynced() {
        StringBuffer sql = new StringBuffer();
        sql.append("select count(1) from ")
                .append("pact")
                .append(" where 1=1");

        sql.append(" and (subversion is null)");
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase()
                    .rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }

    /**
     * The raw query bypasses validQueryBuilder, so rows of every validity flag and user are
     * returned. cursorToPact also runs one ReceiverRepository query per row, so cost grows with
     * table size.
     */
    public List<Pact> getAllPacts() {
        List<Pact> pactList = new ArrayList<Pact>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ")
                .append("pact")
                .append(" where 1=1");

        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase()
                    .rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Pact pact = cursorToPact(cursor, false);
                    pactList.add(pact);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pactList;
    }

    /**
     * date() reduces each dealTime to its YYYY-MM-DD part, for example "2000-01-02 10:00:00" gives
     * "2000-01-02", so min and max compare whole days. Text that date() cannot parse becomes null
     * and is ignored by the aggregates. An empty table still yields one row of nulls, and a failed
     * query also leaves both slots null.
     */
    public String[] getDealTimeRange() {
        String[] range = new String[2];
        StringBuffer sql = new StringBuffer();
        sql.append("select min(date(dealTime)) as minDate,")
                .append(" max(date(dealTime)) as maxDate")
                .append(" from ")
                .append("pact");

        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase()
                    .rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                range[0] = cursor.getString(cursor.getColumnIndex("minDate"));
                range[1] = cursor.getString(cursor.getColumnIndex("maxDate"));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return range;
    }

    /**
     * buildCount runs a COUNT query rather than loading rows; the long result is cast to int.
     */
    public int countAll() {
        return (int) validQueryBuilder().buildCount().count();
    }

    /**
     * Conversion of the rows is left to the inherited convertAll.
     */
    public List<Pact> getByCustomerUuid(String customerUuid) {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        return convertAll(qb.build().list());
    }

    /**
     * The status in query picks the condition. UNFINISHED, HASCHECKEDIN and SIGNEDNOW all produce
     * the same signed-or-checked-in filter, HASFINISHED also takes stopped contracts, and any
     * other PactStatus adds no status condition. The other filters are ANDed on when present, and
     * the newest deal date comes first, with ties broken by latest modification.
     */
    public List<Pact> queryByStatus(int scene, Pact query) {
        List<Pact> list = new ArrayList<Pact>();
        QueryBuilder<PactTable> qb = validQueryBuilder();
        PactStatus status = PactStatus.getPactStatus(query.getStatus());
        switch (status) {
            // 未完成，包括：当前签约/已回款
            case UNFINISHED:
                qb.where(PactTableDao.Properties.Status.in(PactStatus.SIGNEDNOW.getValue(), PactStatus.HASCHECKEDIN.getValue()));
                break;

            // 已完成
            case HASFINISHED:
                qb.where(PactTableDao.Properties.Status.in(PactStatus.HASSTOPED.getValue(), PactStatus.HASFINISHED.getValue()));
                break;

            case HASCHECKEDIN:
            case SIGNEDNOW:
                qb.where(PactTableDao.Properties.Status.in(PactStatus.HASCHECKEDIN.getValue(), PactStatus.SIGNEDNOW.getValue()));
                break;
        }

        // whereOr groups the name and remark tests into one OR condition that is ANDed with the
        // other conditions, so a keyword may appear in either field.
        if (StringUtils.notBlank(query.getName())) {
            final String content = "%" + query.getName() + "%";
            qb.whereOr(PactTableDao.Properties.Name.like(content), PactTableDao.Properties.Remark.like(content));
        }

        // Both sides are reduced to year-month, so a dealTime filter of "2000-01-17" selects every
        // contract whose dealTime falls in January 2000.
        if (StringUtils.notBlank(query.getDealTime())) {
            // single quotes are doubled so the value stays inside the SQL string literal
            qb.where(new WhereCondition.StringCondition("strftime('"+ "%Y-%m', " + PactTableDao.Properties.DealTime.columnName + ")"
                    +"=strftime('%Y-%m', date('"+query.getDealTime().replace("'", "''")+"'))"));
        }

        if (query.getCustomer() != null && StringUtils.notBlank(query.getCustomer().getGuid()))
            qb.where(PactTableDao.Properties.CustomerUUID.eq(query.getCustomer().getGuid()));

        qb.orderDesc(PactTableDao.Properties.DealTime, PactTableDao.Properties.LastModifyTime);

        List<PactTable> tables = qb.build().list();
        for (PactTable pactTable: tables
                ) {
            list.add(toPact(pactTable));
        }

        return list;
    }

    /**
     * The raw condition compares two columns of the same row, so only contracts whose fee exceeds
     * the amount recorded in fee_expend are kept. keywords is wrapped in % for a substring match
     * on the name.
     */
    public List<Pact> getOverduePacts(int scene, String keywords) {
        List<Pact> list = new ArrayList<Pact>();
        QueryBuilder<PactTable> qb = validQueryBuilder();

        if (StringUtils.notBlank(keywords)) {
            qb.where(PactTableDao.Properties.Name.like("%" + keywords + "%"));
        }

        qb.where(new WhereCondition.StringCondition("fee > fee_expend"));

        List<PactTable> tables = qb.build().list();
        for (PactTable pactTable: tables
                ) {
            list.add(toPact(pactTable));
        }

        return list;
    }

    /**
     * Wraps keywords in % for a substring match. Blank keywords add no filter, so every row from
     * validQueryBuilder is returned.
     */
    public List<Pact> searchByName(String keywords) {
        List<Pact> list = new ArrayList<Pact>();
        QueryBuilder<PactTable> qb = validQueryBuilder();
        if (StringUtils.notBlank(keywords)) {
            qb.where(PactTableDao.Properties.Name.like("%" + keywords + "%"));
        }

        List<PactTable> tables = qb.build().list();
        for (PactTable pactTable: tables
                ) {
            list.add(toPact(pactTable));
        }

        return list;
    }

    public long countByCategoryUuid(String categoryUuid) {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.CategoryUUID.eq(categoryUuid));
        return qb.count();
    }

    /**
     * Returns the number of matching contract rows, not a total of any fee.
     */
    public long sumCountByCustomerUuid(String customerUuid) {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        return qb.count();
    }

    /**
     * The month filter tests the end time, not the deal time, and binds yyyyMM as a parameter.
     * Either argument may be null or blank to skip its filter. The sum is taken in Java over the
     * loaded rows: fees of 100.5 and 200 give 300.5, and no rows give 0.
     */
    public double sumFeeByMonth(@Nullable String customerUuid, @Nullable String yyyyMM) {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        if (StringUtils.notBlank(yyyyMM)) {
            // The month is compared as text in the form strftime gives, for example "2024-05".
            qb.where(new WhereCondition.StringCondition("strftime('"+ "%Y-%m', " + PactTableDao.Properties.EndTime.columnName + ")"
                    +"=?", yyyyMM));
        }
        if (StringUtils.notBlank(customerUuid)) {
            qb.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        }
        List<PactTable> tables = qb.build().list();
        double sum = 0;
        for (PactTable pt : tables
                ) {
            sum += pt.getFee();
        }
        return sum;
    }

    /**
     * Sums fee minus FeeExpend over signed and checked-in contracts with no floor per row. A row
     * with fee 500 and expend 200 adds 300, while fee 100 with expend 150 subtracts 50, for a
     * total of 250.
     */
    public double sumUnpaidFee() {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.Status.in(PactStatus.HASCHECKEDIN.getValue(), PactStatus.SIGNEDNOW.getValue()));
        List<PactTable> tables = qb.list();
        double sum = 0;
        for (PactTable pt : tables) {
            sum += pt.getFee() - pt.getFeeExpend();
        }
        return sum;
    }

    /**
     * A blank uuid returns null without touching the database.
     */
    public PactTable getTableByUuid(String uuid) {
        if (StringUtils.isBlank(uuid))
            return null;
        PactTable table = null;
        List<PactTable> list = validQueryBuilder().
                where(PactTableDao.Properties.Uuid.eq(uuid))
                .limit(1)
                .build().list();
        if (!list.isEmpty())
            table = list.get(0);
        return table;
    }

    /**
     * Loads the row, asks ExpendDao for the total recorded against this uuid, and runs the fee
     * check before updateStatus. The flag from isFeeChanged is fed into updateStatus, which can
     * only raise it, so either a new total or a status move causes the write. Unpaid is floored at
     * 0: fee 1000 against total 1200 stores 0. The write sets subversion 0 so the change is
     * uploaded. Returns the row as modified in memory, or null if none matched.
     */
    public PactTable refreshFeeByUuid(String uuid) {
        if (StringUtils.isBlank(uuid))
            return null;
        PactTable pactTable = null;
        List<PactTable> list = validQueryBuilder().where(PactTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if (!list.isEmpty())
            pactTable = list.get(0);
        if (pactTable != null) {
            ExpendDao expendDao = new ExpendDao(AppContext.getInstance());
            double total = expendDao.sumFeeByPact(uuid);

            boolean changed = isFeeChanged(pactTable, total, false);
            changed = updateStatus(pactTable, total, changed);
            if (changed) {
                double feeUnpaid = pactTable.getFee() - total;
                if (feeUnpaid < 0)
                    feeUnpaid = 0;
                pactTable.setLastModifyTime(DateUtils.now());
                pactTable.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
                pactTable.setSubversion(0L);
                pactTable.setFeeExpend(StringUtils.toDouble(total));
                pactTable.setFeeUnexpendd(StringUtils.toDouble(feeUnpaid));
                dao.update(pactTable);
            }

        }
        return pactTable;
    }

    /**
     * Uses exact double inequality, so any difference, even 0.30000000000000004 against 0.3,
     * counts as changed. An incoming true is never cleared.
     */
    public final boolean isFeeChanged(PactTable pactTable, double fee, boolean changed) {
        if (pactTable.getFeeExpend() != fee) {
            changed = true;
        }
        return changed;
    }

    /**
     * Moves the status from the paid total. A total of 0 sends checked-in or finished back to
     * signed. A total between 0 and the fee sends finished or signed to checked-in. A total at or
     * above the fee finishes anything not already finished, stopped contracts included. Example:
     * fee 1000, total 400, SIGNEDNOW becomes HASCHECKEDIN. With fee 0 and total 0, a signed row
     * skips the first branch and is finished by the third.
     */
    public final boolean updateStatus(PactTable pactTable, double fee, boolean changed) {
        if (fee == 0 && (pactTable.getStatus() == PactStatus.HASCHECKEDIN.getValue()
                || pactTable.getStatus() == PactStatus.HASFINISHED.getValue())) {
            changed = true;
            pactTable.setStatus(PactStatus.SIGNEDNOW.getValue());
        } else if (fee > 0 && fee < pactTable.getFee() && (pactTable.getStatus() == PactStatus.HASFINISHED.getValue()
                || pactTable.getStatus() == PactStatus.SIGNEDNOW.getValue())) {
            changed = true;
            pactTable.setStatus(PactStatus.HASCHECKEDIN.getValue());
        } else if (fee >= pactTable.getFee() && pactTable.getStatus() != PactStatus.HASFINISHED.getValue()) {
            // Contract type 2 (the long-term case noted below) is finished only once its end date
            // has passed; any other type is finished as soon as it is fully paid.
            if (pactTable.getPactType() != 2) {
                //非长期合同
                changed = true;
                pactTable.setStatus(PactStatus.HASFINISHED.getValue());
            } else {
                //长期合同，判断截止时间是否已过
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sDateFormat.parse(pactTable.getEndTime());
                    if (date.before(new Date())) {
                        changed = true;
                        pactTable.setStatus(PactStatus.HASFINISHED.getValue());
                    }
                } catch (ParseException e) {
                    Logger.error(e.getMessage(), e);
                }

            }
        }
        return changed;
    }

    /**
     * Maps a raw "pact" row by column name. customerName is read only when isCurrentTable is true,
     * and receiverSumFee is read only if the cursor has it, so callers must provide every other
     * column used here. Money values are rounded to two places through MathUtil.round.
     */
    public final Pact cursorToPact(Cursor cursor, boolean isCurrentTable) {
        Pact f = new Pact();
        f.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        f.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        f.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
        f.setCategoryUUID(cursor.getString(cursor.getColumnIndex("categoryUUID")));

        Customer customer = new Customer();
        customer.setGuid(cursor.getString(cursor.getColumnIndex("customerId")));

        f.setName(cursor.getString(cursor.getColumnIndex("name")));
        f.setFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndex("fee")), 2));
        f.setReceivedFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndex("receivedFee")), 2));
        f.setDealTime(cursor.getString(cursor.getColumnIndex("dealTime")));
        f.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        f.setUnreceived(MathUtil.round(cursor.getDouble(cursor.getColumnIndex("unReceivedFee")), 2));
        // The amount still to receive is the fee minus what ReceiverRepository totals for this
        // contract's guid, floored at 0: fee 300 with 350 received gives 0. This issues one extra
        // query per mapped row.
        double toReceived = MathUtil.subtract2(f.getFee(), (new ReceiverRepository(context ).sumFeeByContract(f.getGuid()) ));
        if (toReceived < 0) toReceived = 0;
        f.setToReceivedFee(toReceived);

        // A joined query can supply receiverSumFee, which then replaces the receivedFee read
        // above.
        if (cursor.getColumnIndex("receiverSumFee") != -1) {
            f.setReceivedFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndex("receiverSumFee")), 2));
        }

        f.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        f.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        if (isCurrentTable) {
            customer.setName(cursor.getString(cursor.getColumnIndex("customerName")));
        }
        f.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        // _id is read as text and converted with StringUtils.toInt rather than read with getInt.
        f.setId(StringUtils.toInt(cursor.getString(cursor.getColumnIndex("_id"))));

        f.setContractType(StringUtils.toInt(cursor.getInt(cursor.getColumnIndex("contractType"))));
        f.setRemindExpire(StringUtils.toInt(cursor.getInt(cursor.getColumnIndex("remindExpire"))));
        f.setEndTime(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("endTime"))));
        f.setRemark(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("remark"))));
        f.setSubversion(cursor.getInt(cursor.getColumnIndex("subversion")));
        f.setPrepay(MathUtil.round(cursor.getDouble(cursor.getColumnIndex("prepay")), 2));

        // A prepay time stored with a midnight time part keeps only its date text: "X 00:00:00"
        // becomes "X" after the replace and trim.
        String ts = StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("prepaytime")));
        if (StringUtils.notBlank(ts) && ts.contains("00:00:00")) {
            ts = ts.replace("00:00:00", "");
        }
        ts = ts.trim();
        f.setPrepaytime(ts);

        f.setRemindCheck(cursor.getInt(cursor.getColumnIndex("remindCheck")));
        f.setRemindCheckType(cursor.getInt(cursor.getColumnIndex("remindCheckType")));
        f.setRemindBeginTime(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("remindBeginTime"))));
        f.setRemindDate(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("remindDate"))));
        f.setCustomer(customer);
        f.setSerialNumber(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("serialNumber"))));
        return f;
    }

    /**
     * Counts the same signed-or-checked-in statuses that the UNFINISHED filter in queryByStatus
     * uses.
     */
    public long countActive( ){
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.Status.in(PactStatus.HASCHECKEDIN.getValue(), PactStatus.SIGNEDNOW.getValue()));
        return qb.count();
    }

    public List<Pact> getExpiringPacts() {
        List<Pact> list = new ArrayList<Pact>();
        java.util.Date now = new java.util.Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.DAY_OF_MONTH, 3);
        c.getTime();

        c.setTime(now);
        c.add(Calendar.DAY_OF_MONTH, 30);
        c.getTime();

        return list;
    }

    /**
     * Every row with the uuid returned by validQueryBuilder is set to stopped and marked for
     * upload. Stopping the expense plans through ExpendPlanRepository runs even when no contract
     * row matched.
     */
    public void stopPact(String uuid) {
        QueryBuilder<PactTable> qb = validQueryBuilder();
        qb.where(PactTableDao.Properties.Uuid.eq(uuid));
        List<PactTable> list = qb.build().list();
        for (PactTable vo: list) {
            vo.setSubversion(0L);
            vo.setStatus(PactStatus.HASSTOPED.getValue());
            vo.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            vo.setLastModifyTime(DateUtils.now());
            dao.update(vo);
        }
        ExpendPlanRepository expendPlanRepository=new ExpendPlanRepository(AppContext.getInstance());
        expendPlanRepository.setStatusByPact(uuid, PactStatus.HASSTOPED);
    }

    /**
     * Uses dao.queryBuilder(), so every row with the uuid is updated whatever its validity flag,
     * and each is marked for upload with subversion 0.
     */
    public void addPrepay(String uuid, double prepay) {
        QueryBuilder<PactTable> qb = dao.queryBuilder();
        qb.where(PactTableDao.Properties.Uuid.eq(uuid));
        List<PactTable> list = qb.list();
        for (PactTable vo: list) {
            vo.setFee(StringUtils.toDouble(vo.getPrepay()) + StringUtils.toDouble(prepay));
            vo.setLastModifyTime(DateUtils.now());
            vo.setSubversion(0L);
            vo.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            dao.update(vo);
        }
    }

    /**
     * Writes the caller's values as given: receiverSumFee goes to the Fee column, expendSumFee to
     * FeeExpend and toExpend to FeeUnexpendd, together with the status. Every row with the uuid is
     * updated and marked for upload.
     */
    public void updateFees(String uuid, int status, double receiverSumFee, double expendSumFee, double toExpend) {
        QueryBuilder<PactTable> qb = dao.queryBuilder();
        qb.where(PactTableDao.Properties.Uuid.eq(uuid));
        List<PactTable> list = qb.list();
        for (PactTable vo: list) {
            vo.setFeeUnexpendd(StringUtils.toDouble(toExpend));
            vo.setFee(StringUtils.toDouble(receiverSumFee));
            vo.setFeeExpend(StringUtils.toDouble(expendSumFee));
            vo.setLastModifyTime(DateUtils.now());
            vo.setSubversion(0L);
            vo.setStatus(status);
            vo.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            dao.update(vo);
        }
    }

    /**
     * Deletes each row whose IsValid equals 0, one greenDAO delete per row.
     */
    @Override
    public void deleteInvalid() {
        QueryBuilder<PactTable> qb = dao.queryBuilder();
        qb.where(PactTableDao.Properties.IsValid.eq(0));
        List<PactTable> list = qb.list();
        for(PactTable pactTable : list){
            dao.delete(pactTable);
        }
    }

    /**
     * Gives the base class the same greenDAO DAO that this class writes through.
     */
    @Override
    public AbstractDao getDao() {
        return dao;
    }

    /**
     * Tells the base class which column holds the validity flag.
     */
    @Override
    public Property validProperty() {
        return PactTableDao.Properties.IsValid;
    }

    /**
     * Returns the rows waiting for upload: subversion 0 and the current auth code. Rows under
     * other auth codes are never included.
     */
    @Override
    public List<PactTable> loadAll() {
        QueryBuilder<PactTable> qb = dao.queryBuilder();
        qb.where(PactTableDao.Properties.Subversion.eq(0),
                PactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<PactTable> pactTables = qb.list();
        return pactTables;
    }

    /**
     * greenDAO update matches on the primary key, so vo must carry the row's Id. After toTable,
     * all mapped columns are overwritten, and subversion 0 marks the row for upload.
     */
    public void markSynced(Pact vo) {
        PactTable table = toTable(vo);
        table.setSubversion(0L);
        table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
        table.setLastModifyTime(DateUtils.now());
        dao.update(table);
    }

    /**
     * Clears subversion and writes vo's status for the matching uuid through bound string
     * arguments. Errors are logged, not thrown.
     */
    public void markSyncedStatus(Pact vo) {
        try {
            DatabaseManager.getDatabase()
                    .execSQL("update pact set subversion=null,lastmodifyuid=?,status=? " +
                                    "where uuid=?",
                            new String[] {"" + AppContext.getInstance().getCurrentUser().getId(), String.valueOf(vo.getStatus()), vo.getGuid()});
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Users with full access keep the base clause. Everyone else is limited to rows whose SALES_ID
     * is their own id; %d requires getId() to return an integral type.
     */
    @Override
    public String alwaysTrueClause() {
        if (hasFullAccess())
            return super.alwaysTrueClause();

        return String.format(" SALES_ID = %d ",
                AppContext.getInstance().getCurrentUser().getId());
    }

    /**
     * Stores vo's subversion as text in the bound arguments; SQLite column affinity decides the
     * stored type.
     */
    public void markSyncedSubversion(Pact vo) {
        try {
            DatabaseManager.getDatabase()
                    .execSQL("update pact set lastmodifyuid=?,subversion=? " +
                                    "where uuid=?",
                            new String[] {"" + AppContext.getInstance().getCurrentUser().getId(), "" + vo.getSubversion(), vo.getGuid()});
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Clears subversion for the given uuid and records the current user as the last modifier.
     */
    public void markSyncedByUuid(String pactUuid){
        try {
            DatabaseManager.getDatabase()
                    .execSQL("update pact set subversion=null,lastmodifyuid=? " +
                                    "where uuid=?",
                            new String[] {"" + AppContext.getInstance().getCurrentUser().getId(), pactUuid});
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * String.valueOf turns 12.5 into "12.5" for the bound argument. Subversion is cleared in the
     * same statement.
     */
    public void markSyncedUnreceived(String pactUuid, double unreceived){
        try {
            DatabaseManager.getDatabase()
                    .execSQL("update pact set lastmodifyuid=?,subversion=null,unReceivedFee=? " +
                                    "where uuid=?",
                            new String[] {"" + AppContext.getInstance().getCurrentUser().getId(),
                                    String.valueOf(unreceived),
                                    pactUuid});
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Orders the whole table by subversion, ignoring the auth code and validity flag. SQLite sorts
     * nulls lowest, so they come last here. An empty table returns 0.
     */
    @Override
    public long getLatestSubversion() {
        QueryBuilder<PactTable> qb = dao.queryBuilder();
        qb.orderDesc(PactTableDao.Properties.Subversion);
        qb.limit(1);
        List<PactTable> list = qb.list();
        if (!list.isEmpty()) {
            return list.get(0).getSubversion();
        }
        return 0;
    }

    /**
     * Stamps every locally modified row of the current auth code, subversion 0, with the given subversion.
     */
    @Override
    public void setSubversion(int subversion) {
        // Uses the same filter as loadAll, so if nothing changed in between it stamps exactly the
        // rows that loadAll returned.
        QueryBuilder<PactTable> qb = dao.queryBuilder();
        qb.where(PactTableDao.Properties.Subversion.eq(0),
                PactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<PactTable> list = qb.list();
        for(PactTable t : list){
            t.setSubversion(subversion);
            dao.update(t);
        }
    }

    /**
     * Each incoming row is looked up by uuid across all rows and inserted if absent. An existing
     * row is overwritten only when its subversion is non-zero, so a row with local changes pending
     * (0) keeps its local version.
     */
    @Override
    public void upsertAll(List<PactTable> list) {
        for(PactTable table : list){
            List<PactTable> tables = dao.queryBuilder().where(PactTableDao.Properties.Uuid.eq(table.getUuid())).limit(1).build().list();
            if(tables.isEmpty()){
                dao.insert(table);
            }else{
                if(tables.get(0).getSubversion() != 0){
                    dao.update(table);
                }
            }
        }
    }

    @Override
    public Pact convert(PactTable src) {
        return toPact(src);
    }

    /**
     * A null source yields an empty Pact, not null. receivedFee is read from FeeExpend,
     * factToPayFee from FeeUnexpendd and userId from SalesID. Only the customer uuid and id are
     * copied; no Customer object is attached.
     */
    public Pact toPact(PactTable src) {
        Pact target = new Pact();
        if(src == null) return target;
        target.setId(StringUtils.toInt(src.getId()));
        target.setCompanyId(StringUtils.toLong(src.getCompanyID()));
        target.setUserId(StringUtils.toTrimmedString(src.getSalesID()));
        target.setName(StringUtils.toTrimmedString(src.getName()));
        target.setSerialNumber(StringUtils.toTrimmedString(src.getSerialNumber()));
        target.setFee(StringUtils.toDouble(src.getFee()));
        target.setReceivedFee(StringUtils.toDouble(src.getFeeExpend()));
        target.setDealTime(StringUtils.toTrimmedString(src.getDealTime()));
        target.setCreatedTime(StringUtils.toTrimmedString(src.getCreateTime()));
        target.setStatus(StringUtils.toInt(src.getStatus()));
        target.setCategoryUUID(StringUtils.toTrimmedString(src.getCategoryUUID()));
        target.setModifyTime(StringUtils.toTrimmedString(src.getLastModifyTime()));
        target.setAuthCode(StringUtils.toTrimmedString(src.getAuthCode()));
        target.setCustomerUuid(StringUtils.toTrimmedString(src.getCustomerUUID()));
        target.setGuid(StringUtils.toTrimmedString(src.getUuid()));
        target.setUserUUID(StringUtils.toTrimmedString(src.getSalesUUID()));
        target.setFactToPayFee(StringUtils.toDouble(src.getFeeUnexpendd()));
        target.setContractType(StringUtils.toInt(src.getPactType()));
        target.setEndTime(StringUtils.toTrimmedString(src.getEndTime()));
        target.setRemindExpire(StringUtils.toInt(src.getRemindExpire()));
        target.setRemark(StringUtils.toTrimmedString(src.getRemark()));
        target.setSubversion(StringUtils.toInt(src.getSubversion()));
        target.setPrepay(StringUtils.toDouble(src.getPrepay()));
        target.setPrepaytime(StringUtils.toTrimmedString(src.getPrepaytime()));
        target.setRemindCheck(StringUtils.toInt(src.getRemindCheck()));
        target.setRemindBeginTime(StringUtils.toTrimmedString(src.getRemindBeginTime()));
        target.setRemindDate(StringUtils.toTrimmedString(src.getRemindDate()));
        target.setRemindCheckType(StringUtils.toInt(src.getRemindCheckType()));
        target.setOpUserID(StringUtils.toTrimmedString(src.getOpUserID()));

        target.setIsValid(StringUtils.toInt(src.getIsValid()));
        target.setCustomerId(StringUtils.toLong(src.getCustomerID()));
        return target;
    }

    /**
     * Reverses toPact's field mapping. If a Customer object is attached, its id and guid replace
     * the customerId and customerUuid set just before.
     */
    public PactTable toTable(Pact Pact) {
        PactTable target = new PactTable();
        target.setId(StringUtils.toLong(Pact.getId()));
        target.setCompanyID(StringUtils.toLong(Pact.getCompanyId()));
        target.setSalesID(StringUtils.toLong(Pact.getUserId()));
        target.setName(StringUtils.toTrimmedString(Pact.getName()));
        target.setSerialNumber(StringUtils.toTrimmedString(Pact.getSerialNumber()));
        target.setFee(StringUtils.toDouble(Pact.getFee()));
        target.setFeeExpend(StringUtils.toDouble(Pact.getReceivedFee()));
        target.setDealTime(StringUtils.toTrimmedString(Pact.getDealTime()));
        target.setCreateTime(StringUtils.toTrimmedString(Pact.getCreatedTime()));
        target.setStatus(StringUtils.toInt(Pact.getStatus()));
        target.setCategoryUUID(StringUtils.toTrimmedString(Pact.getCategoryUUID()));
        target.setLastModifyTime(StringUtils.toTrimmedString(Pact.getModifyTime()));
        target.setAuthCode(StringUtils.toTrimmedString(Pact.getAuthCode()));
        target.setUuid((StringUtils.toTrimmedString(Pact.getGuid())));
        target.setSalesUUID(StringUtils.toTrimmedString(Pact.getUserUUID()));
        target.setFeeUnexpendd(StringUtils.toDouble(Pact.getFactToPayFee()));
        target.setPactType(StringUtils.toInt(Pact.getContractType()));
        target.setEndTime(StringUtils.toTrimmedString(Pact.getEndTime()));
        target.setRemindExpire(StringUtils.toInt(Pact.getRemindExpire()));
        target.setRemark(StringUtils.toTrimmedString(Pact.getRemark()));
        target.setSubversion(StringUtils.toLong(Pact.getSubversion()));
        target.setPrepay(StringUtils.toDouble(Pact.getPrepay()));
        target.setPrepaytime(StringUtils.toTrimmedString(Pact.getPrepaytime()));
        target.setRemindCheck(StringUtils.toInt(Pact.getRemindCheck()));
        target.setRemindBeginTime(StringUtils.toTrimmedString(Pact.getRemindBeginTime()));
        target.setRemindDate(StringUtils.toInt(Pact.getRemindDate()));
        target.setRemindCheckType(StringUtils.toInt(Pact.getRemindCheckType()));
        target.setOpUserID(StringUtils.toInt(Pact.getOpUserID()));

        target.setIsValid(StringUtils.toInt(Pact.getIsValid()));
        target.setCustomerUUID(StringUtils.toTrimmedString(Pact.getCustomerUuid()));
        target.setCustomerID(StringUtils.toLong(Pact.getCustomerId()));
        if (Pact.getCustomer() != null) {
            target.setCustomerID(StringUtils.toLong(Pact.getCustomer().getId()));
            target.setCustomerUUID(StringUtils.toTrimmedString(Pact.getCustomer().getGuid()));
        }
        return target;
    }

}
