/*
 * Keeps pact reminder rows in a greenDAO table and feeds them to a subversion-based sync. Local
 * edits enter with subversion 0 and the current auth code. loadAll hands those rows out,
 * setSubversion stamps the same set with a number, and getLatestSubversion reports the highest
 * stamp. Server rows come back through upsertAll or saveAllPacts, matched by uuid.
 * invalidatePactAccounts flags rows rather than removing them, while deleteInvalid removes rows
 * whose flag is 0. loadTodayReminders joins reminders with pact and customer names through raw SQL
 * and fromCursor.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.RemindCheckAccountTable;
import com.sylatia.revenue.databaseEntity.RemindCheckPactTable;
import com.sylatia.revenue.databaseEntity.RemindCheckPactTableDao;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.database.DatabaseManager;
import org.greenrobot.greendao.query.QueryBuilder;

public class RemindCheckDao extends SyncableDao<RemindCheckPactTable> {
    /**
     * Table access taken from the app-wide session at construction; every query and write here
     * goes through it, and getDao returns it.
     */
    public RemindCheckPactTableDao pactDao;

    public RemindCheckDao(Context context) {
        super(context);
        pactDao = AppContext.getInstance().getDaoSession().getRemindCheckPactTableDao();
    }

    /**
     * Stores each reminder of a pact as a new row, marked valid and not yet synced (subversion 0).
     * The account's contractUUID is the pact uuid; a blank guid, time or auth code is filled in.
     */
    public boolean allAccountsValid(List<RemindCheckAccount> accounts) {
        for (RemindCheckAccount account : accounts) {
            String guid = StringUtils.isBlank(account.getGuid()) ? UUID.randomUUID().toString() : account.getGuid();
            String createTime = StringUtils.isBlank(account.getCreatedTime()) ? DateUtils.currentTime() : account.getCreatedTime();
            String modifyTime = StringUtils.isBlank(account.getModifyTime()) ? DateUtils.currentTime() : account.getModifyTime();
            String authCode = StringUtils.isBlank(account.getAuthCode()) ? AppContext.getInstance().getAuthCode() : account.getAuthCode();
            // The null first argument leaves the row id for the database to assign, and 0L as
            // subversion makes the row one that loadAll returns.
            pactDao.insert(new RemindCheckPactTable(null, guid, account.getRemindTime(), authCode,
                    account.getContractUUID(), createTime, modifyTime, 0L, CommonEnum.IS_VALID_VALID.getValue(),
                    StringUtils.toLong(account.getUserId()), StringUtils.toLong(account.getOpUserID())));
        }
        // No branch returns anything else, so the result is true for any input, an empty list
        // included; a failed insert surfaces as an exception instead.
        return true;
    }

    public List<RemindCheckAccount> listAccountsForPact(String pactUuid, boolean shouldCheckValidity) {
        List<RemindCheckAccount> clockedAccounts = new ArrayList<>();
        return clockedAccounts;
    }

    /**
     * Gives null both for a blank uuid, without querying, and for no match; if several rows share
     * the uuid, limit 1 returns only one of them.
     */
    public RemindCheckPactTable findPactByUuid(String uuid) {
        RemindCheckPactTable result = null;
        if (StringUtils.isBlank(uuid)) {
            return result;
        }
        QueryBuilder<RemindCheckPactTable> builder = pactDao.queryBuilder();
        List<RemindCheckPactTable> userTables = builder.where(RemindCheckPactTableDao.Properties.Uuid.eq(uuid))
                .limit(1).build().list();
        if (!userTables.isEmpty()) {
            result = userTables.get(0);
        }
        return result;
    }

    /**
     * Reminders due today, with the pact name as contractName and the customer name as name,
     * joined through contractUUID to pact.uuid and customerId to customers.uuid; a reminder whose
     * pact or customer row is absent drops out of the inner join.
     */
    public List<RemindCheckAccount> loadTodayReminders() {
        List<RemindCheckAccount> list = new ArrayList<>();
        Cursor cursor = null;
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*,b.name as contractName,c.name from ")
                .append("remindCheckPact a,pact b,")
                .append("customers c")
                .append(" where a.contractUUID=b.uuid")
                .append(" and b.customerId=c.uuid");


        String currentDate = DateUtils.formatCurrent("yyyy-MM-dd");
        // SQLite cuts both sides to year-month-day, so a remindTime holding a full timestamp still
        // matches on the day alone; a remindTime strftime cannot parse yields null and never
        // matches.
        sql.append(" and strftime('%Y-%m-%d', a.remindTime)=strftime('%Y-%m-%d',date('" + currentDate + "'))");
        try {
            // Any failure, a missing required column included, is logged and the rows read so far
            // are returned; the finally block closes the cursor in every case.
            cursor = rawQuery2(DatabaseManager.getDatabase(), sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RemindCheckAccount bean = fromCursor(cursor);
                    bean.setCustomerName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    bean.setContractName(cursor.getString(cursor.getColumnIndex("contractName")));
                    list.add(bean);
                }
            }
        } catch (Exception ex) {
            Logger.e(ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * A uuid already present is updated and a new one inserted. With shouldDeleteAllPlans the
     * table is cleared first, outside the try, so a failed delete throws rather than returning
     * false. A failing write stops the loop and returns false.
     */
    public boolean saveAllPacts(List<RemindCheckPactTable> plans, boolean shouldDeleteAllPlans) {
        if (shouldDeleteAllPlans) {
            pactDao.deleteAll();
        }
        try {
            for (RemindCheckPactTable pact : plans) {
                if (findPactByUuid(pact.getUuid()) == null) {
                    pactDao.insert(pact);
                } else {
                    pactDao.update(pact);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void deleteInvalid() {
        // Each row whose validity flag equals 0 is loaded and then deleted one at a time.
        List<RemindCheckPactTable> allPacts = pactDao.queryBuilder().where(RemindCheckPactTableDao.Properties.IsValid.eq(0)).list();
        for (RemindCheckPactTable pact : allPacts) {
            pactDao.delete(pact);
        }
    }

    @Override
    public AbstractDao getDao() {
        return pactDao;
    }

    @Override
    public Property validProperty() {
        return RemindCheckPactTableDao.Properties.IsValid;
    }

    @Override
    public List<RemindCheckPactTable> loadAll() {
        QueryBuilder<RemindCheckPactTable> queryBuilder = pactDao.queryBuilder();
        // Only unsynced rows of the current auth code count, so rows with subversion 0 under
        // another auth code stay out.
        queryBuilder.where(RemindCheckPactTableDao.Properties.Subversion.eq(0),
                RemindCheckPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    @Override
    public long getLatestSubversion() {
        // Uses the row with the highest subversion, and gives 0 when the table is empty.
        List<RemindCheckPactTable> list = pactDao.queryBuilder().orderDesc(RemindCheckPactTableDao.Properties.Subversion).limit(1).list();
        if (list.size() > 0)
            return list.get(0).getSubversion();
        return 0;
    }

    @Override
    public void setSubversion(int subversion) {
        // Stamps every unsynced row of the current auth code with the given subversion, which
        // takes it out of loadAll.
        List<RemindCheckPactTable> list = pactDao.queryBuilder().where(RemindCheckPactTableDao.Properties.Subversion.eq(0),
                RemindCheckPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        // The same two conditions as loadAll select these rows, so a call right after loadAll
        // stamps exactly the rows it returned, as long as none were added in between.
        for (RemindCheckPactTable pact : list) {
            pact.setSubversion(subversion);
            pactDao.update(pact);
        }
    }

    @Override
    public void upsertAll(List<RemindCheckPactTable> entities) {
        for (RemindCheckPactTable pact : entities) {
            List<RemindCheckPactTable> list = pactDao.queryBuilder().where(RemindCheckPactTableDao.Properties.Uuid.eq(pact.getUuid()))
                    .limit(1).build().list();
            if (!list.isEmpty()) {
                // local rows not yet synced (subversion 0) are left untouched
                if (list.get(0).getSubversion() != 0) {
                    pactDao.update(pact);
                }
            } else {
                pactDao.insert(pact);
            }
        }
    }

    /**
     * Fills blank guid, times and auth code the same way allAccountsValid does; user ids go
     * through Long.parseLong, so a null or non-numeric userId or opUserID throws
     * NumberFormatException.
     */
    public final RemindCheckAccountTable toAccountTable(RemindCheckAccount account) {
        RemindCheckAccountTable table = new RemindCheckAccountTable();
        String guid = account.getGuid();
        if (StringUtils.isBlank(guid)) {
            guid = UUID.randomUUID().toString();
        }
        table.setUuid(guid);
        table.setRemindTime(account.getRemindTime());
        table.setContractUUID(account.getContractUUID());
        String creationTime = account.getCreatedTime();
        if (StringUtils.isBlank(creationTime)) {
            creationTime = DateUtils.currentTime();
        }
        table.setCreateTime(creationTime);
        String modificationTime = account.getModifyTime();
        if (StringUtils.isBlank(modificationTime)) {
            modificationTime = DateUtils.currentTime();
        }
        table.setLastModifyTime(modificationTime);
        String authCode = account.getAuthCode();
        if (StringUtils.isBlank(authCode)) {
            authCode = AppContext.getInstance().getAuthCode();
        }
        table.setAuthCode(authCode);
        table.setUserID(Long.parseLong(account.getUserId()));
        table.setOpUserID(Long.parseLong(account.getOpUserID()));
        return table;
    }

    /**
     * Copies toAccountTable's fields back the other way; user ids return as decimal strings
     * through String.valueOf.
     */
    public final RemindCheckAccount toAccount(RemindCheckAccountTable table) {
        RemindCheckAccount account = new RemindCheckAccount();
        account.setGuid(table.getUuid());
        account.setRemindTime(table.getRemindTime());
        account.setContractUUID(table.getContractUUID());
        account.setCreatedTime(table.getCreateTime());
        account.setModifyTime(table.getLastModifyTime());
        account.setAuthCode(table.getAuthCode());
        account.setUserId(String.valueOf(table.getUserID()));
        account.setOpUserID(String.valueOf(table.getOpUserID()));
        return account;
    }

    /**
     * Affects only valid rows of one pact, as the two where calls combine with AND. Each gets the
     * invalid flag, a fresh modify time and subversion 0, so loadAll can return it again as a
     * pending change.
     */
    public void invalidatePactAccounts(String pactUuid) {
        QueryBuilder<RemindCheckPactTable> query = pactDao.queryBuilder();
        query.where(RemindCheckPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        query.where(RemindCheckPactTableDao.Properties.PactUUID.eq(pactUuid));
        List<RemindCheckPactTable> list = query.build().list();
        for (RemindCheckPactTable pact : list) {
            pact.setSubversion(0L);
            pact.setLastModifyTime(DateUtils.currentTime());
            pact.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            pactDao.update(pact);
        }
    }

    /**
     * Reads the reminder columns of the current row: uuid, contractUUID and remindTime use
     * getColumnIndexOrThrow and throw IllegalArgumentException when absent, the others use
     * getColumnIndex. The auth code comes from the companyId column.
     */
    public RemindCheckAccount fromCursor(Cursor cursor) {
        RemindCheckAccount bean = new RemindCheckAccount();
        bean.setId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
        bean.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        bean.setContractUUID(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        bean.setRemindTime(cursor.getString(cursor.getColumnIndexOrThrow("remindTime")));
        bean.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        bean.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        bean.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        return bean;
    }
}
