/*
 * Stores user rows in a greenDAO table and finds them by id or uuid. Rows arrive either merged
 * through upsertAll, which replaces by key, or in bulk through replaceAllUsers, which empties the
 * table first. Here the SyncableDao hooks deleteInvalid and setSubversion do nothing,
 * getLatestSubversion gives 0, and loadAll gives null.
 */
package app.dao;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.UserTable;
import com.sylatia.revenue.databaseEntity.UserTableDao;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

import app.util.StringUtils;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserDao extends SyncableDao<UserTable> {
    public UserTableDao userDao;

    public UserDao(Context context) {
        super(context);
        userDao = AppContext.getInstance().getDaoSession().getUserTableDao();
    }

    @Override
    public void deleteInvalid() {

    }

    @Override
    public AbstractDao getDao() {
        return userDao;
    }

    @Override
    public List<UserTable> loadAll() {
        return null;
    }

    @Override
    public long getLatestSubversion() {
        return 0;
    }

    @Override
    public void setSubversion(int subversion) {

    }

    /**
     * Users are keyed by their server id: a row with the same id is replaced, others are added.
     */
    @Override
    public void upsertAll(List<UserTable> entities) {
        for (UserTable user : entities) {
            userDao.insertOrReplace(user);
        }
    }

    public void deleteAllUsers() {
        // Every row is loaded and then deleted one by one.
        List<UserTable> allUsers = userDao.queryBuilder().list();
        for (UserTable user : allUsers) {
            userDao.delete(user);
        }
    }

    public void replaceAllUsers(List<UserTable> users) {
        // deleteAllUsers runs first, and insert, unlike insertOrReplace in upsertAll, does not
        // replace a row with the same key, so the list must not repeat a key.
        deleteAllUsers();
        for (UserTable user : users) {
            userDao.insert(user);
        }
    }

    /**
     * A blank id adds no filter, so the first row of the whole table comes back, or null on an
     * empty table.
     */
    public UserTable findUserById(String id) {
        UserTable u = null;
        QueryBuilder<UserTable> queryBuilder = userDao.queryBuilder();
        if (StringUtils.notBlank(id)) {
            queryBuilder.where(UserTableDao.Properties.Id.eq(id));
        }
        List<UserTable> userTables = queryBuilder.limit(1).build().list();
        if (!userTables.isEmpty()) {
            u = userTables.get(0);
        }
        return u;
    }

    public UserTable findUserByUuid(String uuid) {
        UserTable u = null;
        QueryBuilder<UserTable> queryBuilder = userDao.queryBuilder();
        // As in findUserById, a blank uuid applies no filter and returns the table's first row, if
        // any.
        if (StringUtils.notBlank(uuid)) {
            queryBuilder.where(UserTableDao.Properties.Uuid.eq(uuid));
        }
        List<UserTable> userTables = queryBuilder.limit(1).build().list();
        if (!userTables.isEmpty()) {
            u = userTables.get(0);
        }
        return u;
    }
}
