/*
 * Provides a base for table repositories that sync with a server. Subclasses supply their greenDAO
 * DAO, their pending rows, the highest subversion, a way to stamp pending rows and a way to merge
 * received rows. On top of that it offers greenDAO helpers, a builder filtered by validity and
 * deletion of invalid rows, plus raw-SQL helpers that go through the DatabaseManager singleton's
 * database. Those raw helpers build SQL fragments that start with " and ", count rows already
 * marked synced, and write incoming rows by uuid inside one transaction.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.DatabaseManager;
import base.BaseEntity;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.util.StringUtils;
import app.util2.Logger;

abstract public class SyncableDao<T> {

    public Context context;
    /**
     * Obtained when the object is built; every raw-SQL helper here resolves its database through
     * it.
     */
    public DatabaseManager dbHelper = DatabaseManager.getInstance();

    public SyncableDao() {
    }

    public SyncableDao(Context context) {
        this.context = context;
    }

    public abstract AbstractDao getDao();
    public abstract List<T> loadAll();
    public abstract long getLatestSubversion();
    public abstract void setSubversion(int subversion);
    public abstract void upsertAll(List<T> entities);

    /**
     * Returns null unless a subclass overrides it.
     */
    public <E extends BaseEntity> E convert(T o) {
        return null;
    }

    /**
     * Maps each row through convert, so the result keeps the input's size and order.
     */
    public <E extends BaseEntity> List<E> convertAll(List<T> objs) {
        List<E> ret = new ArrayList<E>();
        for (T o : objs) {
            ret.add(this.<E>convert(o));
        }
        return ret;
    }

    public boolean hasFullAccess() {
        User user = AppContext.getInstance().getCurrentUser();
        // The account's admin gets full access before the role is checked.
        if (user.getAdminUserId() == user.getId()) {
            return true;
        }
        // Otherwise only the EMPLOYEE and PURCHASING roles are refused, and every other role is
        // allowed.
        switch(AppContext.getInstance().getUserRole()) {
            case EMPLOYEE:
            case PURCHASING:
                return false;
            default:
                return true;
        }
    }

    public void deleteInvalid() {
        // Deletes every row whose validity property equals the invalid marker; it needs
        // validProperty to return non-null.
        for (Object o : getDao().queryBuilder().where(validProperty().eq(
                CommonEnum.IS_VALID_INVALID.getValue())).list()) {
            getDao().delete(o);
        }
    }

    public int countSynced(String uuid, String tableName) {
        // Counts rows for one uuid that are already synced (syncStatus=1); the table name is
        // concatenated in, while the uuid is bound as a parameter.
        final String sql = new StringBuffer()
                .append("select count(1) from ")
                .append(tableName)
                .append(" where uuid=?")
                .append(" and syncStatus=1")
                .toString()
                ;
        int ret = 0;
        Cursor c = null;
        // Any error is logged and the count stays 0, so callers see a failed query the same as no
        // synced row; the cursor is closed in every case.
        try {
            SQLiteDatabase db = dbHelper.resolveDatabase();
            c = db.rawQuery(sql, new String[] {uuid});
            if (c.getCount() > 0 && c.moveToNext()) {
                ret = c.getInt(0);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return ret;
    }

    public LinkedList appendUserFilter(StringBuffer sql, LinkedList filterParams) {
        // The fragment assumes the caller's SQL already has a WHERE clause and aliases its table
        // as a; the id is added at the same position as the new placeholder.
        if (AppContext.getInstance().isUserLoggedIn()) {
            sql.append(" and a.uid=?");
            // A list is created only when a parameter is actually added; when nobody is logged in,
            // the input is returned unchanged, possibly null.
            if (filterParams == null) {
                filterParams = new LinkedList();
            }
            filterParams.add(AppContext.getInstance().getCurrentUser().getId());
        }
        return filterParams;
    }

    public String[] toStringArray(ArrayList<String> filterParamStrings) {
        // Null or empty input gives null, which SQLiteDatabase.rawQuery accepts as no bound
        // arguments; e.g. ["7", "x"] becomes {"7", "x"}.
        if (filterParamStrings != null && filterParamStrings.size() > 0) {
            String[] ret = new String[filterParamStrings.size()];
            for (int i = 0; i < filterParamStrings.size(); i++) {
                ret[i] = filterParamStrings.get(i);
            }
            return ret;
        }
        return null;
    }

    public String alwaysTrueClause() {
        // A condition that holds for every row, so adding it filters nothing.
        return " 2 > 1 ";
    }

    public QueryBuilder<T> validQueryBuilder() {

        // Returns null when the subclass has no DAO, so callers must check before chaining.
        if (getDao() == null) {
            return null;
        }

        QueryBuilder qb = getDao().queryBuilder();

        // The validity filter is added only when the subclass names a validity property; greenDAO
        // ANDs every further where call, including those callers chain on.
        if (validProperty() != null) {
            qb.where(validProperty().eq(CommonEnum.IS_VALID_VALID.getValue()));
        }
        qb.where(new WhereCondition.StringCondition(alwaysTrueClause()));
        return qb;
    }

    public String notDeletedClause() {
        // Each fragment here begins with " and " so it can follow an existing WHERE condition.
        return " and status<>" + ContractStatus.DELETED.getValue();
    }

    public String activeStatusClause() {
        // Rows with a null status count as active, and only status 0 is excluded.
        return  " and (status is null or status<>0)";
    }

    public String notCashflowClause() {
        // A null receiveWay is kept, and only the cash-flow receive way is excluded.
        return " and (receiveWay is null or receiveWay<>" + ReceiveWays.CASHFLOW.getValue() + ")";
    }

    public Property validProperty() {
        return null;
    };

    /**
     * Replaces each row by uuid inside one transaction: any row with the same uuid is deleted
     * before the insert. An error is logged and rethrown to the caller, and the transaction then
     * ends without being marked successful, so it is rolled back.
     */
    public void replaceRows(String tableName, ContentValues[] rows) throws Exception {
        if (rows == null || rows.length <= 0) return;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.resolveDatabase();
            db.beginTransaction();

            for (int i = 0; i < rows.length; i++) {
                // getAsString gives null when the uuid key is absent, so trim throws and the whole
                // batch rolls back; a blank uuid skips the delete but is still inserted.
                final String uuid = rows[i].getAsString("uuid").trim();
                if (StringUtils.notBlank(uuid)) {
                    db.delete(tableName, " uuid=? ", new String[]{uuid});
                }
                db.insert(tableName, null, rows[i]);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
            throw e;
        } finally {
            // endTransaction runs only while the database is still open.
            if (db != null && db.isOpen()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Merges rows by uuid in one transaction while keeping rows already synced: unsynced rows with
     * that uuid are deleted, and the incoming row is inserted only when no synced row with it
     * remains. Errors are logged and rethrown, and the transaction rolls back.
     */
    public void mergeRows(String tableName, ContentValues[] rows) throws Exception {
        if (rows == null || rows.length <= 0) return;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.resolveDatabase();
            db.beginTransaction();

            for (int i = 0; i < rows.length; i++) {
                final String uuid = rows[i].getAsString("uuid").trim();
                if (StringUtils.notBlank(uuid)) {
                    db.delete(tableName, " uuid=? and syncStatus<>1", new String[]{uuid});
                }
                // Example: a stored row with syncStatus=1 and uuid X survives the delete,
                // countSynced returns 1, and the incoming X is dropped; a stored syncStatus=0 row
                // is deleted, the count is 0, and the incoming row is inserted. A failed count
                // also reads as 0 and leads to an insert.
                if (countSynced(uuid, tableName) == 0) {
                    db.insert(tableName, null, rows[i]);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
            throw e;
        } finally {
            if (db != null && db.isOpen()) {
                db.endTransaction();
            }
        }
    }

    public Cursor rawQuery2(SQLiteDatabase db, String sql, String[] sqlParams) {
        // Pass-through to SQLiteDatabase.rawQuery; the caller owns the returned cursor and must
        // close it.
        return db.rawQuery(sql, sqlParams);
    }

    public Cursor queryWithUserFilter(SQLiteDatabase db, String sql, LinkedList filterParams) {
        if (filterParams != null && filterParams.size() > 0) {
            // A non-empty parameter list always ends in a NullPointerException.
            StringUtils.toTrimmedString(filterParams.get(0));
            throw null;
        }
        // With a null or empty list, the SQL runs with no bound arguments.
        return db.rawQuery(sql, null);
    }
}
