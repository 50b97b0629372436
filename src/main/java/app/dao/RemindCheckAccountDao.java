/*
 * Keeps check-account reminder dates per contract, reached both through raw SQL on the
 * remindCheckAccount table for listing and batch insertion and through greenDAO for lookups, sync
 * and invalidation. Rows at subversion 0 for the current auth code are pending: loadAll returns
 * them, setSubversion stamps them after upload, and upsertAll skips incoming rows whose local copy
 * is pending. invalidateByContract marks rows invalid and pending, and deleteInvalid later removes
 * invalid rows.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.RemindCheckAccountTable;
import com.sylatia.revenue.databaseEntity.RemindCheckAccountTableDao;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import app.database.DatabaseManager;

public class RemindCheckAccountDao extends SyncableDao<RemindCheckAccountTable> {

    /**
     * Fetched from the shared DaoSession at construction and returned to the base class by getDao.
     */
    public RemindCheckAccountTableDao dao;

    public RemindCheckAccountDao(Context context) {
        super(context);
        dao = AppContext.getInstance().getDaoSession().getRemindCheckAccountTableDao();
    }

    /**
     * Reads straight from SQL without a validity filter, so invalidated reminders are included; a
     * blank contract UUID lists all contracts, ordered by _id ascending or descending.
     */
    public List<RemindCheckAccount> listRemindAccounts(String contractUuid, boolean isDescending) {
        List<RemindCheckAccount> checkAccounts = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("remindCheckAccount");
        // The always-true 1=1 lets the optional contract clause be appended starting with and.
        sql.append(" where 1=1");
        String[] selectionArgs = null;
        // @formatter:off
        if (StringUtils.notBlank(contractUuid)) {
            sql.append(" and contractUUID=?");
            // The contract UUID is bound as a selection argument instead of being spliced into the
            // SQL; selectionArgs stays null when there is no placeholder.
            selectionArgs = new String[]{contractUuid};
        }
        sql.append(" order by _id");
        if (isDescending) {
            sql.append(" desc");
        }
        // @formatter:on

        Cursor cursor = null;
        // A failure is logged and the rows read so far are returned, possibly none, and the cursor
        // is closed in finally either way.
        try {

            cursor = rawQuery2(DatabaseManager.getDatabase(), sql.toString(), selectionArgs);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RemindCheckAccount cA = cursorToAccount(cursor);
                    checkAccounts.add(cA);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return checkAccounts;
    }


    public RemindCheckAccountTable getTableByUuid(String checkAccountUuid) {
        if (StringUtils.isBlank(checkAccountUuid)) {
            return null;
        }
        List<RemindCheckAccountTable> tables = dao.queryBuilder().where(RemindCheckAccountTableDao.Properties.Uuid.eq(checkAccountUuid)).limit(1).build().list();
        if (!tables.isEmpty()) {
            return tables.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns a new mutable list on each call.
     */
    public List<RemindCheckAccount> emptyAccountList() {
        return new ArrayList<RemindCheckAccount>();
    }

    /**
     * uuid, contractUUID and remindTime use getColumnIndexOrThrow, while _id, the two times and
     * companyId use getColumnIndex; companyId fills the auth code, and validity and subversion are
     * not read.
     */
    public RemindCheckAccount cursorToAccount(Cursor cursor) {
        RemindCheckAccount checkAccount = new RemindCheckAccount();
        checkAccount.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        checkAccount.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        checkAccount.setContractUUID(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        checkAccount.setRemindTime(cursor.getString(cursor.getColumnIndexOrThrow("remindTime")));
        checkAccount.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        checkAccount.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        checkAccount.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        return checkAccount;
    }

    /**
     * Builds one ContentValues row per entity, filling a blank GUID with a random one, blank times
     * with now and a blank auth code with AppContext's, then passes the whole array to replaceRows
     * in a single call.
     */
    public boolean insertAccounts(List<RemindCheckAccount> cAccounts) {
        boolean r = false;
        try {

            ContentValues[] values = new ContentValues[cAccounts.size()];

            for (int i = 0; i < values.length; i++) {
                RemindCheckAccount account = cAccounts.get(i);
                ContentValues v = new ContentValues();
                String guid = account.getGuid();
                //设置uuid
                if (StringUtils.isBlank(guid)) {
                    guid = UUID.randomUUID().toString();
                }
                v.put("uuid", guid);
                v.put("remindTime", account.getRemindTime());
                v.put("contractUUID", account.getContractUUID());
                String cDate = account.getCreatedTime();
                if (StringUtils.isBlank(cDate)) {
                    cDate = DateUtils.now();
                }
                v.put("createdTime", cDate);
                String mDate = account.getModifyTime();
                if (StringUtils.isBlank(mDate)) {
                    mDate = DateUtils.now();
                }
                v.put("lastModifyTime", mDate);
                String authCode = account.getAuthCode();
                if (StringUtils.isBlank(authCode)) {
                    authCode = AppContext.getInstance().getAuthCode();
                }
                v.put("companyId", authCode);
                // User and operator ids go into uid and lastmodifyuid exactly as given, with no
                // default.
                v.put("uid", account.getUserId());
                v.put("lastmodifyuid", account.getOpUserID());
                values[i] = v;
            }
            //使用批量插入
            replaceRows("remindCheckAccount", values);
            // True only when the batch call returned without throwing; any exception is logged and
            // gives false.
            r = true;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        return r;
    }


    public boolean replaceTables(List<RemindCheckAccountTable> tables, boolean isClosedAccount) {

        boolean dRet = false;

        // The wipe runs before the try, so a failed insert loop leaves the table partly refilled
        // and returns false without logging.
        if (isClosedAccount) {
            dao.deleteAll();
        }

        try {

            for (RemindCheckAccountTable table : tables) {
                dao.insert(table);
            }
            dRet = true;
        } catch (Exception e) {

        }
        return dRet;
    }

    /**
     * Updates when the uuid exists and inserts otherwise, ignoring local subversion unlike
     * upsertAll; a wipe done first is not undone on failure.
     */
    public boolean upsertTables(List<RemindCheckAccountTable> tables, boolean isClosedAccount) {

        boolean dRet = false;

        if (isClosedAccount) {
            dao.deleteAll();
        }

        try {
            for (RemindCheckAccountTable table : tables) {

                if (getTableByUuid(table.getUuid()) != null) {
                    dao.update(table);
                } else {
                    dao.insert(table);
                }
            }

            dRet = true;

        } catch (Exception e) {


        }
        return dRet;
    }

    @Override
    public void deleteInvalid() {
        // Deletes each invalid row by entity, including those still pending at subversion 0.
        List<RemindCheckAccountTable> tables = dao.queryBuilder()
                .where(RemindCheckAccountTableDao.Properties.IsValid.eq(0)).list();
        for (RemindCheckAccountTable table :
                tables) {
            dao.delete(table);
        }
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public Property validProperty() {
        return RemindCheckAccountTableDao.Properties.IsValid;
    }


    @Override
    public List<RemindCheckAccountTable> loadAll() {
        // Both conditions go in one where call: subversion 0 and the current auth code.
        QueryBuilder<RemindCheckAccountTable> qb = dao.queryBuilder();
        qb.where(RemindCheckAccountTableDao.Properties.Subversion.eq(0),
                RemindCheckAccountTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    @Override
    public long getLatestSubversion() {
        // The rows are ordered by subversion descending, so the first row returned has the highest
        // subversion.
        List<RemindCheckAccountTable> tables = dao.queryBuilder()
                .orderDesc(RemindCheckAccountTableDao.Properties.Subversion).limit(1).list();
        if (!tables.isEmpty()){
            return tables.get(0).getSubversion();
        }else {
            return 0;
        }
    }

    @Override
    public void setSubversion(int subversion) {
        // Moves each pending row of the current auth code to the given subversion so loadAll stops
        // returning it, unless 0 is passed.
        List<RemindCheckAccountTable> tables = dao.queryBuilder()
                .where(RemindCheckAccountTableDao.Properties.Subversion.eq(0),
                        RemindCheckAccountTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        for (RemindCheckAccountTable table : tables) {
            table.setSubversion(subversion);
            dao.update(table);
        }
    }

    @Override
    public void upsertAll(List<RemindCheckAccountTable> list) {
        // No auth code check is made here; an empty list needs no guard because the loop simply
        // does nothing.
        for (RemindCheckAccountTable table : list) {
            List<RemindCheckAccountTable> localList = dao
                    .queryBuilder()
                    .where(RemindCheckAccountTableDao.Properties.Uuid.eq(table.getUuid()))
                    .limit(1).build().list();

            if (!localList.isEmpty()) {
                if (localList.get(0).getSubversion() == 0) {
                    // 本地有未同步的更改，忽略

                } else {
                    // A nonzero local subversion means no unsent edits, so the incoming copy
                    // replaces the row.
                    dao.update(table);
                }
            } else {
                dao.insert(table);
            }
        }
    }

    /**
     * Soft-deletes the contract's valid reminders: IsValid becomes the invalid value and
     * subversion 0 queues the change for loadAll, while rows already invalid are left untouched.
     */
    public void invalidateByContract(String contractUUID) {
        QueryBuilder<RemindCheckAccountTable> queryBuilder = dao.queryBuilder();
        queryBuilder.where(RemindCheckAccountTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(RemindCheckAccountTableDao.Properties.ContractUUID.eq(contractUUID));

        List<RemindCheckAccountTable> tables = queryBuilder.build().list();
        for (RemindCheckAccountTable table : tables) {

            table.setSubversion(0L);
            table.setLastModifyTime(DateUtils.now());
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            dao.update(table);
        }
    }
};
