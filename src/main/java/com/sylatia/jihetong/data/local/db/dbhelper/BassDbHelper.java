/*
 * Provides a base for data-access helpers. It offers a batch insert that replaces rows by uuid
 * inside one transaction, and a filter that restricts queries to the logged-in user. Its rawQuery
 * wrappers turn a parameter list into bind arguments.
 */
package com.sylatia.jihetong.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import app.database.DatabaseManager;

import java.util.LinkedList;

public class BassDbHelper {

    protected static DatabaseManager databaseManager;

    public BassDbHelper() {
    }

    public BassDbHelper(Context context) {
        // The field is static, so each construction with a context replaces the manager seen by
        // every subclass instance.
        databaseManager = DatabaseManager.init(context);
    }

    protected void insertBatch(String tableName, ContentValues initialValues[]) throws Exception
    {
        SQLiteDatabase sqlite = null;
        String uuid;

        // Null or empty input returns before the database is touched.
        if (null == initialValues || initialValues.length <= 0)
        {
            return ;
        }
        try
        {
            sqlite = DatabaseManager.getDatabase();
            sqlite.beginTransaction();
            int len = initialValues.length;
            for (int i = 0; i < len; i++)
            {
                // Each row must carry a non-null uuid; otherwise trim throws and the whole batch
                // rolls back. The trimmed value drives the delete, while the row is inserted as
                // given: ' a1 ' removes rows with uuid 'a1' and then inserts ' a1 '.
                uuid = initialValues[i].getAsString("uuid").trim();
                if(!TextUtils.isEmpty(uuid)){
                    sqlite.delete(tableName, " uuid=? ", new String[]{ uuid });
                }
                sqlite.insert(tableName, null, initialValues[i]);
            }
            sqlite.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            if (null != sqlite
                    && sqlite.isOpen())
            {
                // If setTransactionSuccessful has not run, endTransaction rolls back every delete
                // and insert in the batch.
                sqlite.endTransaction();
            }
        }
    }

    /**
     * 添加本地账号查询条件
     *
     * @param whereBuffer
     */
    protected LinkedList generateLoginSql(StringBuffer whereBuffer, LinkedList params) {
        if (AppContext.getInstance().isUserLoggedIn()) {
            // For this 'and' to fit, the caller's SQL must alias the queried table as a and
            // already have a WHERE clause. Use the returned list, because a new one is made when
            // params is null.
            whereBuffer.append(" and a.uid=?");
            if (params == null) {
                params = new LinkedList();
            }
            params.add(AppContext.getInstance().getLoginUser().getId());
            return params;
        }
        return params;
    }

    protected Cursor rawQuery(SQLiteDatabase sqLiteDatabase, String strSql, LinkedList params) {
        String[] paramArray = null;
        // Values are converted in list order, which must match the order of the ? marks. A null or
        // empty list passes null arguments.
        if (params != null && params.size() > 0) {
            paramArray = new String[params.size()];
            for (int i = 0; i < params.size(); i++) {
                paramArray[i] = StringUtils.toString(params.get(i));
            }
        }
        return sqLiteDatabase.rawQuery(strSql.toString(), paramArray);
    }

    protected Cursor rawQuery(SQLiteDatabase sqLiteDatabase, String strSql, String[] selectArgs) {
        return sqLiteDatabase.rawQuery(strSql.toString(), selectArgs);
    }
}
