/*
 * Reads and writes expendPlan rows, each holding a fee, a feeReceived amount and a date for one
 * contract, through two paths: greenDAO queries on ExpendPlanTable and raw SQL on
 * DatabaseManager's database. Raw cursors become ExpendPlan objects through fromCursor, greenDAO
 * rows through convert, and toTable maps back for saveTable and mergeTables, while the report
 * queries on receiverplan join contracts and customers to carry their names. Sync state lives in
 * each row's subversion: writes such as mergeTables, setStatusByPact and the invalidate methods
 * set it to 0, loadAll gathers those pending rows, setSubversion stamps them afterwards, and
 * upsertAll skips incoming rows whose local copy is still pending. The raw-SQL methods catch
 * errors around their queries, log them and fall back to defaults such as 0, null, false or the
 * rows read so far.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.databaseEntity.ExpendPlanTableDao;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ExpendPlanEnum;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import app.database.DatabaseManager;

/**
 * Plugs ExpendPlanTable into SyncableDao by overriding its hooks, and adds contract-level queries,
 * sums and writes on top of them.
 */
public class ExpendPlanRepository extends SyncableDao<ExpendPlanTable> {
    /**
     * Every greenDAO query and write here goes through this DAO, while the raw-SQL methods bypass
     * it and use DatabaseManager's database directly.
     */
    public ExpendPlanTableDao expendPlanDao;

    public ExpendPlanRepository(Context context) {
        super(context);
        // The DAO comes from AppContext's shared session; the context argument is only passed on
        // to the superclass.
        this.expendPlanDao = AppContext.getInstance().getDaoSession().getExpendPlanTableDao();
    }

    /**
     * Counts expendPlan rows for one contract by raw SQL, whatever their status or valid flag; a
     * blank uuid drops the where clause and counts every row in the table.
     */
    public int countByContract(String pactUuid) {
        int value = 0;
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select count(1)").append(" from ").append("expendPlan");
        String[] args = null;
        // args stays null when no placeholder is appended, so the bound values always match the
        // placeholders in the SQL.
        if (StringUtils.notBlank(pactUuid)) {
            sbsql.append(" where contractUUID = ?");
            args = new String[]{pactUuid};
        }
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    value = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            // A failure is logged and leaves value at 0, so callers cannot tell an error from a
            // contract with no plans.
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Returns the first row of the contract whose status is null or not 2, mapped without contract
     * details, or null when none matches or the query fails. With no order by clause, SQLite
     * decides which matching row comes first.
     */
    public ExpendPlan findActivePlan(String pactUuid) {
        ExpendPlan plan = null;
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select *").append(" from ").append("expendPlan").append(" where 1=1");
        sbsql.append(" and contractUUID=?");//contract uuid
        // The null test is needed because status<>2 is not true for a NULL status in SQL, so such
        // rows would otherwise be dropped.
        sbsql.append(" and (status is null or status<>2)");
        sbsql.append(" limit 1");

        String[] args = {pactUuid};

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // false because this query selects only expendPlan columns; asking for the
                    // contract fields would throw on the missing contractname column.
                    plan = fromCursor(cursor, false);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return plan;
    }


    /**
     * Adds up the stored fee of every row validQueryBuilder returns for the pact, in Java rather
     * than SQL; no rows give 0, and received amounts are not subtracted.
     */
    public double getTotalFeeByPact(String pactUuid) {
        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();
        qb.where(ExpendPlanTableDao.Properties.PactUUID.eq(pactUuid));
        double result = 0;
        List<ExpendPlanTable> list = qb.build().list();
        for (ExpendPlanTable table : list) {
            result += table.getFee();
        }
        return result;
    }

    /**
     * Maps the current cursor row to a plan: money is the rounded fee column, feeExpend the
     * rounded feeReceived column, and fee the remainder from subtract2. For example, fee 500 and
     * feeReceived 200 give money 500, feeExpend 200 and fee computed from subtract2(500, 200). The
     * cursor must already sit on a row; this method does not move it.
     */
    public final ExpendPlan fromCursor(Cursor cursor, boolean containcontract) {
        ExpendPlan plan = new ExpendPlan();
        plan.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        plan.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        plan.setContractId(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        plan.setDate(cursor.getString(cursor.getColumnIndexOrThrow("receiveTime")));
        plan.setMoney(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        plan.setFeeExpend(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("feeReceived")), 2));
        // The plan's fee is the remaining amount rather than the stored fee; convert sets both
        // money and fee to the stored fee, so the two mappings differ in this field.
        plan.setFee(MathUtil.subtract2(plan.getMoney(), plan.getFeeExpend()));
        plan.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        // getColumnIndex returns -1 instead of throwing when the column is missing, unlike the
        // getColumnIndexOrThrow calls above.
        plan.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        plan.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        plan.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        plan.setOutOfDate(false);
        Date targetdate = DateUtils.parseDate(plan.getDate());
        // Today is parsed from a yyyy-MM-dd string, so current is the start of today; only a plan
        // dated before that instant counts as out of date, which keeps plans due today current.
        Date current = DateUtils.parseDate(DateUtils.currentDate("yyyy-MM-dd"));
        // Example: money 500 and feeExpend 200 on a plan dated before today with status 1 give
        // outdatefee 300; the same plan with status 2 stays not out of date and its outdatefee is
        // not set.
        if (targetdate.getTime() < current.getTime() && plan.getStatus() != 2) {
            plan.setOutOfDate(true);
            plan.setOutdatefee(plan.getMoney() - plan.getFeeExpend());
        }

        // containcontract true requires the query to alias contractname and customername, as the
        // receiverplan joins do; otherwise getColumnIndexOrThrow throws IllegalArgumentException.
        // The Pact and Customer built here carry only their names.
        if (containcontract) {
            Pact contract = new Pact();
            contract.setName(cursor.getString(cursor.getColumnIndexOrThrow("contractname")));
            Customer customer = new Customer();
            customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("customername")));
            contract.setCustomer(customer);
            plan.setContract(contract);
        }
        plan.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        plan.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));

        return plan;
    }

    /**
     * Converts the plan, forces the given contract uuid onto the table and hands it to saveTable,
     * which inserts or updates by uuid. It returns true whenever no exception escapes; a failing
     * save throws to the caller.
     */
    public boolean addPlan(String pactUuid, ExpendPlan plan) {
        ExpendPlanTable table = toTable(plan);
        table.setPactUUID(pactUuid);
        // This overwrites the trimmed date that toTable set with the plan's date exactly as given.
        table.setExpendTime(plan.getDate());
        saveTable(table);
        return true;
    }

    /**
     * Saves each plan as addPlan does, in list order and without a transaction, so if one save
     * throws, the plans saved before it stay written. An empty list writes nothing and returns
     * true.
     */
    public boolean addPlans(String pactUuid, LinkedList<ExpendPlan> plans) {
        for (ExpendPlan plan : plans) {
            ExpendPlanTable table = toTable(plan);
            table.setPactUUID(pactUuid);
            table.setExpendTime(plan.getDate());
            saveTable(table);
        }
        return true;
    }


    /**
     * Inserts plans straight into expendPlan with ContentValues, stamping the company and user ids
     * from the current user rather than from each plan. Only a thrown exception makes the result
     * false; SQLiteDatabase.insert reports a failed row by returning -1, which this loop does not
     * inspect, and no transaction wraps the loop.
     */
    public boolean insertAllRaw(List<ExpendPlan> plans) {
        boolean success = false;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getDatabase();
            User user = AppContext.getInstance().getCurrentUser();
            for (int i = 0; i < plans.size(); i++) {
                ExpendPlan item = plans.get(i);

                ContentValues values = new ContentValues();
                values.put("uuid", item.getGuid());
                values.put("contractUUID", item.getContractId());
                values.put("receiveTime", item.getDate());
                // fee and feeReceived are stored as the text of the double, so 12.5 is written as
                // "12.5".
                values.put("fee", "" + item.getMoney());
                values.put("feeReceived", "" + item.getFeeExpend());
                values.put("extra", StringUtils.toTrimmedString(item.getRemark()));
                values.put("status", item.getStatus());
                // createdTime is now plus 20000 milliseconds: the current date-time string is
                // parsed back to a Date, 20 seconds are added and the result is formatted again,
                // so createdTime runs 20 seconds ahead of lastModifyTime.
                Date nowdate = DateUtils.parseDate(DateUtils.currentDateTime(), "yyyy-MM-dd HH:mm:ss");
                values.put("createdTime", DateUtils.formatDate(new Date(nowdate.getTime() + 20000), "yyyy-MM-dd HH:mm:ss"));
                values.put("lastModifyTime", DateUtils.currentDateTime());
                // If there is no current user, the first row throws here before any insert, and
                // the caught exception makes the method return false.
                values.put("companyId", user.getAuthCode());
                values.put("uid", user.getId());
                values.put("lastmodifyuid", user.getId());

                db.insert("expendPlan", null, values);
            }
            success = true;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return success;
    }

    /**
     * Unlike insertAllRaw, every column comes from the plan itself, including timestamps, auth
     * code and user ids, and all rows go to replaceRows in one call. fee and feeReceived go
     * through StringUtils.formatCurrency instead of plain concatenation.
     */
    public boolean insertValuesBatch(List<ExpendPlan> plans) {
        boolean success = false;
        SQLiteDatabase db = null;
        // The array is sized from plans.size() and the loop fills every slot before replaceRows
        // runs; an empty list passes an empty array.
        ContentValues[] vals = new ContentValues[plans.size()];
        try {
            db = DatabaseManager.getDatabase();
            for (int i = 0; i < plans.size(); i++) {
                ExpendPlan item = plans.get(i);

                ContentValues values = new ContentValues();
                values.put("uuid", item.getGuid());
                values.put("contractUUID", item.getContractId());//合同UUID
                values.put("receiveTime", item.getDate());
                values.put("fee", StringUtils.formatCurrency(item.getMoney()));
                values.put("feeReceived", StringUtils.formatCurrency(item.getFeeExpend()));
                values.put("extra", StringUtils.toTrimmedString(item.getRemark()));
                values.put("status", item.getStatus());
                values.put("createdTime", StringUtils.toTrimmedString(item.getCreatedTime()));
                values.put("lastModifyTime", StringUtils.toTrimmedString(item.getModifyTime()));
                values.put("companyId", item.getAuthCode());
                values.put("uid", item.getUserId());
                values.put("lastmodifyuid", item.getOpUserID());

                vals[i] = values;
            }
            replaceRows("expendPlan", vals);
            success = true;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return success;
    }


    /**
     * Reads rows from validQueryBuilder, optionally for one contract, and converts each with
     * convert; a blank uuid lists every row the builder returns. With sort, the newest ExpendTime
     * comes first and ties go to the higher Id; without it, the order is whatever SQLite returns.
     */
    public List<ExpendPlan> listByPact(String pactUuid, boolean sort) {
        List<ExpendPlan> results = new ArrayList<>();
        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();

        if (StringUtils.notBlank(pactUuid)) {
            qb.where(ExpendPlanTableDao.Properties.PactUUID.eq(pactUuid));
        }
        if (sort) {
            qb.orderDesc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);
        }

        List<ExpendPlanTable> list = qb.build().list();
        for (ExpendPlanTable table : list) {
            ExpendPlan model = convert(table);
            results.add(model);
        }

        return results;
    }

    /**
     * Lists receiverplan rows joined to their contract and customer names, for contracts not
     * ContractStatus.DELETED, customers with null or non-zero status and plans with null status or
     * a status other than 2. The optional filters combine with AND: before false keeps plans from
     * today on; date keeps plans in date's month (fromToday false) or from today through date
     * inclusive (fromToday true); date2 keeps plans on exactly that day.
     */
    public List<ExpendPlan> queryReceivePlans(String date, String date2, boolean before, boolean fromToday) {
        List<ExpendPlan> list = new ArrayList<>();
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select a.*, b.name as contractname,c.name as customername").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sbsql.append(" and (c.status is null or c.status<>0)");
        sbsql.append(" and (a.status is null or a.status<>2)");

        if (!before) {
            // Today is concatenated into the SQL as a literal, so it needs no entry in args.
            sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)>=strftime('%Y-%m-%d',date('" + DateUtils.formatDate(new Date(), "yyyy-MM-dd") + "'))");
        }


        String[] args = null;
        if (StringUtils.notBlank(date)) {
            if (!fromToday) {
                // Both sides are cut to year and month, so any day of date's month selects the
                // whole month.
                sbsql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', a.receiveTime)");
                args = new String[]{date};
            } else {
                // Both bounds are inclusive; today is a literal and only the upper bound is a
                // placeholder, so args still holds a single value.
                sbsql.append(" and (strftime('%Y-%m-%d', a.receiveTime) >=strftime('%Y-%m-%d',date('"
                        + DateUtils.currentDate("yyyy-MM-dd") + "')) and strftime('%Y-%m-%d', a.receiveTime)<=strftime('%Y-%m-%d',date(?)))");
                args = new String[]{date};
            }
        }
        if (StringUtils.notBlank(date2)) {
            sbsql.append(" and strftime('%Y-%m-%d',date(?))=strftime('%Y-%m-%d', a.receiveTime)");
            // When both date and date2 are given, date2 is bound after date, matching the order
            // of the placeholders.
            args = args == null ? new String[]{date2} : new String[]{args[0], date2};
        }
        // Sorting by the formatted day instead of the raw receiveTime makes plans on the same day
        // fall back to _id order, newest first.
        sbsql.append(" order by strftime('%Y-%m-%d', a.receiveTime) desc,_id desc");

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // true because this query aliases contractname and customername, which
                    // fromCursor needs for the contract details.
                    ExpendPlan plan = fromCursor(cursor, true);
                    list.add(plan);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }


    /**
     * Lists receiverplan rows with contract and customer names, optionally limited to one day,
     * where plan status is null or not 2, contract status is null or not 100 and customer status
     * is null or not 0. Unlike queryReceivePlans, the contract test also keeps contracts with a
     * null status. A blank date lists every matching row, and an error returns the rows read
     * before it.
     */
    public List<ExpendPlan> queryPlansByDate(String date) {
        List<ExpendPlan> list = new ArrayList<>();
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select a.*, b.name as contractname,c.name as customername").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and (a.status is null or a.status<>2)");
        sbsql.append(" and (b.status is null or b.status<>100)");
        sbsql.append(" and (c.status is null or c.status<>0)");


        String[] args = null;
        if (StringUtils.notBlank(date)) {
            sbsql.append(" and strftime('%Y-%m-%d',date(?))=strftime('%Y-%m-%d', a.receiveTime)");
            args = new String[]{date};
        }
        sbsql.append(" order by date(a.receiveTime) desc, _id desc");

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan plan = fromCursor(cursor, true);
                    list.add(plan);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Lists receiverplan rows dated before today, for contracts not DELETED, customers with null
     * or non-zero status and plans with null status or a status other than 2, newest first. No
     * parameters are bound because today is written into the SQL as a literal.
     */
    public List<ExpendPlan> listOverdue() {
        List<ExpendPlan> list = new ArrayList<>();
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select a.*, b.name as contractname,c.name as customername").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sbsql.append(" and (c.status is null or c.status<>0)");
        sbsql.append(" and (a.status is null or a.status<>2)");
        // strftime on both sides compares day strings, so a plan dated today is not included and
        // any time-of-day part of receiveTime is ignored.
        sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-%d',date('" + DateUtils.formatDate(new Date(), "yyyy-MM-dd") + "'))");
        sbsql.append(" order by strftime('%Y-%m-%d', a.receiveTime) desc,_id desc");


        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan plan = fromCursor(cursor, true);
                    list.add(plan);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Lists plans dated before a cutoff: today when type is 1, otherwise the first day of the
     * current month, so any other type value takes the month branch. Only the contract status
     * filters rows in SQL; plan status is handled in the loop, and customer status is not checked.
     */
    public List<ExpendPlan> listOverdueByPeriod(int type) {
        List<ExpendPlan> list = new ArrayList<>();
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select a.*, b.name as contractname,c.name as customername").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");

        if (type == 1) {
            sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-%d',date(?))");
        } else {
            // '%Y-%m-01' formats today's date with the day fixed at 01, so the cutoff is the start
            // of the current month and this month's plans are left out.
            sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-01',date(?))");
        }
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sbsql.append(" order by strftime('%Y-%m-%d', a.receiveTime) desc,_id desc");

        // Each branch appends exactly one placeholder, so today is always the single bound value.
        String[] args = {DateUtils.formatDate(new Date(), "yyyy-MM-dd")};

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan plan = fromCursor(cursor, true);
                    // A status 2 plan with a non-zero feeExpend is dropped; one with feeExpend
                    // exactly 0 is set back to status 1, stored through updatePlanStatus while the
                    // cursor is still open, and listed. Example: status 2 with feeExpend 150 is
                    // skipped, while status 2 with feeExpend 0 comes back as status 1.
                    if (plan.getStatus() == 2) {
                        if (plan.getFeeExpend() != 0) {
                            continue;
                        } else {
                            // The in-memory status has to change first because updatePlanStatus
                            // writes plan.getStatus() to the row.
                            plan.setStatus(1);
                            updatePlanStatus(plan);
                        }
                    }
                    list.add(plan);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Lists expendPlan rows of the current user, optionally for one contract, sorted by
     * date(receiveTime) ascending or, when order is true, descending. It applies the same reset of
     * status 2 plans with nothing expended as listOverdueByPeriod but keeps every row.
     */
    public List<ExpendPlan> listByUser(String contractUuid, boolean order) {
        List<ExpendPlan> list = new ArrayList<>();
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select *").append(" from ").append("expendPlan").append(" where 1=1");

        String[] args = null;

        if (StringUtils.notBlank(contractUuid)) {
            sbsql.append(" and contractUUID=?");//contract uuid
            args = new String[]{contractUuid};
        }

        // The user id is concatenated into the SQL, and this line runs before the try block, so a
        // missing current user throws to the caller instead of being logged.
        sbsql.append(" and uid=" + AppContext.getInstance().getCurrentUser().getId());
        sbsql.append(" order by date(receiveTime)");
        if (order) {
            sbsql.append(" desc");
        }

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan plan = fromCursor(cursor, false);
                    // Only status 2 combined with feeExpend 0 is rewritten; status 2 plans with an
                    // expended amount keep their status and stay in the list.
                    if (plan.getStatus() == 2 && plan.getFeeExpend() ==
                            0) {
                        plan.setStatus(1);
                        updatePlanStatus(plan);
                    }
                    list.add(plan);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Looks a row up by uuid with the plain queryBuilder, so invalid rows are found as well as
     * valid ones; a blank uuid returns null without querying, and no match returns null. saveTable
     * and replaceAll use the result to choose between insert and update.
     */
    public ExpendPlanTable findByUuid(String uuid) {
        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.Uuid.eq(uuid)).limit(1);

        List<ExpendPlanTable> list = queryBuilder.build().list();
        if (!list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Sums the stored fee of expendPlan rows whose contract is not DELETED, optionally within one
     * year-month, and rounds it with MathUtil.round to 2. Plan status, the valid flag and received
     * amounts are not considered.
     */
    public double sumFeeInMonth(String month) {
        double result = 0;
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select sum(a.fee)").append(" from ").append("expendPlan").append(" a, contracts b ");
        sbsql.append(" where a.contractUUID=b.uuid");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());

        String[] args = null;
        if (StringUtils.notBlank(month)) {
            sbsql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', receiveTime)");
            args = new String[]{month};
        }

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    result = MathUtil.round(cursor.getDouble(0), 2);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }


    /**
     * Counts rows from validQueryBuilder dated before today with status not 2 by loading them all
     * into a list and taking its size.
     */
    public long countUnfinished() {
        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();
        // Compares the stored expend time with today's date, so plans due today are not counted.
        qb.where(ExpendPlanTableDao.Properties.ExpendTime.lt(DateUtils.today()));
        // Unlike the raw queries, which test status is null explicitly, Status notEq(2) also
        // leaves out rows with a null status, because SQL treats NULL<>2 as unknown.
        qb.where(ExpendPlanTableDao.Properties.Status.notEq(2));
        return qb.build().list().size();
    }


    /**
     * Sums fee minus feeExpend over the same rows countUnfinished counts, so a row whose expended
     * amount exceeds its fee lowers the total. Example: rows (500, 200) and (100, 0) give 300 +
     * 100 = 400.
     */
    public double sumRemainingBeforeToday() {
        double result = 0;
        List<ExpendPlan> list = new ArrayList<>();
        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();
        qb.where(ExpendPlanTableDao.Properties.ExpendTime.lt(DateUtils.today()));
        qb.where(ExpendPlanTableDao.Properties.Status.notEq(2));
        List<ExpendPlanTable> resultList = qb.build().list();
        for (ExpendPlanTable item : resultList) {
            result += item.getFee() - item.getFeeExpend();
        }

        return result;
    }

    /**
     * Returns total fee minus total received, with a null received counted as 0, over expendPlan
     * rows dated before today whose contract is not DELETED, optionally for one customer only.
     * Plan status is not filtered. Example: fees 500 and 100 with received 200 and null give 600 -
     * 200 = 400.
     */
    public double sumOverdueFee(String customeruuid) {
        double result = 0;
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select sum(a.fee)-sum(case when a.feeReceived is null then 0 else a.feeReceived end)");
        sbsql.append(" from expendPlan").append(" as a, contracts as b ");
        sbsql.append(" where a.contractUUID=b.uuid");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        String[] args = {today};
        if (StringUtils.notBlank(customeruuid)) {
            sbsql.append(" and b.customerId=?");
            // The customer placeholder is appended before the date placeholder, so args must hold
            // the customer uuid first and today second; without a customer only today is bound.
            args = new String[]{customeruuid, today};
        }
        sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-%d',date(?))");

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    result = MathUtil.round(cursor.getDouble(0), 2);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Sums fee minus feeExpend over validQueryBuilder rows, optionally in one year-month, with no
     * status filter, so rows with status 2 count too. month is written into the SQL as a literal
     * rather than bound.
     */
    public double sumRemainingInMonth(String month) {
        double result = 0;

        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();
        if (StringUtils.notBlank(month)) {
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m', " + ExpendPlanTableDao.Properties.ExpendTime
                    .columnName + ")=strftime('%Y-%m', date('" + month + "'))"));
        }
        List<ExpendPlanTable> list = qb.build().list();
        for (ExpendPlanTable item : list) {
            result += item.getFee() - item.getFeeExpend();
        }

        return result;
    }


    /**
     * Returns the raw table rows with status 1 from validQueryBuilder, optionally in one
     * year-month, newest ExpendTime first with ties going to the higher Id.
     */
    public List<ExpendPlanTable> listTablesInMonth(String month) {

        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();
        if (StringUtils.notBlank(month)) {
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m', " + ExpendPlanTableDao.Properties.ExpendTime
                    .columnName + ")=strftime('%Y-%m', date('" + month + "'))"));
        }
        qb.where(ExpendPlanTableDao.Properties.Status.eq(1));
        qb.orderDesc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);


        return qb.build().list();
    }


    /**
     * Lists a contract's rows whose IsValid equals IS_VALID_VALID, tested directly rather than
     * through validQueryBuilder; with showfinished false only status 1 rows are kept. Oldest
     * ExpendTime comes first, with ties going to the lower Id.
     */
    public List<ExpendPlanTable> listTablesByPact(String uuid, boolean showfinished) {
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ExpendPlanTableDao.Properties.PactUUID.eq(uuid));
        if (!showfinished) {
            queryBuilder.where(ExpendPlanTableDao.Properties.Status.eq(1));
        }
        queryBuilder.orderAsc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);

        return queryBuilder.build().list();
    }

    /**
     * Collects reminder rows due today, tomorrow, in 3 days and in 7 days as one union of four
     * joined selects, tagging each with notytype 1 to 4 in that order. Each branch keeps plans
     * with null status or a status other than 2 on contracts that are not DELETED.
     */
    public List<ExpendPlan> listReminders() {
        Date today = new Date();
        Calendar calThis = Calendar.getInstance();
        calThis.add(Calendar.DAY_OF_MONTH, 1);
        Date after1 = calThis.getTime();
        // calThis is reset to today before each later add because add is cumulative; without the
        // reset after3 would land 4 days ahead and after7 11 days ahead.
        calThis.setTime(today);
        calThis.add(Calendar.DAY_OF_MONTH, 3);
        Date after3 = calThis.getTime();
        calThis.setTime(today);
        calThis.add(Calendar.DAY_OF_MONTH, 7);
        Date after7 = calThis.getTime();

        List<ExpendPlan> listData = new ArrayList<ExpendPlan>();
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select a.*, b.name as contractname,c.name as customername, 1 as notytype").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and (a.status is null or a.status<>2)");

        sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + DateUtils.currentDate("yyyy-MM-dd") + "'))");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        // UNION removes only identical rows; the notytype constant differs per branch, and each
        // branch matches a different day, so a plan matches only the branch for its own date.
        // There is no order by, so row order is left to SQLite.
        sbsql.append(" union ");
        sbsql.append("select a.*, b.name as contractname,c.name as customername, 2 as notytype").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and (a.status is null or a.status<>2)");
        sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + DateUtils.formatDate(after1, "yyyy-MM-dd") + "'))");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sbsql.append(" union ");
        sbsql.append("select a.*, b.name as contractname,c.name as customername, 3 as notytype").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and (a.status is null or a.status<>2)");
        sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + DateUtils.formatDate(after3, "yyyy-MM-dd") + "'))");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sbsql.append(" union ");
        sbsql.append("select a.*, b.name as contractname,c.name as customername, 4 as notytype").append(" from receiverplan a ,contracts b ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and (a.status is null or a.status<>2)");
        sbsql.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + DateUtils.formatDate(after7, "yyyy-MM-dd") + "'))");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan pay = fromCursor(cursor, true);
                    // fromCursor does not read notytype, so it is copied onto the plan here.
                    pay.setNotyType(cursor.getInt(cursor.getColumnIndexOrThrow("notytype")));
                    listData.add(pay);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listData;
    }

    /**
     * Returns converted rows from validQueryBuilder matching date's exact day when day is true, or
     * its year-month otherwise; a blank date skips the date filter. With showfinished false only
     * status 1 rows are kept, ordered newest ExpendTime first.
     */
    public List<ExpendPlan> listPlansByDate(String pactUuid, String date, boolean day, boolean showfinished) {
        List<ExpendPlan> listPlans = new ArrayList<ExpendPlan>();

        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();
        if (StringUtils.notBlank(date)) {

            if (day) {
                qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', " + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m-%d', date('" + date + "'))"));
            } else {
                qb.where(new WhereCondition.StringCondition("strftime('%Y-%m', " + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date('" + date + "'))"));
            }
        }
        if (!showfinished) {
            qb.where(ExpendPlanTableDao.Properties.Status.eq(1));
        }

        qb.orderDesc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);

        List<ExpendPlanTable> list = qb.build().list();
        for (ExpendPlanTable table : list) {
            listPlans.add(convert(table));
        }


        return listPlans;
    }

    /**
     * Returns total fee minus total received, with a null received counted as 0, for plans with
     * null status or a status other than 2, contracts not DELETED and customers with null or
     * non-zero status, optionally within one year-month, rounded with MathUtil.round to 2.
     */
    public double sumUnreceivedInMonth(String month) {
        double result = 0;
        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select sum(a.fee)-sum(case when a.feeReceived is null then 0 else a.feeReceived end)");
        sbsql.append(" from ").append("expendPlan").append(" a, contracts b ");
        sbsql.append(" ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sbsql.append(" and (a.status is null or a.status<>2)");
        sbsql.append(" and (c.status is null or c.status<>0)");

        String[] args = null;
        if (StringUtils.notBlank(month)) {
            sbsql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', a.receiveTime)");
            args = new String[]{month};
        }

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    result = MathUtil.round(cursor.getDouble(0), 2);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Sums positive remainders over rows with status not 2 dated from start inclusive to end
     * exclusive; a blank bound leaves that side open. Example: rows (500, 200) and (100, 150) give
     * 300 and -50, and only the 300 is added.
     */
    public double sumRemainingBetween(String start, String end) {
        double result = 0;

        QueryBuilder<ExpendPlanTable> qb = this.validQueryBuilder();
        qb.where(ExpendPlanTableDao.Properties.Status.notEq(2));
        if (StringUtils.notBlank(start)) {
            qb.where(new WhereCondition.StringCondition("date(" + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")>=date('" + start + "')"));
        }
        if (StringUtils.notBlank(end)) {
            qb.where(new WhereCondition.StringCondition("date(" + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")<date('" + end + "')"));
        }
        List<ExpendPlanTable> list = qb.build().list();
        for (ExpendPlanTable item : list) {
            double amount = item.getFee() - item.getFeeExpend();
            if (amount > 0) {
                result += amount;
            }
        }

        return result;
    }


    /**
     * Returns a two-slot array: slot 0 holds the number of matching plans and slot 1 holds fee
     * minus received rounded to 2, over plans with null status or a status other than 2, contracts
     * not DELETED and customers with null or non-zero status, optionally dated before date. Both
     * slots stay 0 on error.
     */
    public double[] getCountAndBalance(String date) {
        double[] result = new double[2];

        StringBuffer sbsql = new StringBuffer();
        sbsql.append("select count(1),sum(a.fee)-sum(case when a.feeReceived is null then 0 else a.feeReceived end)");
        sbsql.append(" from ").append("expendPlan").append(" a, contracts b ");
        sbsql.append(" ,customers c");
        sbsql.append(" where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sbsql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sbsql.append(" and (a.status is null or a.status<>2)");
        sbsql.append(" and (c.status is null or c.status<>0)");

        String[] args = null;
        if (StringUtils.notBlank(date)) {
            // receiveTime is compared as text against date(?), which yields a YYYY-MM-DD string,
            // so plans on that day itself are excluded, including ones stored with a time part.
            sbsql.append(" and a.receiveTime < date(?)");
            args = new String[]{date};
        }

        Cursor cursor = null;
        try {
            cursor = rawQuery2(DatabaseManager.getDatabase(), sbsql.toString(), args);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The count is kept as a double because it shares the array with the balance.
                    result[0] = cursor.getInt(0);
                    result[1] = MathUtil.round(cursor.getDouble(1), 2);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same as listTablesByPact with showfinished false: the contract's valid status 1 rows, oldest
     * first.
     */
    public List<ExpendPlanTable> listUnfinishedByPact(String uuid) {
        return listTablesByPact(uuid, false);
    }

    /**
     * Deletes rows outright with raw SQL instead of marking them invalid, so the deletions never
     * show up in loadAll's pending set. A blank uuid leaves off the where clause and empties the
     * whole expendPlan table. Errors are logged and not rethrown.
     */
    public void deleteByContract(String pactUuid) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getDatabase();
            String sql = "delete from " + "expendPlan";
            String[] values = null;
            if (StringUtils.notBlank(pactUuid)) {
                sql += " where contractUUID=?";
                values = new String[]{pactUuid};
            }
            // values is set only when the where clause was added, so this check picks the execSQL
            // call that matches the placeholder count.
            if (values != null && values.length > 0) {
                db.execSQL(sql, values);
            } else {
                db.execSQL(sql);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

    }


    /**
     * Physically removes every row whose IsValid is 0, one delete call per row, whatever its
     * subversion.
     */
    @Override
    public void deleteInvalid() {
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.IsValid.eq(0));
        List<ExpendPlanTable> list = queryBuilder.listLazy();
        for (ExpendPlanTable table : list) {
            this.expendPlanDao.delete(table);
        }
    }

    /**
     * Saves the given plans of a contract: rows with a uuid are updated, new rows reuse the uuids
     * of already synced local rows first, the remaining new rows are inserted and the unused
     * local rows are marked invalid.
     */
    public void mergeTables(List<ExpendPlanTable> list, String contractuuid) {
        // An empty list returns before local rows are read, so none of the contract's rows are
        // invalidated in that case.
        if (list.size() == 0) {
            return;
        }
        // Rows without a uuid are new; those already flagged IS_VALID_INVALID are dropped here and
        // never saved.
        List<ExpendPlanTable> localPending = new ArrayList();
        for (ExpendPlanTable table : list) {
            String uuid = table.getUuid();
            if (StringUtils.isBlank(uuid)) {
                if (table.getIsValid() != CommonEnum.IS_VALID_INVALID.getValue()) {
                    localPending.add(table);
                }

            } else {

                // A row that already has a uuid is updated in place; subversion 0 puts it in the
                // pending set, and owner and operator become the current user.
                table.setSubversion(0);
                table.setIsValid(table.getIsValid());
                table.setLastModifyTime(DateUtils.currentDateTime());
                table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                table.setUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                table.setAuthCode(AppContext.getInstance().getAuthCode());
                // STATUS_NOT_EXIST is replaced by STATUS_UN_FINISHED here and in the recycle and
                // insert branches below, so rows saved through those paths do not keep that
                // status.
                if (table.getStatus() == ExpendPlanEnum.STATUS_NOT_EXIST.getValue()) {
                    table.setStatus(ExpendPlanEnum.STATUS_UN_FINISHED.getValue());
                }
                if (StringUtils.notBlank(contractuuid)) {
                    table.setPactUUID(contractuuid);
                }
                this.expendPlanDao.update(table);
            }
        }

        List<ExpendPlanTable> localdeleting = new ArrayList();


        // This query runs after the update loop, so rows just updated now have subversion 0 and
        // are neither recycled nor invalidated; it picks only the contract's rows with a non-zero
        // subversion, whatever their valid flag.
        List<ExpendPlanTable> localList = this.expendPlanDao.queryBuilder().where(ExpendPlanTableDao.Properties.PactUUID.eq(contractuuid))
                .where(ExpendPlanTableDao.Properties.Subversion.notEq(0))
                .listLazy();

        // Each synced local row is either recycled for one pending new row, keeping its uuid, id
        // and valid flag, or queued for invalidation; e.g. 3 synced rows and 1 new plan reuse one uuid
        // and invalidate the other 2.
        for (ExpendPlanTable localTable : localList) {
            if (localPending.size() > 0) {
                ExpendPlanTable table = localPending.get(0);
                table.setUuid(localTable.getUuid());
                // Copying the local id makes the DAO update overwrite that existing row instead of
                // adding a new one.
                table.setId(localTable.getId());
                table.setSubversion(0);
                table.setIsValid(localTable.getIsValid());
                table.setLastModifyTime(DateUtils.currentDateTime());
                table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                table.setUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                table.setAuthCode(AppContext.getInstance().getAuthCode());
                if (table.getStatus() == ExpendPlanEnum.STATUS_NOT_EXIST.getValue()) {
                    table.setStatus(ExpendPlanEnum.STATUS_UN_FINISHED.getValue());
                }
                if (StringUtils.notBlank(contractuuid)) {
                    table.setPactUUID(contractuuid);
                }
                this.expendPlanDao.update(table);
                // The head is removed only after its update, so each pending row is paired with
                // exactly one local row.
                localPending.remove(0);
            } else {
                localdeleting.add(localTable);
            }
        }

        if (localPending.size() > 0) {
            for (ExpendPlanTable table : localPending) {
                // Pending rows left over after recycling get a fresh random uuid and a create
                // time, and insert adds them as new rows.
                table.setUuid(UUID.randomUUID().toString());
                table.setSubversion(0);
                table.setIsValid(table.getIsValid());
                table.setAuthCode(AppContext.getInstance().getAuthCode());
                table.setCreateTime(DateUtils.currentDateTime());
                table.setLastModifyTime(DateUtils.currentDateTime());
                table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                table.setUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                if (table.getStatus() == ExpendPlanEnum.STATUS_NOT_EXIST.getValue()) {
                    table.setStatus(ExpendPlanEnum.STATUS_UN_FINISHED.getValue());
                }
                if (StringUtils.notBlank(contractuuid)) {
                    table.setPactUUID(contractuuid);
                }
                this.expendPlanDao.insert(table);
            }
        }

        if (localdeleting.size() > 0) {
            for (ExpendPlanTable table : localdeleting) {
                table.setSubversion(0);
                // Unmatched synced rows stay in the table, flagged IS_VALID_INVALID with
                // subversion 0, so the invalidation itself is pending for sync.
                table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
                table.setLastModifyTime(DateUtils.currentDateTime());
                table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                this.expendPlanDao.update(table);
            }
        }
    }

    /**
     * Converts each plan with toTable, keeping its guid and id, and passes the batch to
     * mergeTables; plans without a guid become new or recycled rows there.
     */
    public void mergePlans(List<ExpendPlan> list, String contractuuid) {
        List<ExpendPlanTable> newlist = new ArrayList<ExpendPlanTable>();
        for (ExpendPlan plan : list) {
            ExpendPlanTable newtable = toTable(plan);
            newlist.add(newtable);
        }
        mergeTables(newlist, contractuuid);
    }

    /**
     * Inserts when no row has the table's uuid, giving a blank uuid a random one and setting auth
     * code, IS_VALID_VALID and create time; otherwise updates, writing those fields as the caller
     * set them. Modify time is refreshed either way, and subversion is left untouched. The update
     * is keyed on the table's id, so a table matched by uuid must carry that row's id.
     */
    public ExpendPlanTable saveTable(ExpendPlanTable table) {
        ExpendPlanTable localTable = this.findByUuid(table.getUuid());
        boolean flag_new = false;
        if (localTable == null) {
            flag_new = true;
            if (StringUtils.isBlank(table.getUuid())) {
                table.setUuid(UUID.randomUUID().toString());
            }
            table.setAuthCode(AppContext.getInstance().getAuthCode());
            table.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            table.setCreateTime(DateUtils.currentDateTime());
        }
        table.setLastModifyTime(DateUtils.currentDateTime());
        if (flag_new) {
            this.expendPlanDao.insert(table);
        } else {
            this.expendPlanDao.update(table);
        }
        return table;
    }

    /**
     * With clearbefore every row is deleted first, so each incoming row is inserted unless an
     * earlier item in the same list had the same uuid. Any exception returns false and keeps the
     * writes made before it, since no transaction wraps them.
     */
    public boolean replaceAll(List<ExpendPlanTable> list, boolean clearbefore) {
        try {
            if (clearbefore) {
                this.expendPlanDao.deleteAll();
            }
            for (ExpendPlanTable m : list) {
                ExpendPlanTable local = this.findByUuid(m.getUuid());
                if (local != null) {
                    this.expendPlanDao.update(m);
                } else {
                    this.expendPlanDao.insert(m);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With full access the base class clause is used; otherwise rows are limited to those whose
     * USER_ID equals the current user's id, formatted into the clause with %d.
     */
    @Override
    public String alwaysTrueClause() {
        if (this.hasFullAccess()) {
            return super.alwaysTrueClause();
        }
        return String.format(" USER_ID = %d ", AppContext.getInstance().getCurrentUser().getId());
    }


    /**
     * Writes status, feeReceived, operator and modify time for one uuid with bound string
     * parameters; an unknown uuid changes nothing and still returns true. subversion is left as it
     * is. Errors are logged and return false.
     */
    public boolean updatePlanFee(ExpendPlan plan) {
        boolean success = false;
        try {
            DatabaseManager.getDatabase().execSQL("update " + "expendPlan" + " set lastmodifyuid=?, status=?," +
                    "feeReceived=?,lastModifyTime=?" + " where uuid=?", new String[]{"" + AppContext.getInstance().getCurrentUser()
                    .getId(), plan.getStatus() + "", plan.getFeeExpend() + "", DateUtils.currentDateTime(), plan.getGuid()});
            success = true;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        return success;
    }

    /**
     * Sets each valid status 1 row of the contract to the PactStatus value and marks it pending
     * with subversion 0, returning how many rows changed; rows with other statuses are not
     * touched.
     */
    public int setStatusByPact(String pactUuid, PactStatus status) {
        int count = 0;
        List<ExpendPlanTable> list = listUnfinishedByPact(pactUuid);
        for (ExpendPlanTable table : list) {
            table.setStatus(status.getValue());
            table.setSubversion(0);
            this.expendPlanDao.update(table);
            count++;
        }
        return count;
    }

    /**
     * Writes only status and operator for one uuid; modify time and subversion stay as they are.
     * listOverdueByPeriod and listByUser call it to store their status resets.
     */
    public boolean updatePlanStatus(ExpendPlan plan) {
        boolean success = false;
        try {
            DatabaseManager.getDatabase().execSQL("update " + "expendPlan" + " set lastmodifyuid=?, status=?" + " where uuid=?", new
                    String[]{"" + AppContext.getInstance().getCurrentUser().getId(), plan.getStatus() + "", plan.getGuid()});
            success = true;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        return success;
    }


    /**
     * Hands SyncableDao the DAO for ExpendPlanTable.
     */
    @Override
    public AbstractDao getDao() {
        return this.expendPlanDao;
    }


    /**
     * Supplies IsValid to the base class as the valid-flag property.
     */
    @Override
    public Property validProperty() {
        return ExpendPlanTableDao.Properties.IsValid;
    }

    /**
     * Returns the pending rows, those with subversion 0 and the current auth code, as a lazy list.
     */
    @Override
    public List<ExpendPlanTable> loadAll() {
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.Subversion.eq(0),
                ExpendPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<ExpendPlanTable> list = queryBuilder.listLazy();
        return list;
    }

    /**
     * Returns the highest subversion in the whole table, across all auth codes and valid flags, or
     * 0 when the table is empty; ordering by Id after subversion only decides which of several
     * equal rows is read.
     */
    @Override
    public long getLatestSubversion() {
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
        queryBuilder.orderDesc(ExpendPlanTableDao.Properties.Subversion, ExpendPlanTableDao.Properties.Id);
        queryBuilder.limit(1);
        List<ExpendPlanTable> list = queryBuilder.listLazy();
        if (!list.isEmpty()) {
            return ((ExpendPlanTable) list.get(0)).getSubversion();
        } else {
            return 0;
        }
    }

    /**
     * Each row is updated separately with no transaction, and passing 0 leaves the rows pending.
     */
    @Override
    public void setSubversion(int subversion) {
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
        // Stamps every pending row of the current auth code with the given subversion, which takes it out of the pending
        // set loaded by loadAll.
        queryBuilder.where(ExpendPlanTableDao.Properties.Subversion.eq(0),
                ExpendPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<ExpendPlanTable> list = queryBuilder.listLazy();
        for (ExpendPlanTable m : list) {
            m.setSubversion(subversion);
            this.expendPlanDao.update(m);
        }
    }


    /**
     * Inserts unknown rows; a known row is only overwritten when its local copy has no pending changes.
     */
    @Override
    public void upsertAll(List<ExpendPlanTable> tableList) {
        for (ExpendPlanTable m : tableList) {
            QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
            // The lookup uses the plain queryBuilder, so an invalid local row also counts as
            // known.
            queryBuilder.where(ExpendPlanTableDao.Properties.Uuid.eq(m.getUuid())).limit(1);
            List<ExpendPlanTable> list = queryBuilder.build().list();
            if (!list.isEmpty()) {
                ExpendPlanTable t = list.get(0);
                // A local subversion of 0 means local edits are pending, so the incoming row is
                // dropped; otherwise update writes it keyed on its own id, not on the uuid that
                // matched.
                if (t.getSubversion() != 0) {
                    this.expendPlanDao.update(m);
                }
            } else {
                this.expendPlanDao.insert(m);
            }
        }
    }


    /**
     * Maps a table row to a plan field by field: money and fee both hold the stored fee, unlike
     * fromCursor, and both date and expendTime hold ExpendTime. No out-of-date flag or contract is
     * set.
     */
    @Override
    public ExpendPlan convert(ExpendPlanTable table) {
        ExpendPlan plan = new ExpendPlan();
        plan.setId(StringUtils.toInt(table.getId()));
        plan.setMoney(StringUtils.toDouble(table.getFee()));
        plan.setFee(StringUtils.toDouble(table.getFee()));
        plan.setFeeExpend(StringUtils.toDouble(table.getFeeExpend()));
        plan.setDate(StringUtils.toTrimmedString(table.getExpendTime()));
        plan.setExpendTime(StringUtils.toTrimmedString(table.getExpendTime()));
        plan.setStatus(StringUtils.toInt(table.getStatus()));
        plan.setRemark(StringUtils.toTrimmedString(table.getExtra()));

        plan.setGuid(StringUtils.toTrimmedString(table.getUuid()));
        plan.setAuthCode(StringUtils.toTrimmedString(table.getAuthCode()));
        plan.setContractId(StringUtils.toTrimmedString(table.getPactUUID()));
        plan.setCreatedTime(StringUtils.toTrimmedString(table.getCreateTime()));
        plan.setModifyTime(StringUtils.toTrimmedString(table.getLastModifyTime()));
        plan.setUserId(StringUtils.toTrimmedString(table.getUserID()));
        plan.setOpUserID(StringUtils.toTrimmedString(table.getOpUserID()));
        plan.setSubversion(StringUtils.toInt(table.getSubversion()));
        plan.setIsValid(StringUtils.toInt(table.getIsValid()));
        return plan;
    }

    /**
     * The reverse of convert: Fee comes from the plan's money, so a plan read through fromCursor,
     * whose fee holds the remainder, still stores its full amount.
     */
    public ExpendPlanTable toTable(ExpendPlan plan) {
        ExpendPlanTable t = new ExpendPlanTable();

        t.setId(StringUtils.toLong(plan.getId()));
        t.setFee(StringUtils.toDouble(plan.getMoney()));
        t.setFeeExpend(StringUtils.toDouble(plan.getFeeExpend()));
        t.setExpendTime(StringUtils.toTrimmedString(plan.getDate()));
        t.setStatus(StringUtils.toInt(plan.getStatus()));
        t.setExtra(StringUtils.toTrimmedString(plan.getRemark()));

        t.setUuid(StringUtils.toTrimmedString(plan.getGuid()));
        t.setAuthCode(StringUtils.toTrimmedString(plan.getAuthCode()));
        t.setPactUUID(StringUtils.toTrimmedString(plan.getContractId()));
        t.setCreateTime(StringUtils.toTrimmedString(plan.getCreatedTime()));
        t.setLastModifyTime(StringUtils.toTrimmedString(plan.getModifyTime()));
        t.setUserID(StringUtils.toLong(plan.getUserId()));
        t.setOpUserID(StringUtils.toLong(plan.getOpUserID()));
        t.setSubversion(StringUtils.toInt(plan.getSubversion()));
        t.setIsValid(StringUtils.toInt(plan.getIsValid()));
        return t;
    }

    /**
     * Flags every row with this uuid IS_VALID_INVALID, whether it was valid or not, and marks it
     * pending with subversion 0; the row stays in the table.
     */
    public void invalidateByUuid(String planuuid) {
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.Uuid.eq(planuuid));
        List<ExpendPlanTable> list = queryBuilder.build().list();
        for (ExpendPlanTable table : list) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setLastModifyTime(DateUtils.currentDateTime());
            table.setSubversion(0);
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            this.expendPlanDao.update(table);
        }
    }


    /**
     * Flags only the contract's currently valid rows IS_VALID_INVALID and marks each one pending;
     * rows that are already invalid are not touched, so their subversion stays as it was.
     */
    public void invalidateByPact(String pactUuid) {
        QueryBuilder<ExpendPlanTable> queryBuilder = this.expendPlanDao.queryBuilder();

        queryBuilder.where(ExpendPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ExpendPlanTableDao.Properties.PactUUID.eq(pactUuid));
        List<ExpendPlanTable> list = queryBuilder.build().list();
        for (ExpendPlanTable table : list) {
            table.setSubversion(0);
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setLastModifyTime(DateUtils.currentDateTime());
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            this.expendPlanDao.update(table);
        }
    }


}
