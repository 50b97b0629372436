/*
 * Reads and writes payment receipts (the receivers table) in SQLite and keeps each contract's
 * receivedFee and status in step with them. Writes that touch a receipt run inside one transaction
 * that also rewrites the owning contract row, so the receipt and the contract total change
 * together or not at all. Reads either map whole receiver rows through getReceivers or return
 * aggregates such as monthly sums, per-day counts and the newest modification time across
 * receivers, contracts and customers. Every method fetches the shared database from
 * DatabaseManager for each call and closes its own cursor.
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
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.RecordEntity;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SQLite access to the receivers table, on the app's open database (DatabaseManager.getDatabase).
 * Errors are printed and swallowed, so callers get an empty list, 0, "" or an unchanged table instead of an exception.
 */
public class ReceiverDbHelper extends BassDbHelper {

    /**
     * The context is only handed to BassDbHelper; each query fetches the database from
     * DatabaseManager instead.
     */
    public ReceiverDbHelper(Context ctx) {
        super(ctx);
    }

    /***
     * 查询全部收款记录
     * @return
     */
    public List<Receiver> queryAll() {
        // Every row is returned unfiltered and in no set order, since the SQL has no where or
        // order by clause.
        List<Receiver> mDatas = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("receivers");
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), null);
            // The getCount check only skips the loop; on zero rows the empty list is returned.
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    Receiver model = getReceivers(returnCursor);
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
     * Sums fee over all receipts, or over those whose receiveTime falls in the same year and month
     * as the argument when one is given; empty or null month means the total of every receipt.
     */
    public double queryCurrMonthReceived(String month) {
        double money = 0;
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(fee) from ").append("receivers");
        sql.append(" where 1=1 ");
        //加载指定月
        String[] whereArr = null;
        if (!TextUtils.isEmpty(month)) {
            // The argument must be something SQLite's date() can parse, such as a YYYY-MM-DD
            // string; only its year and month are compared, so any day within the month selects
            // the same rows.
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', receiveTime)");
            whereArr = new String[]{month};
        }
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            // An aggregate query always yields exactly one row, so this branch runs even when no
            // receipt matches and the sum itself is NULL.
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                money = returnCursor.getDouble(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return money;
    }

    /**
     * Builds the same SQL and arguments as queryCurrMonthReceived, so for the same month both
     * return the same sum.
     */
    public double queryHistoryReceived(String month) {
        double money = 0;
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(fee) from ").append("receivers");
        sql.append(" where 1=1 ");
        //加载指定月
        String[] whereArr = null;
        if (!TextUtils.isEmpty(month)) {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', receiveTime)");
            whereArr = new String[]{month};
        }
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                money = returnCursor.getDouble(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return money;
    }
    /**
     * 新增一条记录
     *
     * @param receiver
     */
    public void insert(Receiver receiver) {
        //必须有合同
        if (receiver.getContract() != null) {
            // Nothing is written at all when the receipt has no contract, because every receipt
            // row must carry a contract id.
            SQLiteDatabase sqlite = null;
            try {
                // The receipt insert and the contract update share one transaction; an exception
                // anywhere before setTransactionSuccessful leaves both tables as they were.
                sqlite = DatabaseManager.getDatabase();
                sqlite.beginTransaction();    // 手动设置开始事务
                ContentValues contValues = new ContentValues();
                // A fresh random UUID is the receipt's key, so any guid already set on the passed
                // Receiver is ignored here.
                contValues.put("uuid", UUID.randomUUID().toString());
                contValues.put("contracId", receiver.getContract().getGuid());
                // The fee is stored as the text produced by StringUtils.toFloat2String, while
                // update binds String.valueOf of the fee instead.
                contValues.put("fee", StringUtils.toFloat2String(Double.valueOf(receiver.getFee())));
                // Currency is always written as 1 on insert, whatever the Receiver holds.
                contValues.put("currency", 1);
                contValues.put("receiveTime", receiver.getReceiveTime());
                contValues.put("receiveWay", receiver.getReceiveWay().getValue());
                contValues.put("receiveNumber", receiver.getReceiveNumber());
                contValues.put("companyId", AppContext.getInstance().getAuthCode());
                contValues.put("createdTime", DateUtils.now());
                contValues.put("lastModifyTime", DateUtils.now());
                contValues.put("remark", receiver.getRemark());
                contValues.put("isdeleted", 0);
                // uid records the logged-in user's id as text, or "0" when no user is logged in;
                // getReceivers later turns it back into an int.
                contValues.put("uid", AppContext.getInstance().isUserLoggedIn() ? AppContext.getInstance().getLoginUser().getId() + "" : "0");
                sqlite.insert("receivers", null, contValues);
                //--------更新合同状态
                int status = ContractStatus.HASCHECKEDIN.getValue();
                if (receiver.getContract() != null) {
                    status = receiver.getContract().getStatus();
                }
                // receivedFee is recomputed from scratch as the sum of all receipts for the
                // contract, and the new row is already inserted, so it is counted: with earlier
                // receipts of 100 and 50, adding 30 sets receivedFee to 180.
                String sql = "update contracts set status=" + status + ", receivedFee=(select sum(fee) from receivers where contracId=?),"
                        + "lastModifyTime=? where uuid=?";
                sqlite.execSQL(sql, new String[]{receiver.getContract().getGuid(), DateUtils.now(), receiver.getContract().getGuid()});
                sqlite.setTransactionSuccessful();    // 设置事务处理成功，不设置会自动回滚不提交
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // endTransaction runs only when the database is still open.
                if (sqlite != null && sqlite.isOpen()) {
                    sqlite.endTransaction(); // 处理完成
                }
            }
        }
    }

    /**
     * 更新一条记录
     *
     * @param receiver
     */
    public void update(Receiver receiver) {
        // Rewrites an existing receipt matched by its guid and then recomputes the owning
        // contract's total in the same transaction; the contract id column itself is never
        // changed.
        SQLiteDatabase sqlite = null;
        try {
            sqlite = DatabaseManager.getDatabase();
            sqlite.beginTransaction();    // 手动设置开始事务
            // Only fee, time, way, number and remark are editable; uuid, contracId, currency,
            // companyId, createdTime and uid keep their stored values.
            String sql = "update receivers set fee=?,receiveTime=?,"
                    + "receiveWay=?,receiveNumber=?,remark=?,lastModifyTime=? where uuid=?";
            // Bind order must follow the placeholders exactly: the five edited fields, then the
            // new lastModifyTime, then the receipt guid for the where clause.
            String[] bindArgs = {
                    String.valueOf(receiver.getFee()), receiver.getReceiveTime()
                    , String.valueOf(receiver.getReceiveWay().getValue()), receiver.getReceiveNumber(), receiver.getRemark(), DateUtils.now(), receiver.getGuid()
            };
            sqlite.execSQL(sql, bindArgs);
            //--------更新合同状态
            int status = ContractStatus.HASCHECKEDIN.getValue();
            if (receiver.getContract() != null) {
                status = receiver.getContract().getStatus();
            }
            // The sum runs after the receipt's fee was rewritten above, so receivedFee reflects
            // the new amount: changing a 50 receipt to 80 raises a 150 total to 180.
            String sql02 = "update contracts set status=" + status + ", receivedFee=(select sum(fee) from receivers where contracId=?),"
                    + "lastModifyTime=? where uuid=?";
            sqlite.execSQL(sql02, new String[]{receiver.getContract().getGuid(), DateUtils.now(), receiver.getContract().getGuid()});
            sqlite.setTransactionSuccessful();    // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqlite != null && sqlite.isOpen()) {
                sqlite.endTransaction(); // 处理完成
            }
        }
    }

    /**
     * 删除一条记录
     *
     * @param id
     */
    public void delete(String id, String contractId) {
        // Removes one receipt by its uuid and recomputes the given contract's total; contractId
        // must be the contract the receipt belonged to, because it is not looked up from the
        // deleted row.
        SQLiteDatabase sqlite = null;
        try {
            sqlite = DatabaseManager.getDatabase();
            sqlite.beginTransaction();    // 手动设置开始事务
            String sql = "delete from receivers where uuid=?";
            sqlite.execSQL(sql, new String[]{id});
            //--------更新合同状态
            String sql03 = "update contracts set status=" + ContractStatus.HASCHECKEDIN.getValue() + ","
                    + "receivedFee=(select sum(fee) from receivers where contracId=?),"
                    + "lastModifyTime=? where uuid=?";
            // The sum runs after the delete, so the removed fee drops out; if no receipts remain,
            // sum returns NULL and receivedFee becomes NULL rather than 0.
            sqlite.execSQL(sql03, new String[]{contractId, DateUtils.now(), contractId});
            sqlite.setTransactionSuccessful();    // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqlite != null && sqlite.isOpen()) {
                sqlite.endTransaction(); // 处理完成
            }
        }
    }

    /**
     * 分页查询收款记录列表
     *
     * @return
     * @desc 每页10条
     */
    public List<Receiver> query(int page, Receiver receiver) {
        // Returns one page of at most ten receipts joined to their contract and customer names,
        // optionally narrowed by month and by a case-insensitive search on either name.
        List<Receiver> mDatas = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*,b.name as contractName,b.status,c.name as customerName")
                .append(" from ").append("receivers").append(" a, ")
                .append("contracts").append(" b,")
                .append("customers").append(" c");
        //where
        sql.append(" where 1=1 ");
        // These join conditions drop any receipt whose contract, or whose contract's customer, is
        // missing from its table.
        sql.append(" and a.contracId=b.uuid");
        sql.append(" and b.customerId=c.uuid");
        // Arguments are collected in the order their placeholders are appended: the month first,
        // then the same search pattern twice.
        List<String> args = new ArrayList<>();
        //加载指定月
        if (!TextUtils.isEmpty(receiver.getReceiveTime())) {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', a.receiveTime)");
            args.add(receiver.getReceiveTime());
        }
        //加载搜索内容
        String[] whereArr = null;
        if (!TextUtils.isEmpty(receiver.getSearchInfo())) {
            sql.append(" and (upper(b.").append("name").append(")").append(" like ?").append(" or ")
                    .append("upper(c.").append("name").append(") like ?").append(")");
            // Both sides are upper-cased and the pattern is wrapped in %, so searching "ab"
            // matches any contract or customer name containing "AB" in any case.
            args.add("%" + receiver.getSearchInfo().toUpperCase() + "%");
            args.add("%" + receiver.getSearchInfo().toUpperCase() + "%");
        }
        // With no filters the argument array stays null, which rawQuery accepts when the SQL has
        // no placeholders.
        if (!args.isEmpty()) {
            whereArr = args.toArray(new String[0]);
        }
        sql.append(" order by date(a.receiveTime) desc");
        // _id breaks ties between receipts on the same day, newest row first, so paging stays
        // stable.
        sql.append(" ,_id desc");
        // Pages are numbered from 1: page 1 gives offset 0, page 3 gives offset 20 and rows 21 to
        // 30.
        sql.append(" limit 10 offset " + ((page - 1) * 10));
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    Receiver model = getReceivers(returnCursor);
                    Customer customer = new Customer();
                    customer.setName(returnCursor.getString(returnCursor.getColumnIndexOrThrow("customerName")));
                    // The contract built by getReceivers holds only its guid; name, status and
                    // customer are filled in from the joined columns here.
                    Contract contract = model.getContract();
                    contract.setName(returnCursor.getString(returnCursor.getColumnIndexOrThrow("contractName")));
                    contract.setStatus(returnCursor.getInt(returnCursor.getColumnIndexOrThrow("status")));
                    contract.setCustomer(customer);
                    model.setContract(contract);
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
     * Returns a two-element array for one contract: index 0 is the contract's own fee and index 1
     * the sum of its receipts; both stay 0 when no contract row matches.
     */
    public double[] getReceived(String contractId) {
        double[] moneyArr = new double[2];
        StringBuffer sql = new StringBuffer();
        // The subquery sums receipts for the same contract id, so the id is bound twice, once for
        // the subquery and once for the outer uuid filter.
        sql.append("select fee,(select sum(fee) from receivers where contracId=?) as received from ")
                .append("contracts");
        //where
        sql.append(" where 1=1 ");
        //按合同筛选
        sql.append(" and uuid=?");
        String[] whereArr = null;
        if (!TextUtils.isEmpty(contractId)) {
            whereArr = new String[]{contractId, contractId};
        }
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                // Reading column positions 0 and 1 relies on the select listing fee before
                // received.
                moneyArr[0] = returnCursor.getDouble(0);
                moneyArr[1] = returnCursor.getDouble(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return moneyArr;
    }

    /**
     * 查询合同的收款记录列表
     *
     * @return
     */
    public List<Receiver> query(String contractId) {
        // Lists the receipts of one contract, newest receipt date first, or every receipt when
        // contractId is empty.
        List<Receiver> mDatas = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("receivers");
        //where
        sql.append(" where 1=1 ");
        //按合同筛选
        String[] whereArr = null;
        if (!TextUtils.isEmpty(contractId)) {
            sql.append(" and contracId= ?");
            whereArr = new String[]{contractId};
        }
        //排序
        sql.append(" order by date(receiveTime) desc");
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    Receiver model = getReceivers(returnCursor);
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
     * Returns the uuid of the most recent receipt for the contract, by receipt date and then by
     * _id, or "" when the contract has none.
     */
    public String findLast(String contractId) {
        String id = "";
        StringBuffer sql = new StringBuffer();
        sql.append("select ").append("uuid").append(" from ").append("receivers");
        //where
        sql.append(" where 1=1 ");
        sql.append(" and contracId=?");
        //排序
        sql.append(" order by date(receiveTime) desc");
        sql.append(",_id desc");
        sql.append(" limit 1 ");
        String[] whereArr = new String[]{contractId};
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                id = returnCursor.getString(returnCursor.getColumnIndexOrThrow("uuid"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return id;
    }

    /**
     * Returns the newest lastModifyTime found in receivers, contracts or customers, or "" when all
     * three tables are empty.
     */
    public String findLatest() {
        String modifyedTime = "";
        StringBuffer sql = new StringBuffer();
        sql.append("select * from(");
        sql.append("select lastModifyTime from ").append("receivers");
        // union also removes duplicate timestamps, which does not change which value sorts first.
        sql.append(" union ");
        sql.append("select lastModifyTime from ").append("contracts");
        sql.append(" union ");
        sql.append("select lastModifyTime from ").append("customers");
        // Sorting on datetime(...) compares the values as times instead of as plain text.
        sql.append(") newtb order by datetime(lastModifyTime) desc");
        sql.append(" limit 1 ");
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), null);
            if (returnCursor.getCount() > 0) {
                returnCursor.moveToFirst();
                modifyedTime = returnCursor.getString(returnCursor.getColumnIndexOrThrow("lastModifyTime"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return modifyedTime;
    }

    /**
     * 统计每天记录
     *
     * @param month
     * @return
     */
    public List<RecordEntity> queryRecordList(String month) {
        // Counts contracts by dealTime and receipts by receiveTime within the month of the
        // argument, tagging contract rows with type 1 and receipt rows with type 2.
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT mtime, mcount, type from ");
        sql.append(" (select dealTime as mtime, count(1) as mcount,1 as type ").append(" from ").append("contracts");
        sql.append(" where 1=1 ");
        sql.append("   and  strftime('%Y-%m', date(dealTime))=strftime('%Y-%m', date(?))");
        // Grouping is on the raw stored value, so rows only share a count when their time strings
        // are identical; dealTime values that differ in a time-of-day part produce separate rows
        // for the same day.
        sql.append("  group by dealTime UNION ");
        sql.append("  select receiveTime as mtime,count(1) as mcount,2 as type ");
        sql.append("  from receivers");
        sql.append(" where 1=1 ");
        sql.append("  and strftime('%Y-%m', date(receiveTime))=strftime('%Y-%m', date(?))");
        sql.append(" group by receiveTime) a ");
        // Within one date, type desc puts receipt counts (2) before contract counts (1).
        sql.append(" order by date(mtime), type desc");
        // The month is bound into both halves of the union, and both halves compare only year and
        // month.
        String[] whereArr = new String[]{String.valueOf(month), String.valueOf(month)};
        List<RecordEntity> mDatas = new ArrayList<>();
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    RecordEntity model = new RecordEntity();
                    model.setMtime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("mtime")));
                    model.setMcount(returnCursor.getInt(returnCursor.getColumnIndexOrThrow("mcount")));
                    model.setType(returnCursor.getInt(returnCursor.getColumnIndexOrThrow("type")));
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
     * 查询指定日期
     *
     * @param dayStr
     * @return
     */
    public List<Receiver> queryByDay(String dayStr) {
        // Returns every receipt made on the given day together with its contract's name and
        // status, or all receipts with their contracts when dayStr is empty.
        List<Receiver> mDatas = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*,b.name as contractName, b.status").append(" from ").append("receivers").append(" a, ")
                .append("contracts").append(" b");
        //where
        sql.append(" where 1=1 ");
        sql.append(" and a.contracId=b.uuid");
        //加载指定日期
        String[] whereArr = null;
        if (!TextUtils.isEmpty(dayStr)) {
            // Comparing the full year-month-day format limits the match to one calendar day, and
            // any time part in receiveTime is ignored.
            sql.append(" and strftime('%Y-%m-%d',date(?))=strftime('%Y-%m-%d', a.receiveTime)");
            whereArr = new String[]{dayStr};
        }
        sql.append(" order by date(a.receiveTime) desc");
        sql.append(" ,_id desc");
        Cursor returnCursor = null;
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            returnCursor = sqlite.rawQuery(sql.toString(), whereArr);
            if (returnCursor.getCount() > 0) {
                while (returnCursor.moveToNext()) {
                    Receiver model = getReceivers(returnCursor);
                    // getReceivers always attaches a Contract holding just the guid, so the joined
                    // name and status can be set on it directly.
                    model.getContract().setName(returnCursor.getString(returnCursor.getColumnIndexOrThrow("contractName")));
                    model.getContract().setStatus(returnCursor.getInt(returnCursor.getColumnIndexOrThrow("status")));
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
     * 清空收款记录表
     */
    public void reset() {
        // The delete runs without a transaction, and the contracts' receivedFee values are not
        // recomputed.
        try {
            SQLiteDatabase sqlite = DatabaseManager.getDatabase();
            String sql;
            sql = "delete from receivers";
            sqlite.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Maps the current cursor row to a Receiver; the cursor must include every receivers column
     * read below, so it suits select * or a.* queries only.
     */
    private Receiver getReceivers(Cursor returnCursor) {
        Receiver model = new Receiver();
        model.setGuid(returnCursor.getString(returnCursor.getColumnIndexOrThrow("uuid")));
        Contract contract = new Contract();
        contract.setGuid(returnCursor.getString(returnCursor.getColumnIndexOrThrow("contracId")));
        model.setContract(contract);
        // The fee is read back as a float, whatever text form insert or update stored.
        model.setFee(returnCursor.getFloat(returnCursor.getColumnIndexOrThrow("fee")));
        model.setCurrency(returnCursor.getInt(returnCursor.getColumnIndexOrThrow("currency")));
        model.setReceiveTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("receiveTime")));
        //收款方式
        int receiveWay = returnCursor.getInt(returnCursor.getColumnIndexOrThrow("receiveWay"));
        // The stored receiveWay integer is matched against each ReceiveWays value; when none
        // matches, setReceiveWay is never called and the field keeps whatever default Receiver
        // gives it.
        for (ReceiveWays receiveWays : ReceiveWays.values()) {
            if (receiveWays.getValue() == receiveWay) {
                model.setReceiveWay(receiveWays);
                break;
            }
        }
        model.setReceiveNumber(returnCursor.getString(returnCursor.getColumnIndexOrThrow("receiveNumber")));
        model.setCreatedTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("createdTime")));
        model.setModifyTime(returnCursor.getString(returnCursor.getColumnIndexOrThrow("lastModifyTime")));
        model.setRemark(returnCursor.getString(returnCursor.getColumnIndexOrThrow("remark")));
        model.setAuthCode(returnCursor.getString(returnCursor.getColumnIndexOrThrow("companyId")));
        // uid is kept as text in the table, so it is read as a string and converted by
        // StringUtils.toInt; logged-out inserts stored "0".
        model.setId(StringUtils.toInt(returnCursor.getString(returnCursor.getColumnIndexOrThrow("uid"))));
        return model;
    }
}
