/*
 * Reads and writes customer rows in the local SQLite "customers" table through the database that
 * DatabaseManager.getDatabase returns, and also counts the matching rows in "contracts". Each read
 * builds its SQL in a StringBuffer, runs rawQuery, and turns each row into a Customer through
 * getCustomer. Each method catches its own exceptions and prints the stack trace, so a failed read
 * gives an empty list, a zero count or null, and a failed write changes nothing without the caller
 * knowing. The insert method sets its own uuid, timestamps, company and user fields, while update
 * changes only the name.
 */
package com.sylatia.jihetong.data.local.db.dbhelper.local;

import app.database.DatabaseManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.jihetong.data.local.db.dbhelper.BassDbHelper;
import com.sylatia.revenue.entity.Customer;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state of its own; each call fetches the database again from DatabaseManager.
 */
public class CustomerDbHelper extends BassDbHelper {

    public CustomerDbHelper(Context context) {
        super(context);
    }

    /**
     * Returns every row in the table, including rows whose isdeleted flag is set, because no
     * filter is applied. An empty table gives an empty list.
     */
    public List<Customer> queryAll() {
        List<Customer> mDatas = new ArrayList<Customer>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("customers");

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();

            returnCursor = sqlite.rawQuery(sql.toString(), null);

            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {

                    Customer model = getCustomer(returnCursor);

                    mDatas.add(model);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }

        }
        return mDatas;
    }

    /**
     * Only the name is taken from the argument; any guid already on the Customer is ignored, and a
     * new random UUID becomes the row's key.
     */
    public void insert(Customer customer) {
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            ContentValues contValues = new ContentValues();
            contValues.put("uuid", UUID.randomUUID().toString());
            contValues.put("name", customer.getName());
            contValues.put("addTime", DateUtils.now());
            contValues.put("companyId", AppContext.getInstance().getAuthCode());
            contValues.put("createdTime", DateUtils.now());
            contValues.put("lastModifyTime", DateUtils.now());
            contValues.put("isdeleted", 0);
            // Stores the logged-in user's id as text, or "0" when no user is logged in;
            // getCustomer later parses this column back into the Customer's int id.
            contValues.put("uid", AppContext.getInstance().isUserLoggedIn()? "" + AppContext.getInstance().getLoginUser().getId() : "0");
            sqlite.insert("customers", null, contValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
        }
    }

    /**
     * Removes every customer row with no condition; rows in contracts that point at these
     * customers are left in place.
     */
    public void reset() {
        String sql = "";
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            sql = "delete from customers";
            sqlite.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * This is a hard delete by uuid and does not set isdeleted; it does not check
     * findCustomerUsed, so a customer that contracts still refer to is removed as well.
     */
    public void delete(String id) {
        String sql = "";
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            sql = "delete from customers where uuid=?";
            sqlite.execSQL(sql, new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Matches on getGuid, which getCustomer fills from the uuid column; lastModifyTime is left as
     * it was.
     */
    public void update(Customer customer) {
        String sql = "";
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            sql = "update customers  set name=? where uuid=?";
            sqlite.execSQL(sql, new String[]{customer.getName(), customer.getGuid()});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * The page number starts at 1 and each page holds 10000 rows. A null customer or an empty name
     * leaves params null, and the query then runs with no name filter.
     */
    public List<Customer> query(int page, Customer customer) {
        List<Customer> mDatas = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("customers");
        sql.append(" where 1=1 ");

        String[] params = null;
        if (customer != null && !TextUtils.isEmpty(customer.getName())) {
            // Upper-casing both sides makes the match case-insensitive, so a search for "ab"
            // becomes "%AB%" and matches "Cabin". Any % or _ in the typed name acts as a LIKE
            // wildcard.
            sql.append(" and upper(name) like ?");
            params = new String[]{"%" + customer.getName().toUpperCase() + "%"};
        }

        // The largest _id comes first.
        sql.append(" order by _id desc");
        // The offset is (page - 1) * 10000: page 1 gives offset 0 and page 3 gives offset 20000. A
        // page value of 0 or less gives a negative offset.
        sql.append(" limit 10000 offset " + (page - 1) * 10000);

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();

            returnCursor = sqlite.rawQuery(sql.toString(), params);

            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {

                    Customer model = getCustomer(returnCursor);

                    mDatas.add(model);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }

        }
        return mDatas;
    }

    /**
     * Counts rows whose name equals the trimmed name exactly. When id is given, the row with that
     * uuid is skipped, so a customer being edited does not count itself. Editing uuid X named "A"
     * returns the number of other rows named "A".
     */
    public int findCount(String name, String id) {
        int count = 0;
        StringBuffer sql = new StringBuffer();
        sql.append("select count(1) from ");
        sql.append("customers");
        sql.append(" where 1=1 ");

        sql.append(" and name=?");

        if (!TextUtils.isEmpty(id)) {
            sql.append(" and uuid<>?");
        }

        // Builds the parameters to match the placeholders in order. A null name throws here,
        // before the try block, and the exception reaches the caller.
        String[] params = TextUtils.isEmpty(id) ? new String[]{name.trim()} : new String[]{name.trim(), id};

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();

            returnCursor = sqlite.rawQuery(sql.toString(), params);

            // A count query returns a single row, so the first column of that row holds the
            // result; 0 is returned if the query fails.
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                count = returnCursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return count;
    }

    /**
     * Counts contracts rows whose customerId equals id; a failed query returns 0, the same as a
     * customer with no contracts.
     */
    public int findCustomerUsed(String id) {
        int count = 0;
        StringBuffer sql = new StringBuffer();
        sql.append("select count(1) from ");
        sql.append("contracts");
        sql.append(" where 1=1 ");

        sql.append(" and customerId=?");

        String[] params = new String[]{id};

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();

            returnCursor = sqlite.rawQuery(sql.toString(), params);

            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                count = returnCursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return count;
    }

    /**
     * Returns null when no row has this uuid or when the query fails; only the first matching row
     * is mapped.
     */
    public Customer findSingle(String id) {
        Customer model = null;
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("customers");
        sql.append(" where 1=1 ");

        sql.append(" and uuid=?");

        String[] params = new String[]{id};

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();

            returnCursor = sqlite.rawQuery(sql.toString(), params);

            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();

                model = getCustomer(returnCursor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return model;
    }

    /**
     * Picks the row with the largest _id and returns null on an empty table.
     */
    public Customer findLatest() {
        Customer model = null;
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("customers");
        sql.append(" where 1=1 ");

        sql.append(" order by _id desc");
        sql.append(" limit 1 ");

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();

            returnCursor = sqlite.rawQuery(sql.toString(), null);

            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();

                model = getCustomer(returnCursor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }

        return model;
    }

    /**
     * Looks up columns by name, so getColumnIndexOrThrow throws if a column is missing. In a list
     * query, that throw ends the loop and leaves only the rows already added. The createdTime and
     * isdeleted columns are not copied, and companyId is stored as the auth code, the same value
     * that insert writes.
     */
    private Customer getCustomer(Cursor returnCursor) {
        Customer model = new Customer();
        model.setGuid(returnCursor.getString(returnCursor.getColumnIndexOrThrow("uuid")));
        model.setName(returnCursor.getString(returnCursor.getColumnIndexOrThrow("name")));
        model.setAddTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("addTime")));
        model.setModifyTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("lastModifyTime")));
        model.setAuthCode(returnCursor.getString(returnCursor.getColumnIndexOrThrow("companyId")));
        model.setId(StringUtils.toInt(returnCursor.getString(returnCursor.getColumnIndexOrThrow("uid"))));
        return model;
    }
}
