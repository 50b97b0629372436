/*
 * Reads and writes contract rows in the "contracts" SQLite table through the shared handle from
 * DatabaseManager.getDatabase(), turning rows into Contract objects. Queries start from a "where
 * 1=1" base so that optional filters can each be appended as " and ..." with bound parameters. Row
 * reading goes through getContract, which also works out the amount still due. When a contract is
 * fully paid, getContract marks it finished and writes that status back through updateStatus while
 * the cursor is still open. Database calls run inside try blocks that print exceptions and fall
 * back to an empty list, zero, null or no write, so callers cannot tell a failure from an empty
 * result.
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
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ContractDbHelper extends BassDbHelper {

    public ContractDbHelper(Context context) {
        super(context);
    }

    /**
     * 获取全部合同
     *
     * @return
     */
    public List<Contract> queryAll() {
        // Returns every row. The plain "select *" has no customerName or overtime column, so
        // getContract is called with false and each customer carries only its guid.
        List<Contract> mDatas = new ArrayList<>();

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("contracts");

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), null);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    Contract model = getContract(returnCursor, false);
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
     * 根据客户id和合同名查找
     *
     * @param customerId
     * @param name
     * @return
     */
    public int findCount(String customerId, String name) {
        int count = 0;

        StringBuffer sql = new StringBuffer();
        sql.append("select count(1) from ");
        sql.append("contracts");
        sql.append(" where 1=1");

        String[] params = null;
        // The filter applies only when both arguments are non-empty. If either is empty, the query
        // counts every contract in the table. The name is trimmed before binding but customerId is
        // not, so " Plan " matches a stored "Plan".
        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(name)) {
            sql.append(" and customerId=? and name=?");
            params = new String[]{customerId, name.trim()};
        }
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
     * Counts other contracts for the same customer with the same name, leaving out the row whose
     * uuid is contractId, for example when a renamed contract is checked against its siblings.
     */
    public int findExistsExceptMe(String contractId, String customerId, String name) {
        int count = 0;

        StringBuffer sql = new StringBuffer();
        sql.append("select count(1) from ");
        sql.append("contracts");
        sql.append(" where 1=1");
        sql.append(" and uuid<>? and customerId=? and name=?");

        // name.trim() runs before the try, so a null name throws NullPointerException to the
        // caller. A null contractId or customerId fails only at binding inside the try, and the
        // method then returns 0.
        String[] params = new String[]{contractId, customerId, name.trim()};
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
     * 获取指定的合同还需收款总和
     *
     * @param month 日期
     * @return
     */
    public double queryToReceivedTotal(String month) {
        double total = 0;

        StringBuffer sql = new StringBuffer();
        // sum() in SQLite skips NULLs, but if every receivedFee were NULL, sum(receivedFee) would
        // be NULL and so would the whole difference. The case expression turns NULL into 0 so that
        // fee minus 0 is returned instead.
        sql.append("select sum(fee)-sum(case when receivedFee is null then 0 else receivedFee end) from contracts");
        sql.append(" where 1=1");
        // The status value is concatenated as a number, not bound, and it leaves finished
        // contracts out of the total.
        sql.append(" and status<>" + ContractStatus.HASFINISHED.getValue());

        String[] params = null;
        if (!TextUtils.isEmpty(month)) {
            // The bound value must be a string that SQLite's date() can parse, such as
            // "2016-05-05". Only its "2016-05" part is compared with dealTime's year and month. A
            // bare "2016-05" is not a valid date() input, so date() yields NULL and nothing
            // matches.
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', dealTime)");
            params = new String[]{month};
        }

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), params);
            // An aggregate query without group by always yields one row, even when no contract
            // matches. In that case the sum is NULL.
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                total = returnCursor.getDouble(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return total;
    }

    /**
     * 获取指定的合同总和
     *
     * @param month 日期
     * @return
     */
    public double queryTotal(String month) {
        double total = 0;

        StringBuffer sql = new StringBuffer();
        // Uses the same filters as queryToReceivedTotal but sums only the full fee.
        sql.append("select sum(fee) from contracts");
        sql.append(" where 1=1");
        sql.append(" and status<>" + ContractStatus.HASFINISHED.getValue());

        String[] params = null;
        if (!TextUtils.isEmpty(month)) {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', dealTime)");
            params = new String[]{month};
        }

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), params);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                total = returnCursor.getDouble(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return total;
    }

    /**
     * 获取本月新增合同总额
     *
     * @param month 日期
     * @return
     */
    public double queryNewAddCurrMonth(String month) {
        double total = 0;
        StringBuffer sql = new StringBuffer();

        // There is no status filter here, so finished contracts count too. An empty month sums
        // every contract.
        sql.append("select sum(fee) from contracts");
        sql.append(" where 1=1");

        String[] params = null;
        if (!TextUtils.isEmpty(month)) {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', dealTime)");
            params = new String[]{month};
        }

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), params);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                total = returnCursor.getDouble(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return total;
    }

    /**
     * 添加合同
     *
     * @param contract
     */
    public void insert(Contract contract) {
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();

            ContentValues contValues = new ContentValues();
            // Every insert gets a new random uuid, and any guid already set on the Contract is not
            // used. The stored row is therefore found again only through the query methods.
            contValues.put("uuid", UUID.randomUUID().toString());
            // Without a customer, customerId is left out and the column takes its table default.
            if (contract.getCustomer() != null) {
                contValues.put("customerId", contract.getCustomer().getGuid());
            }
            contValues.put("name", contract.getName());
            contValues.put("fee", StringUtils.toFloat2String(contract.getFee()));
            // Received money starts at 0. Because getContract's auto-finish check needs a non-zero
            // receivedFee, a new contract is never marked finished on its first read.
            contValues.put("receivedFee", 0);
            contValues.put("dealTime", contract.getDealTime());
            contValues.put("status", contract.getStatus());

            // companyId comes from the app's auth code. uid is the logged-in user's id, or "0"
            // when nobody is logged in, and getContract reads it back through StringUtils.toInt.
            contValues.put("companyId", AppContext.getInstance().getAuthCode());
            contValues.put("createdTime", DateUtils.now());
            contValues.put("lastModifyTime", DateUtils.now());
            contValues.put("isdeleted", 0);
            contValues.put("uid", AppContext.getInstance().isUserLoggedIn() ?
                    "" + AppContext.getInstance().getLoginUser().getId() : "0");

            // SQLiteDatabase.insert returns -1 instead of throwing on most failures. That result
            // is not returned, so callers get no signal.
            sqlite.insert("contracts", null, contValues);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
        }
    }

    /**
     * 更新合同
     *
     * @param contract
     */
    public void update(Contract contract) {
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            String sql = "update contracts set name=?,customerId=?,dealTime=?,fee=?,status=?,lastModifyTime=? where uuid=?";
            // The order of the values must match the placeholders, with the uuid last. A null
            // customer throws at getGuid(), and the exception is caught, so nothing is updated.
            // receivedFee, companyId and createdTime are left as stored. fee is written with
            // String.valueOf here, whereas insert uses StringUtils.toFloat2String.
            String[] params = new String[]{contract.getName(), contract.getCustomer().getGuid(), contract.getDealTime(), String.valueOf(contract.getFee()), String.valueOf(contract.getStatus()), DateUtils.now(), contract.getGuid()};
            sqlite.execSQL(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * 更新合同状态
     *
     * @param contract
     */
    public void updateStatus(Contract contract) {
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            // Writes only the status column. getContract calls this while it is still reading a
            // row to persist an automatic switch to finished.
            String sql = "update contracts set status=? where uuid=?";
            String[] params = new String[]{String.valueOf(contract.getStatus()), contract.getGuid()};
            sqlite.execSQL(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * 删除全部合同
     */
    public void reset() {
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            // Removes every row of the table, with no condition.
            String sql = "delete from contracts";
            sqlite.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * 删除合同
     */
    public void delete(String id) {
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            // An id that matches no uuid deletes nothing and raises no error.
            String sql = "delete from contracts where uuid=?";
            sqlite.execSQL(sql, new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * 查询合同
     *
     * @param page
     * @param contract
     * @return
     */
    public List<Contract> query(int page, Contract contract) {
        List<Contract> mDatas = new ArrayList<>();

        StringBuffer sql = new StringBuffer();
        sql.append("select a.*, b.");
        sql.append("name");
        sql.append(" as customerName");
        // The subquery picks the receiveTime of one receivers row linked through contracId. It
        // takes the row ordered first by date(createdTime) descending, and gives NULL when the
        // contract has no receivers.
        sql.append(",(select receiveTime from receivers c");
        sql.append(" where c.contracId=a.uuid order by date(createdTime) desc limit 1) as overtime");
        sql.append(" from ");
        sql.append("contracts");
        // A left join keeps contracts whose customerId matches no customer. For those rows
        // customerName is NULL.
        sql.append(" as a left join ");
        sql.append("customers");
        sql.append(" as b on a.");
        sql.append("customerId");
        sql.append("=b.");
        sql.append("uuid");

        String[] params = null;
        List<String> paramList = new ArrayList<>();
        sql.append(" where 1=1 ");

        // Status acts as a filter code: -1 means every status except finished, 0 means no status
        // filter, and any other value must match exactly. Each value is appended as a literal
        // number.
        if (contract.getStatus() == -1) {
            sql.append(" and a.");
            sql.append("status");
            sql.append(" <> ");
            sql.append(ContractStatus.HASFINISHED.getValue());
        } else if (contract.getStatus() != 0) {
            sql.append(" and a.");
            sql.append("status");
            sql.append(" = ");
            sql.append(contract.getStatus());
        }

        // The search is case-insensitive and matches either the contract name or the customer
        // name. For example, "ab" is bound twice as "%AB%".
        if (!TextUtils.isEmpty(contract.getName())) {
            sql.append(" and (upper(a.name) like ? or upper(b.name) like ? )");
            paramList.add("%" + contract.getName().toUpperCase() + "%");
            paramList.add("%" + contract.getName().toUpperCase() + "%");
        }
        if (!TextUtils.isEmpty(contract.getDealTime())) {
            // dealTime is compared by year and month only, so any day within the given month
            // matches.
            sql.append(" and strftime('%Y-%m', a.dealTime)=strftime('%Y-%m', datetime(?))");
            paramList.add(contract.getDealTime());
        }
        if (contract.getCustomer() != null && !TextUtils.isEmpty(contract.getCustomer().getGuid())) {
            sql.append(" and a.customerId=?");
            paramList.add(contract.getCustomer().getGuid());
        }
        // Rows are sorted by date(dealTime), newest first, with no limit, so every matching row is
        // returned.
        sql.append(" order by date(a.dealTime) desc");
        // The parameters were added in the same order as their placeholders: name twice, then
        // dealTime, then customerId. With no filters, params stays null, which matches a query
        // that has no placeholders.
        if (!paramList.isEmpty()) {
            params = paramList.toArray(new String[0]);
        }

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), params);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    Contract model = getContract(returnCursor, true);
                    // overtime is read here rather than in getContract, because only this query
                    // and findSingle select that column.
                    model.setOverTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("overtime")));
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
     * 查询合同
     *
     * @param dateStr 日期2016-05-05
     * @return
     */
    public List<Contract> queryByDate(String dateStr) {
        List<Contract> mDatas = new ArrayList<>();

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("contracts");

        String[] params = null;
        sql.append(" where 1=1 ");

        // The match is on the full year-month-day. A null dateStr makes parameter binding throw
        // inside the try, and the method returns an empty list.
        sql.append(" and strftime('%Y-%m-%d', dealTime)=strftime('%Y-%m-%d', datetime(?))");
        params = new String[]{dateStr};

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), params);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    Contract model = getContract(returnCursor, false);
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
     * 查询可选择的合同
     *
     * @param page
     * @param mSearchInfo
     * @return
     */
    public List<Contract> queryToSelect(int page, String mSearchInfo) {
        List<Contract> mDatas = new ArrayList<>();

        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append("uuid");
        sql.append(", ");
        sql.append("name");
        sql.append(", ");
        sql.append("dealTime");
        sql.append(" from ");
        sql.append("contracts");

        String[] params = null;
        sql.append(" where 1=1 ");
        sql.append(" and ");
        // Only contracts that are not finished can be selected. The search below looks at the
        // contract name only.
        sql.append("status" + "<>" + ContractStatus.HASFINISHED.getValue());

        if (!TextUtils.isEmpty(mSearchInfo)) {
            sql.append(" and upper(name) like ?");
            params = new String[]{"%" + mSearchInfo.toUpperCase() + "%"};
        }

        sql.append(" order by date(dealTime) desc");
        // _id breaks ties between contracts that fall on the same deal date, so the page order
        // stays stable.
        sql.append(" ,_id desc");

        // Each page holds 10000 rows. Page 1 gives offset 0 and page 2 gives offset 10000, so page
        // numbers start at 1.
        sql.append(" limit " + 10000 + " offset " + (page - 1) * 10000);

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), params);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    // Only uuid, name and dealTime are selected, so every other field keeps the
                    // Contract default. getContract cannot be used here because it requires all
                    // the columns.
                    Contract model = new Contract();
                    model.setGuid(returnCursor.getString(returnCursor.getColumnIndexOrThrow("uuid")));
                    model.setName(returnCursor.getString(returnCursor.getColumnIndexOrThrow("name")));
                    model.setDealTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("dealTime")));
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
     * 查询单条合同
     *
     * @param id
     * @return
     */
    public Contract findSingle(String id) {
        Contract model = null;

        StringBuffer sql = new StringBuffer();
        sql.append("select a.*");
        // This placeholder comes first in the SQL text, so it takes the first element of params.
        sql.append(",(select receiveTime from receivers c where c.contracId=a.uuid and c.contracId=? order by date(createdTime) desc limit 1) as overtime");
        sql.append(",b.");
        sql.append("name");
        sql.append(" as customerName from ");
        sql.append("contracts");
        sql.append(" as a left join ");
        sql.append("customers");
        sql.append(" as b on a.");
        sql.append("customerId");
        sql.append("=b.");
        sql.append("uuid");
        sql.append(" where 1=1 ");
        sql.append(" and a.");
        sql.append("uuid");
        sql.append("=?");

        // Both elements are the same id. The first is bound to the subquery and the second to
        // "a.uuid=?". Removing either placeholder would shift the binding. With no match, the
        // method returns null.
        String[] params = new String[]{id, id};
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), params);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();

                model = getContract(returnCursor, true);
                model.setOverTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("overtime")));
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
     * 查询最后一条合同
     *
     * @return
     */
    public Contract findLatest() {
        Contract entity = null;

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("contracts");
        // Returns the row with the largest _id and no customerName, or null when the table is
        // empty.
        sql.append(" order by _id desc");
        sql.append(" limit 1 ");

        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), null);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                entity = getContract(returnCursor, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return entity;
    }

    /**
     * 从Cursor中获取合同对象
     *
     * @param returnCursor
     * @return
     */
    private Contract getContract(Cursor returnCursor, boolean hasCustomer) {
        // Each column name must be present in the cursor, or getColumnIndexOrThrow throws
        // IllegalArgumentException and the caller's catch ends the read. Pass hasCustomer as true
        // only when the query selects customerName.
        Contract model = new Contract();
        model.setGuid(returnCursor.getString(returnCursor.getColumnIndexOrThrow("uuid")));

        Customer customer = new Customer();
        // A Customer is always attached, even when customerId is NULL. It then has only a null
        // guid.
        customer.setGuid(returnCursor.getString(returnCursor.getColumnIndexOrThrow("customerId")));
        model.setName(returnCursor.getString(returnCursor.getColumnIndexOrThrow("name")));
        model.setFee(returnCursor.getDouble(returnCursor.getColumnIndexOrThrow("fee")));
        model.setReceivedFee(returnCursor.getDouble(returnCursor.getColumnIndexOrThrow("receivedFee")));
        model.setDealTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("dealTime")));
        model.setStatus(returnCursor.getInt(returnCursor.getColumnIndexOrThrow("status")));

        // The amount still due is computed as (fee*100 - received*100)/100. For example, fee
        // 1000.5 and received 200.25 give (100050 - 20025)/100 = 800.25.
        double feeInt = model.getFee() * 100;
        double receivedFee = model.getReceivedFee() * 100;
        double toreceivedFee = (feeInt - receivedFee) / 100;
        model.setToReceivedFee(toreceivedFee);

        // A contract is finished automatically only when both amounts are non-zero and received
        // covers fee. For example, fee 500 and received 500 sets finished and writes it through
        // updateStatus, but only if the row was not already finished. A fee of 0 never triggers
        // this.
        if (model.getFee() != 0 && model.getReceivedFee() != 0) {
            if (feeInt <= receivedFee) {
                if (model.getStatus() != ContractStatus.HASFINISHED.getValue()) {
                    model.setStatus(ContractStatus.HASFINISHED.getValue());
                    updateStatus(model);
                }
            }
        }

        model.setCreatedTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("createdTime")));
        model.setModifyTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("lastModifyTime")));
        // customerName exists only in the joined queries. Reading it without the column would
        // throw.
        if (hasCustomer) {
            customer.setName(returnCursor.getString(returnCursor.getColumnIndexOrThrow("customerName")));
        }
        model.setAuthCode(returnCursor.getString(returnCursor.getColumnIndexOrThrow("companyId")));

        model.setId(StringUtils.toInt(returnCursor.getString(returnCursor.getColumnIndexOrThrow("uid"))));
        model.setCustomer(customer);
        return model;
    }

}
