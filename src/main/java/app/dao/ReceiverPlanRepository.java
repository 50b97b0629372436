/*
 * Stores and reads receiver plan rows through the greenDAO dao field. Each row holds a fee, the
 * amount received so far, a due time in receiveTime, a status and the UUID of its contract.
 * Queries are built with QueryBuilder: every where call is ANDed, and each whereOr adds one
 * bracketed OR group. Most list methods then look up each plan's contract and customer, drop the
 * plan if either is missing, and attach both before convert turns the row into a ReceiverPlanBean.
 * Writes stamp the modify time, current user and auth code from AppContext and set subversion to
 * 0, which is the mark loadAll uses to pick rows for upload; setSubversion later moves those rows
 * to the server's version, and upsertAll merges server rows without overwriting rows still at 0.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTableDao;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.MathUtil;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class ReceiverPlanRepository extends SyncableDao<ReceiverPlanTable> {

    /**
     * The DAO comes from the application-wide session held by AppContext, so every instance of
     * this repository reads and writes the same table. getDao hands this same object to
     * SyncableDao.
     */
    public ReceiverPlanTableDao dao = AppContext.getInstance().getDaoSession().getReceiverPlanTableDao();

    /**
     * The context is only passed on to SyncableDao; the queries in this class take their session
     * from AppContext instead.
     */
    public ReceiverPlanRepository(Context context) {
        super(context);
    }

    /**
     * 统计收款计划
     *
     * @param contractId 合同id
     * @return 收款计划数量
     */
    public int countByContract(String contractId) {
        // With a blank contractId no condition is added at all, so the count covers every row in
        // the table, including rows whose isValid marks them invalid.
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        if (StringUtils.notBlank(contractId))
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        // qb.count() yields a long; StringUtils.toInt narrows it to the int this method returns.
        return StringUtils.toInt(qb.count());
    }

    /**
     * 按照条件查询
     *
     * @param contractId 合同id
     * @return 收款计划
     */
    public ReceiverPlanBean findPayableBean(String contractId) {
        // The result is picked in two passes over one query: first the earliest unfinished valid
        // plan that has already received money, and failing that the first plan of the list.
        ReceiverPlanBean result = null;
        // Only null short-circuits here; an empty string still runs the query and simply matches
        // no contract UUID.
        if (contractId == null) {
            return null;
        }
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        // The query sets no order, so the first plan in either pass is whichever row the database
        // returns first.
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            // Example: matching plans with feeReceived 0, 50 and 20 in that order give the second
            // plan; if all three had 0, the first would be returned.
            if (plan.getFeeReceived() > 0) {
                result = convert(plan);
                break;
            }
        }
        if (result == null && !plans.isEmpty()) {
            result = convert(plans.get(0));
        }
        return result;
    }

    /**
     * 计算收款计划总额
     *
     * @param contractId 合同id
     * @return 收款总额
     */
    public double sumFeeByContract(String contractId) {
        double sum = 0.0D;
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        // With a blank contract id this sums over all valid plans. The total is rounded to
        // 2 decimals.
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(contractId))
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        List<ReceiverPlanTable> resceivers = qb.build().list();
        // Every matching plan's full fee is added, whatever its status or how much of it has been
        // received.
        for (ReceiverPlanTable rcv : resceivers) {
            sum += rcv.getFee();
        }
        return MathUtil.round(sum, 2);
    }

    /**
     * 从游标构建收款计划
     *
     * @param cursor        游标
     * @param includeDetail 是否读取合同及客户名称
     * @return 收款计划
     */
    public final ReceiverPlanBean beanFromCursor(Cursor cursor, boolean includeDetail) {
        // Reads one row of a raw SQL cursor, so the query behind it must select columns under
        // exactly these names; getColumnIndexOrThrow throws when one of them is missing.
        ReceiverPlanBean bean = new ReceiverPlanBean();
        bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        bean.setGuid(cursor.getString(cursor
                .getColumnIndexOrThrow("uuid")));
        bean.setContractId(cursor
                .getString(cursor.getColumnIndexOrThrow("contractUUID")));
        bean.setDate(cursor.getString(cursor.getColumnIndexOrThrow("receiveTime")));
        // Amounts are rounded to 2 decimals here, whereas convert copies fee and feeReceived from
        // the table unrounded.
        bean.setMoney(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        bean.setFeeReceived(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("feeReceived")), 2));
        bean.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        // createdTime, lastModifyTime and status use getColumnIndex, which returns -1 rather than
        // throwing when the column is absent.
        bean.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        bean.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        bean.setOutOfDate(false);
        // today is parsed from a yyyy-MM-dd string, so it stands for the start of the current day,
        // and a plan due at any time today is not before it.
        Date date = DateUtils.parseDate(bean.getDate());
        Date today = DateUtils.parseDate(DateUtils.formatToday("yyyy-MM-dd"));
        // A plan is overdue when its due date is before today and its status is not 2. Example:
        // money 500, feeReceived 120, due yesterday, status 1 gives outOfDate true and outdatefee
        // 380.
        if (date.getTime() < today.getTime()
                && bean.getStatus() != 2) {
            bean.setOutOfDate(true);
            bean.setOutdatefee(bean.getMoney() - bean.getFeeReceived());
        }
        // With includeDetail the cursor must also carry the contractname and customername columns
        // of a join; only the names are filled into new Contract and Customer objects.
        if (includeDetail) {
            Contract contract = new Contract();
            contract.setName(cursor.getString(cursor.getColumnIndexOrThrow("contractname")));
            Customer customer = new Customer();
            customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("customername")));
            contract.setCustomer(customer);
            bean.setContract(contract);
        }
        return bean;
    }

    /**
     * 创建收款计划
     *
     * @param contractId 合同id
     * @param dataBean    收款计划
     * @return 是否成功
     */
    public boolean addPlan(String contractId, ReceiverPlanBean dataBean) {
        // 保存收款计划
        Date parseDateWithFormat = DateUtils.parseDateWithFormat(DateUtils.now(), "yyyy-MM-dd HH:mm:ss");
        // The created time is written 20 seconds ahead of the current time while the modify time
        // is the current time. Example: called at 14:30:00, createdTime becomes 14:30:20 and
        // modifyTime 14:30:00.
        Date createDate = new Date(parseDateWithFormat.getTime() + 20000L);//创建时间取当前时间后20秒
        dataBean.setCreatedTime(
                DateUtils.formatDate(createDate,
                        "yyyy-MM-dd HH:mm:ss"));
        dataBean.setModifyTime(
                DateUtils.now());
        // A fresh UUID always replaces any guid already on the bean, and the contract id argument
        // replaces the bean's own.
        dataBean.setGuid(UUID.randomUUID().toString());
        dataBean.setContractId(contractId);
        // A new plan starts at status 1; subversion and isValid are taken from the bean as given,
        // because unlike insertAllWithDefaults this method does not set them.
        dataBean.setStatus(1);
        dataBean.setAuthCode(AppContext.getInstance().getAuthCode());
        dataBean.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        dataBean.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        ReceiverPlanTable table = toTable(dataBean);
        // The method returns true whenever it gets past the insert; a failing insert surfaces as
        // an exception, not as false.
        dao.insert(table);
        return true;
    }

    /**
     * 创建多个收款计划
     *
     * @param contractId   合同id
     * @param dataBeanList 收款计划
     * @return 是否成功
     */
    public boolean addPlans(String contractId, LinkedList<ReceiverPlanBean> dataBeanList) {
        // Each bean is stamped like addPlan and receives its own UUID and its own clock reading,
        // but status is left as the caller set it. The caller's beans are changed in place.
        for (ReceiverPlanBean bean : dataBeanList) {
            // 保存收款计划
            Date parseDateWithFormat = DateUtils.parseDateWithFormat(DateUtils.now(), "yyyy-MM-dd HH:mm:ss");
            Date createdDate = new Date(parseDateWithFormat.getTime() + 20000L);//创建时间取当前时间后20秒
            bean.setCreatedTime(DateUtils.formatDate(createdDate, "yyyy-MM-dd HH:mm:ss"));
            bean.setModifyTime(DateUtils.now());
            bean.setGuid(UUID.randomUUID().toString());
            bean.setContractId(contractId);
            bean.setAuthCode(AppContext.getInstance().getAuthCode());
            bean.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
            bean.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));

            ReceiverPlanTable table = toTable(bean);
            dao.insert(table);
        }
        return true;
    }

    /**
     * 批量设置默认值后插入到数据库
     *
     * @param dataList 收款计划
     * @return 是否成功
     */
    public boolean insertAllWithDefaults(List<ReceiverPlanBean> dataList) {
        // Unlike addPlans, guid and contractId are not set here, so each bean must already carry
        // them before it reaches toTable.
        for (ReceiverPlanBean dataBean : dataList) {
            // 保存收款计划
            Date parseDateWithFormat = DateUtils.parseDateWithFormat(DateUtils.now(), "yyyy-MM-dd HH:mm:ss");
            Date createdDate = new Date(parseDateWithFormat.getTime() + 20000L);//创建时间取当前时间后20秒
            dataBean.setCreatedTime(DateUtils.formatDate(createdDate, "yyyy-MM-dd HH:mm:ss"));
            // Subversion 0 and isValid 1 make every inserted row a valid plan that loadAll will
            // pick up for upload.
            dataBean.setSubversion(0);
            dataBean.setIsValid(1L);
            dataBean.setModifyTime(DateUtils.now());
            dataBean.setAuthCode(AppContext.getInstance().getAuthCode());
            dataBean.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
            dataBean.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
            ReceiverPlanTable table = toTable(dataBean);
            dao.insert(table);
        }
        return true;
    }

    /**
     * 插入收款计划(未设置默认值)
     *
     * @param dataList 收款计划
     * @return 是否成功
     */
    public boolean insertBeans(List<ReceiverPlanBean> dataList) {
        // No stamping happens here: each row is a straight toTable copy, so its subversion, auth
        // code and times are exactly what the bean holds.
        for (ReceiverPlanBean planBean : dataList) {
            ReceiverPlanTable table = toTable(planBean);
            dao.insert(table);
        }
        return true;
    }

    /**
     * 按规则查询
     *
     * @param contractId 合同id
     * @param asc        是否升序
     */
    public List<ReceiverPlanBean> listByContract(String contractId, boolean asc) {
        // A blank contractId drops the contract condition and lists every valid plan.
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(contractId))
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        // receiveTime is compared first and Id breaks ties, so plans due on the same time keep
        // insertion order in both directions.
        if (asc)
            qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        else
            qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        List<ReceiverPlanTable> plans = qb.list();
        for (ReceiverPlanTable plan : plans) {
            // A plan at status 2 with nothing received is reset to status 1 and saved while the
            // list is being read. Only modify time and operator are stamped; subversion is left as
            // it was. Example: status 2, feeReceived 0 comes back as status 1; status 2 with
            // feeReceived 10 stays 2.
            if (plan.getStatus() == 2
                    && plan.getFeeReceived() == 0) {
                plan.setStatus(1);
                plan.setLastModifyTime(DateUtils.now());
                plan.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                dao.update(plan);
            }
            // convert runs after the reset, so the returned bean already shows the corrected
            // status.
            result.add(convert(plan));
        }
        return result;
    }

    /**
     * 列出日期到期的收款计划
     *
     * @param today 日期
     * @return 到期的收款计划列表
     */
    public List<ReceiverPlanBean> listDueOnDate(String today) {
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();

        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // Both sides pass through strftime('%Y-%m-%d'), so a stored value carrying a time of day
        // still matches its calendar day. The date is bound as a parameter.
        qb.where(new WhereCondition.StringCondition(
                "strftime('%Y-%m-%d', "
                        + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                        + ")=strftime('%Y-%m-%d', date(?))", String.valueOf(today)));
        // This adds (status IS NULL OR status <> 2). The IS NULL branch is needed because in SQL a
        // NULL status compared with <> 2 is not true and the row would drop out.
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(),
                ReceiverPlanTableDao.Properties.Status.notEq(2));
        // This is the access clause from the override further down: the superclass clause when the
        // user has full access, otherwise a contract UUID clause from ContractRepository.
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            // Each plan costs two extra queries, one for its contract and one for its customer.
            // The contract must match the plan's UUID and have a null status or one other than
            // 100.
            List<ContractsTable> contracts = AppContext.getInstance().getDaoSession().getContractsTableDao()
                    .queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(plan.getContractUUID()))
                    .whereOr(ContractsTableDao.Properties.Status.isNull(),
                            ContractsTableDao.Properties.Status.notEq(100))
                    .limit(1)
                    .build()
                    .list();
            ContractsTable contract = null;
            if (!contracts.isEmpty()) {
                contract = contracts.get(0);
            }
            // A plan whose contract is missing or excluded is left out of the result rather than
            // returned without a contract.
            if (contract == null) {
                continue;
            }

            List<CustomersTable> customerRcvs = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                    .queryBuilder()
                    .where(CustomersTableDao.Properties.Uuid.eq(contract.getCustomerUUID()))
                    .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .limit(1)
                    .build()
                    .list();
            CustomersTable customer = null;
            if (!customerRcvs.isEmpty()) {
                customer = customerRcvs.get(0);
            }
            // The customer must also exist and be valid, otherwise the plan is skipped.
            if (customer == null) {
                continue;
            }

            // Attaching contract and customer to the loaded row lets convert hand the contract to
            // ContractRepository.convert. These rows are not written back.
            contract.setCustomerTb(customer);
            plan.setContractTb(contract);
            result.add(convert(plan));
        }
        return result;
    }

    /**
     * 列出日期范围的收款计划
     *
     * @param startDate   截止日期或所在月份
     * @param endDate     指定日期
     * @param noNextWeek  是否包含今日之前的计划
     * @param onlySetTime 是否查询今日至截止日期
     * @return 收款计划列表
     */
    public List<ReceiverPlanBean> listByDateRange(String startDate, String endDate, boolean noNextWeek, boolean onlySetTime) {
        // startDate and endDate each add an optional filter on the day of receiveTime. noNextWeek
        // false keeps only plans due today or later, and onlySetTime changes how startDate is
        // read.
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();

        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        //过滤掉今日之前的计划
        if (!noNextWeek) {
            // The date is put into the SQL as a literal here, while startDate and endDate below
            // are bound as parameters.
            String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m-%d', "
                            + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                            + ")>=strftime('%Y-%m-%d', date('" + todayStr + "'))"));
        }
        if (StringUtils.notBlank(startDate)) {
            // With onlySetTime the plan must fall between today and startDate, both days included.
            // Example: a startDate a week ahead gives plans due from today through that day, while
            // a startDate before today matches nothing.
            if (onlySetTime) {
                qb.where(new WhereCondition.StringCondition(
                        "strftime('%Y-%m-%d', "
                                + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                                + ")>=strftime('%Y-%m-%d', date('" + DateUtils.formatToday("yyyy-MM-dd") + "'))"
                                + " and " +
                                "strftime('%Y-%m-%d', "
                                + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                                + ")<=strftime('%Y-%m-%d', date(?))", startDate));
            } else {
                // Without onlySetTime only year and month are compared, so any day in startDate's
                // month qualifies.
                qb.where(new WhereCondition.StringCondition(
                        "strftime('%Y-%m', "
                                + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                                + ")=strftime('%Y-%m', date(?))", startDate));
            }
        }
        if (StringUtils.notBlank(endDate)) {
            // endDate must equal the plan's calendar day. It is ANDed with the startDate
            // condition, so both have to hold together.
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m-%d', date(?))"
                            + "=strftime('%Y-%m-%d', "
                            + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                            + ")", endDate));
        }
        // notEq yields status <> value, which excludes rows with a NULL status as well, unlike the
        // explicit IS NULL branch used in listDueOnDate.
        qb.where(ReceiverPlanTableDao.Properties.Status.notEq(ReceiverPlanEnum.STATUS_FINISHED.getValue()));
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            // Contracts are excluded by notEq on the DELETED status, so a contract whose status is
            // NULL is skipped too.
            List<ContractsTable> contracts = AppContext.getInstance().getDaoSession().getContractsTableDao()
                    .queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(plan.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()))
                    .limit(1)
                    .build()
                    .list();
            ContractsTable contract = null;
            if (!contracts.isEmpty()) {
                contract = contracts.get(0);
            }
            if (contract == null) {
                continue;
            }

            List<CustomersTable> customerRcvs = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                    .queryBuilder()
                    .where(CustomersTableDao.Properties.Uuid.eq(contract.getCustomerUUID()))
                    .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .limit(1)
                    .build()
                    .list();
            CustomersTable customer = null;
            if (!customerRcvs.isEmpty()) {
                customer = customerRcvs.get(0);
            }
            if (customer == null) {
                continue;
            }

            contract.setCustomerTb(customer);
            plan.setContractTb(contract);
            // Only plans that have a contract and a valid customer reach the result, in
            // receiveTime then Id order.
            result.add(convert(plan));
        }
        return result;
    }

    /**
     * 查询全部逾期的收款计划
     *
     * @return 收款计划列表
     */
    public List<ReceiverPlanBean> listOverdue() {
        // A plan is overdue here when its calendar day is strictly before today; plans due today
        // are not included.
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        qb.where(new WhereCondition.StringCondition(
                "strftime('%Y-%m-%d', "
                        + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                        + ")<strftime('%Y-%m-%d', date('" + todayStr + "'))"));
        // The status test matches listDueOnDate: NULL or anything but 2.
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(),
                ReceiverPlanTableDao.Properties.Status.notEq(2));
        // The access clause limits this list by contract access. The contract and customer checks
        // below still apply.
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            List<ContractsTable> contracts = AppContext.getInstance().getDaoSession().getContractsTableDao()
                    .queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(plan.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()))
                    .limit(1)
                    .build()
                    .list();
            ContractsTable contract = null;
            if (!contracts.isEmpty()) {
                contract = contracts.get(0);
            }
            if (contract == null) {
                continue;
            }

            List<CustomersTable> customerRcvs = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                    .queryBuilder()
                    .where(CustomersTableDao.Properties.Uuid.eq(contract.getCustomerUUID()))
                    .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .limit(1)
                    .build()
                    .list();
            CustomersTable customer = null;
            if (!customerRcvs.isEmpty()) {
                customer = customerRcvs.get(0);
            }
            if (customer == null) {
                continue;
            }

            contract.setCustomerTb(customer);
            plan.setContractTb(contract);
            result.add(convert(plan));
        }
        return result;
    }

    /**
     * 列出截至某时间的待收款列表
     *
     * @param period （1=今日之前，其他=本月之前）
     * @return 收款计划列表
     */
    public List<ReceiverPlanBean> listPendingByPeriod(int period) {
        // Status must equal UN_FINISHED, so rows with a NULL status are left out.
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        // Period 1 keeps plans due before today. Any other value keeps plans due before the first
        // day of the current month, because '%Y-%m-01' pins the day to 01. Example: on the 17th, a
        // plan due on the 5th is included for period 1 but excluded for any other value.
        if (period == 1) {
            String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m-%d', "
                            + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                            + ")<strftime('%Y-%m-%d', date('" + todayStr + "'))"));
        } else {
            String todayStr2 = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m-%d', "
                            + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                            + ")<strftime('%Y-%m-01', date('" + todayStr2 + "'))"));
        }
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);

        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {

            List<ContractsTable> contracts = AppContext.getInstance().getDaoSession().getContractsTableDao()
                    .queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(plan.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()))
                    .limit(1)
                    .build()
                    .list();
            ContractsTable contract = null;
            if (!contracts.isEmpty()) {
                contract = contracts.get(0);
            }
            if (contract == null) {
                continue;
            }

            // This customer lookup has no isValid condition, unlike the other list methods, so
            // plans of invalid customers still appear.
            List<CustomersTable> customerRcvs = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                    .queryBuilder()
                    .where(CustomersTableDao.Properties.Uuid.eq(contract.getCustomerUUID()))
                    .limit(1)
                    .build()
                    .list();
            CustomersTable customer = null;
            if (!customerRcvs.isEmpty()) {
                customer = customerRcvs.get(0);
            }
            if (customer == null) {
                continue;
            }
            contract.setCustomerTb(customer);
            plan.setContractTb(contract);
            result.add(convert(plan));
        }
        return result;
    }

    /**
     * 按 authCode 查询收款计划列表
     *
     * @param contractId 合同id
     * @param asc        是否正序
     * @return 收款计划列表
     */
    public List<ReceiverPlanBean> listByAuthCode(String contractId, boolean asc) {
        // Only the auth code and the optional contract are filtered, so invalid rows of the
        // account are returned as well.
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        if (StringUtils.notBlank(contractId))
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        // With asc false the query has no ORDER BY, and rows come in whatever order the database
        // returns them.
        if (asc)
            qb.orderAsc(
                    ReceiverPlanTableDao.Properties.ReceiveTime,
                    ReceiverPlanTableDao.Properties.Id);
        List<ReceiverPlanTable> plans = qb.list();
        for (ReceiverPlanTable plan : plans) {
            // The status-2 reset goes through updateFromBean, which also writes the converted
            // isValid and feeReceived back and sets subversion to 0. Example: status 2,
            // feeReceived 0 comes back as status 1.
            if (plan.getStatus() == 2
                    && plan.getFeeReceived() == 0
            ) {
                plan.setStatus(1);
                updateFromBean(convert(plan));
            }
            // convert is called again after the reset so the returned bean shows status 1.
            result.add(convert(plan));
        }
        return result;
    }

    /**
     * 按uuid查询
     *
     * @param uuid 唯一辨别
     * @return 收款计划
     */
    public ReceiverPlanTable findByUuid(String uuid) {
        // A blank uuid returns null without running any query.
        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        // limit(1) means that if several rows share the uuid, only the first one the database
        // returns is used.
        List<ReceiverPlanTable> rcvs = dao.queryBuilder().where(ReceiverPlanTableDao.Properties.Uuid.eq(uuid))
                .limit(1)
                .build()
                .list();
        if (!rcvs.isEmpty()) {
            return rcvs.get(0);
        }
        return null;
    }

    /**
     * 统计有效的收款计划数量
     * @param contractId 合同id
     * @return  收款计划数量
     */
    public int countPending(String contractId) {
        // No status condition is added, so every plan the base query returns is counted,
        // optionally narrowed to one contract.
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();

        if (StringUtils.notBlank(contractId))
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        return StringUtils.toInt(qb.count());
    }

    /**
     * 计算收款计划总额
     * @param dateStr 日期
     * @return 收款总额
     */
    public double sumFeeByPeriod(String dateStr){
        double sum = 0.0D;
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();

        if (StringUtils.notBlank(dateStr)) {
            // StringUtils.dateFilterSql builds the SQL text for the date filter; a blank dateStr
            // leaves the date open.
            qb.where(new WhereCondition.StringCondition(StringUtils.dateFilterSql(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, dateStr)));
        }
        List<ReceiverPlanTable> resceivers = qb.build().list();
        for (ReceiverPlanTable rcv : resceivers) {
            // The contract query has no limit and is only checked for emptiness. The plan's full
            // fee counts when its contract exists with a status that is not DELETED; a NULL
            // contract status fails notEq.
            List<ContractsTable> contractsTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(rcv.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).list();
            if (!contractsTables.isEmpty()) {
                sum += rcv.getFee();
            }
        }
        return MathUtil.round(sum, 2);
    }

    /**
     * 按类型过滤查询
     * @param filterType 类型
     * @return 收款计划
     */
    public List<ReceiverPlanBean> listByFilterType(int filterType) {
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        // FILTER_TYPE_OVERDUE keeps unfinished plans due before today.
        if (filterType == ReceiverPlanEnum.FILTER_TYPE_OVERDUE.getValue()) {
            qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
            String todayStr = DateUtils.formatToday("yyyy-MM-dd");
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m-%d', "
                            + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                            + ")<strftime('%Y-%m-%d', date('" + todayStr + "'))"));
        }
        // FILTER_TYPE_NOT_OVERDUE_PLAN keeps unfinished plans due today or later. Any other
        // filterType adds no status or date condition and returns every valid plan inside the
        // access clause.
        if (filterType == ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()) {
            qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
            String todayStr2 = DateUtils.formatToday("yyyy-MM-dd");
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m-%d', "
                            + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                            + ")>=strftime('%Y-%m-%d', date('" + todayStr2 + "'))"));

        }
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        List<ReceiverPlanTable> plans = qb.list();
        for (ReceiverPlanTable planTable : plans) {
            List<ContractsTable> contracts = AppContext.getInstance().getDaoSession().getContractsTableDao()
                    .queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(planTable.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()))
                    .limit(1)
                    .build()
                    .list();
            ContractsTable contract = null;
            if (!contracts.isEmpty()) {
                contract = contracts.get(0);
            }
            if (contract == null) {
                continue;
            }

            List<CustomersTable> customerRcvs = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                    .queryBuilder()
                    .where(CustomersTableDao.Properties.Uuid.eq(contract.getCustomerUUID()))
                    .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .limit(1)
                    .build()
                    .list();
            CustomersTable customer = null;
            if (!customerRcvs.isEmpty()) {
                customer = customerRcvs.get(0);
            }
            if (customer == null) {
                continue;
            }
            // As in the other list methods, contract and customer are attached so that convert can
            // fill the bean's contract.
            contract.setCustomerTb(customer);
            planTable.setContractTb(contract);
            result.add(convert(planTable));
        }
        return result;
    }

    /**
     * 统计剩余金额
     * @return 剩余金额总数
     */
    public double sumRemainingDue() {
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // lt compares receiveTime with todayStr as text. A stored value that is exactly yyyy-MM-dd
        // sorts before today's string only for earlier days, and a value carrying a time sorts
        // after its bare date.
        qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.lt(todayStr));
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        double result = 0.0D;
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            // Remaining is fee minus received, not clamped at zero, so an overpaid plan lowers the
            // total; the sum is not rounded.
            result += StringUtils.toDouble(plan.getFee()) - StringUtils.toDouble(plan.getFeeReceived());
        }
        return result;
    }

    /**
     * 获取逾期本月的收款总额
     *
     * @return 逾期本月的收款总额
     */
    public double sumOverdueThisMonth() {
        // This has no access filter.
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        // Plans count when valid, not FINISHED or NULL status, and due before the first day of the
        // current month.
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(),
                ReceiverPlanTableDao.Properties.Status.notEq(ReceiverPlanEnum.STATUS_FINISHED.getValue()));
        String todayStr2 = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        qb.where(new WhereCondition.StringCondition(
                "strftime('%Y-%m-%d', "
                        + ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                        + ")<strftime('%Y-%m-01', date('" + todayStr2 + "'))"));
        double amount = 0;
        List<ReceiverPlanTable> plans = qb.list();
        for (ReceiverPlanTable plan : plans) {
            // Example: fee 300 with 100 received plus fee 200 with 250 received gives 200 + (-50)
            // = 150, then rounded to 2 decimals.
            amount += StringUtils.toDouble(plan.getFee())
                    - StringUtils.toDouble(plan.getFeeReceived());
        }
        return MathUtil.round(amount, 2);
    }

    // 剩余应收款
    public double sumOutstandingByCustomer(String customerId) {
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        String todayStr2 = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // Here the bare column is compared with date(), unlike the strftime forms used elsewhere;
        // the comparison is on text.
        qb.where(new WhereCondition.StringCondition(
                ReceiverPlanTableDao.Properties.ReceiveTime.columnName
                        + "<date('" + todayStr2 + "')"));
        double sum = 0;
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            // A blank customerId sums every matching plan without loading contracts.
            if (StringUtils.isBlank(customerId)) {
                sum += StringUtils.toDouble(plan.getFee())
                        - StringUtils.toDouble(plan.getFeeReceived());
            } else {
                // The contract comes from getContractTb(true); plans without one are skipped.
                // equals is called on the contract's customer UUID, so that value must not be
                // null.
                ContractsTable contract = plan.getContractTb(true);
                if (contract != null) {
                    if (contract.getCustomerUUID().equals(customerId)) {
                        sum += StringUtils.toDouble(plan.getFee())
                                - StringUtils.toDouble(plan.getFeeReceived());
                    }
                }
            }
        }
        return MathUtil.round(sum, 2);
    }

    /**
     * 统计今日到期收款总数
     * @return 今日到期收款总数
     */
    public long countDueToday() {
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // le keeps every unfinished plan due up to today, earlier days included, so the count is
        // not limited to plans due today alone.
        qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.le(todayStr));
        return qb.count();
    }

    /**
     * 截止今日到期的收款余额合计
     * @return 截止今日到期的收款余额合计
     */
    public double sumDueTodayPositive() {
        double result = 0.0D;
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.le(todayStr));
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            double money = StringUtils.toDouble(plan.getFee()) - StringUtils.toDouble(plan.getFeeReceived());
            // Negative remainders are clamped to zero. Example: fee 100 with 120 received adds 0
            // instead of -20.
            result += money > 0 ? money : 0;
        }
        return result;
    }

    /**
     * 统计截止日期的待收款总额
     * @param today true 已到期（含今日），false 未到期
     * @return 待收款总额
     */
    public double sumRemaining(boolean today) {
        double result = 0;
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        // true: plans due up to and including today; false: plans not yet due (after today).
        if (today) {
            // today true keeps receiveTime up to today's string; false keeps receiveTime strictly
            // above it. Both comparisons are on text.
            String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.le(todayStr));
        } else {
            String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.gt(todayStr));
        }

        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            // Math.max clamps each remainder at zero, as sumDueTodayPositive does; the total is
            // not rounded.
            result += Math.max(0,
                    StringUtils.toDouble(Double.valueOf(plan.getFee())) - StringUtils.toDouble(Double.valueOf(plan.getFeeReceived())));
        }
        return result;
    }

    /**
     * 根据合同id统计未完成的收款计划
     *
     * @param contractId 合同id
     * @return 未完成的收款计划数量
     */
    public long countUnfinishedByContract(String contractId) {
        // A blank contractId returns 0 without a query, rather than counting every contract's
        // plans.
        if (StringUtils.isBlank(contractId)) return 0;

        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        return qb.count();
    }

    /**
     * 统计日期可用的收款计划
     *
     * @param date 日期
     * @return 收款计划列表
     */
    public List<ReceiverPlanBean> listByDateBeforeStatus(String date) {
        List<ReceiverPlanBean> plans = new ArrayList<>();
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();
        // Both UN_FINISHED and ABORT statuses are kept; rows with a NULL status fail the IN test.
        qb.where(ReceiverPlanTableDao.Properties.Status.in(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue(),
                ReceiverPlanEnum.STATUS_ABORT.getValue()));
        // StringUtils.yearOrMonthStringFilter builds the SQL text of the date filter from the
        // column name and the given date.
        String filter = StringUtils.yearOrMonthStringFilter(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, date);
        qb.where(new WhereCondition.StringCondition(filter));
        String alwaysTrueFilter = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(alwaysTrueFilter));
        qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        List<ReceiverPlanTable> list = qb.build().list();
        // No contract or customer lookup happens here, so each bean's contract is whatever
        // getContractTb supplies inside convert.
        return convertAll(list);
    }

    // 拼接1/3/7天提醒的查询语句，该语句未被执行，始终返回空列表
    public List<ReceiverPlanBean> listUpcomingReminders() {
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        // The calendar is reset to today before the 3-day and 7-day steps, so the offsets are 1, 3
        // and 7 days from now rather than adding up.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrow = calendar.getTime();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_MONTH, 3);
        Date thirdDate = calendar.getTime();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        Date sevenDate = calendar.getTime();
        ArrayList<ReceiverPlanBean> result = new ArrayList<>();
        StringBuffer sql = new StringBuffer()
                .append("select a.*, b.name as contractname,c.name as customername, 1 as notytype from receiverplan a ,contracts b ,customers c")
                .append(" where a.contractUUID=b.uuid and b.customerId=c.uuid")
                .append(" and (a.status is null or a.status<>2)")
                .append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('"
                        + DateUtils.formatToday("yyyy-MM-dd") + "'))");
        ContractStatus deleted = ContractStatus.DELETED;
        sql.append(" and b.status<>" + deleted.getValue()).append(" union ")
                .append("select a.*, b.name as contractname,c.name as customername, 2 as notytype from receiverplan a ,contracts b ,customers c")
                .append(" where a.contractUUID=b.uuid and b.customerId=c.uuid")
                .append(" and (a.status is null or a.status<>2)")
                .append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('"
                        + DateUtils.formatDate(tomorrow, "yyyy-MM-dd") + "'))")
                .append(" and b.status<>" + deleted.getValue()).append(" union ")
                .append("select a.*, b.name as contractname,c.name as customername, 3 as notytype from receiverplan a ,contracts b ,customers c")
                .append(" where a.contractUUID=b.uuid and b.customerId=c.uuid")
                .append(" and (a.status is null or a.status<>2)")
                .append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('"
                        + DateUtils.formatDate(thirdDate, "yyyy-MM-dd") + "'))")
                .append(" and b.status<>" + deleted.getValue()).append(" union ")
                .append("select a.*, b.name as contractname,c.name as customername, 4 as notytype from receiverplan a ,contracts b ,customers c")
                .append(" where a.contractUUID=b.uuid and b.customerId=c.uuid")
                .append(" and (a.status is null or a.status<>2)")
                .append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('"
                        + DateUtils.formatDate(sevenDate, "yyyy-MM-dd") + "'))")
                .append(" and b.status<>" + deleted.getValue());
        return result;
    }

    /**
     * 截止日期的待收款总额
     * @param day 日期
     * @return 待收款总额
     */
    public double sumRemainingBefore(String day) {
        double sum = 0;
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();
        // This yields (status IS NULL OR status IN (1)), so rows with no status count as pending.
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(),
                ReceiverPlanTableDao.Properties.Status.in(1));

        String filter = StringUtils.yearOrMonthStringFilter(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, day);
        qb.where(new WhereCondition.StringCondition(filter));
        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable plan : list) {
            // The remainder is not clamped, so overpaid plans lower the total before rounding.
            sum += StringUtils.toDouble(plan.getFee()) - StringUtils.toDouble(plan.getFeeReceived());
        }
        return MathUtil.round(sum, 2);
    }

    /**
     * Sums the positive remainders of valid unfinished plans whose calendar day lies between the
     * two dates, both ends included. A blank bound leaves that side open. Example: remainders 80,
     * -20 and 0 give 80, and the result is not rounded.
     */
    public double sumRemainingBetween(String startDate, String endDate) {
        double result = 0;
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        if (StringUtils.notBlank(startDate)) {
            qb.where(new WhereCondition.StringCondition("date(" + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")" + ">=date(?)", startDate));
        }
        if (StringUtils.notBlank(endDate)) {
            qb.where(new WhereCondition.StringCondition("date(" + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")" + "<=date(?)", endDate));
        }
        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable plan : list) {
            double remain = plan.getFee() - plan.getFeeReceived();
            if (remain > 0) result += remain;
        }
        return result;
    }

    /**
     * Removes rows whose isValid is 0 from the table for good, whatever their subversion.
     */
    @Override
    public void deleteInvalid() {
        List<ReceiverPlanTable> invalids = dao.queryBuilder()
                .where(ReceiverPlanTableDao.Properties.IsValid.eq(0))
                .list();
        for (ReceiverPlanTable plan : invalids) {
            dao.delete(plan);
        }
    }

    /**
     * Counts by loading the matching rows and taking the list size rather than issuing a COUNT
     * query.
     */
    public long countBefore(String monthStr) {
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();
        String filter = StringUtils.yearOrMonthStringFilter(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, monthStr);
        qb.where(new WhereCondition.StringCondition(filter));
        List<ReceiverPlanTable> receiverPlanTables = qb.list();
        return receiverPlanTables.size();
    }

    /**
     * Returns {count, outstanding amount} for plans not finished and dated before queryDate. A
     * plan counts only when its own contract is not deleted. Only the amount is rounded.
     */
    public double[] summarizeByContract(String queryDate) {
        // sums[0] is the plan count and sums[1] the summed remainder. There is no isValid
        // condition, so invalid plans count if their contract and customer pass.
        double[] sums = new double[2];
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.whereOr(
                ReceiverPlanTableDao.Properties.Status.isNull(),
                ReceiverPlanTableDao.Properties.Status.notEq(2)
        );
        if (StringUtils.notBlank(queryDate)) {
            // A blank queryDate adds no date bound, so every plan that is not at status 2 is
            // considered.
            qb.where(new WhereCondition.StringCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName + "<date(?)", queryDate));
        }
        List<ReceiverPlanTable> receiverPlans = qb.build().list();
        for (ReceiverPlanTable plan : receiverPlans) {
            List<ContractsTable> contractsTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(plan.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()))
                    .limit(1)
                    .build().list();
            ContractsTable contractsTable = null;
            if (!contractsTables.isEmpty()) {
                contractsTable = contractsTables.get(0);
            }
            if (contractsTable == null) continue;

            List<CustomersTable> customerTables = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder()
                    .where(CustomersTableDao.Properties.Uuid.eq(contractsTable.getCustomerUUID()))
                    .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .limit(1)
                    .build().list();
            CustomersTable customersTable = null;
            if (!customerTables.isEmpty()) {
                customersTable = customerTables.get(0);
            }
            if (customersTable == null) continue;
            double amount = StringUtils.toDouble(plan.getFee()) - StringUtils.toDouble(plan.getFeeReceived());
            // Example: two qualifying plans, fee 100 with 40 received and fee 50 with nothing
            // received, give {2.0, 110.0}.
            sums[0] += 1;
            sums[1] += amount;
        }
        sums[1] = MathUtil.round(sums[1], 2);
        return sums;
    }

    public void deleteByContract(String contractId) {
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        // With a blank contractId no condition is added, and every row in the table is deleted.
        if (StringUtils.notBlank(contractId))
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        List<ReceiverPlanTable> plans = qb.build().list();
        for (ReceiverPlanTable plan : plans) {
            dao.delete(plan);
        }
    }

    /**
     * Reconciles a contract's edited plan list with its stored rows. Rows with a uuid are updated
     * in place, rows without one either take over the uuid of a stored synced row or are inserted
     * with a fresh uuid, and stored synced rows left over are marked invalid.
     */
    public void syncByContract(List<ReceiverPlanTable> newList, String contractId) {
        // An empty list returns before anything is touched, so stored rows are not invalidated in
        // that case.
        if (newList.size() == 0) return;

        List<ReceiverPlanTable> newAdded = new ArrayList<>();
        for (ReceiverPlanTable newTable : newList) {
            // A row without a uuid is new. It joins newAdded unless it is already invalid, in
            // which case it is dropped without being stored.
            if (StringUtils.isBlank(newTable.getUuid())) {
                if (newTable.getIsValid() != CommonEnum.IS_VALID_INVALID.getValue())
                    newAdded.add(newTable);
                continue;
            }
            // Setting subversion to 0 marks the row as changed locally, which also keeps it out of
            // the old-row query further down.
            newTable.setSubversion(0L);
            newTable.setIsValid((newTable.getIsValid()));
            newTable.setLastModifyTime(DateUtils.now());
            newTable.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
            newTable.setUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
            newTable.setAuthCode(AppContext.getInstance().getAuthCode());
            // A status of STATUS_NOT_EXIST is turned into UN_FINISHED before saving; the same rule
            // repeats for reused and inserted rows.
            if (newTable.getStatus() == ReceiverPlanEnum.STATUS_NOT_EXIST.getValue())
                newTable.setStatus(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue());
            if (StringUtils.notBlank(contractId))
                newTable.setContractUUID(contractId);
            dao.update(newTable);
        }

        // 新增的记录复用已同步记录的uuid，多余的旧记录置为无效
        List<ReceiverPlanTable> old2Delete = new ArrayList<>();
        // This query must run after the first loop: rows updated there now have subversion 0 and
        // drop out, leaving only stored rows that have been synced and were not in newList.
        List<ReceiverPlanTable> oldRecvList = dao.queryBuilder()
                .where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId))
                .where(ReceiverPlanTableDao.Properties.Subversion.notEq(0))
                .list();
        // Example: three new rows and two leftover old rows. The first two new rows take the old
        // uuids and are updated, the third gets a fresh uuid and is inserted, and nothing is
        // invalidated. With no new rows, both old rows would be invalidated.
        for (ReceiverPlanTable oldTable : oldRecvList) {
            if (newAdded.size() > 0) {
                ReceiverPlanTable map = newAdded.get(0);
                map.setUuid(oldTable.getUuid());
                map.setSubversion(0L);
                // The reused row takes the old row's isValid, not its own.
                map.setIsValid((oldTable.getIsValid()));
                map.setLastModifyTime(DateUtils.now());
                map.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                map.setUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                map.setAuthCode(AppContext.getInstance().getAuthCode());
                if (map.getStatus() == ReceiverPlanEnum.STATUS_NOT_EXIST.getValue())
                    map.setStatus(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue());
                if (StringUtils.notBlank(contractId))
                    map.setContractUUID(contractId);
                dao.update(map);
                // Removing the head advances to the next new row for the next old row.
                newAdded.remove(0);
            } else {
                old2Delete.add(oldTable);
            }
        }

        if (newAdded.size() > 0) {
            for (ReceiverPlanTable newTable : newAdded) {
                // New rows left over after reuse get fresh UUIDs and creation times and are
                // inserted.
                newTable.setUuid(UUID.randomUUID().toString());
                newTable.setSubversion(0L);
                newTable.setIsValid((newTable.getIsValid()));
                newTable.setAuthCode(AppContext.getInstance().getAuthCode());
                newTable.setCreateTime(DateUtils.now());
                newTable.setLastModifyTime(DateUtils.now());
                newTable.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                newTable.setUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                if (newTable.getStatus() == ReceiverPlanEnum.STATUS_NOT_EXIST.getValue())
                    newTable.setStatus(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue());
                if (StringUtils.notBlank(contractId))
                    newTable.setContractUUID(contractId);
                dao.insert(newTable);
            }
        }
        if (old2Delete.size() > 0) {
            for (ReceiverPlanTable newTable : old2Delete) {
                // Leftover old rows are marked invalid with subversion 0 rather than deleted, so
                // the change is picked up for upload.
                newTable.setSubversion(0L);
                newTable.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
                newTable.setLastModifyTime(DateUtils.now());
                newTable.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
                dao.update(newTable);
            }
        }
    }

    /**
     * Returns the superclass clause when hasFullAccess is true, and otherwise the contract UUID
     * clause built by a new ContractRepository. The list and sum queries add its text as a where
     * condition.
     */
    @Override
    public String alwaysTrueClause() {
        if (hasFullAccess()) {
            return super.alwaysTrueClause();
        }
        ContractRepository cr = new ContractRepository(AppContext.getInstance());
        return cr.buildUuidInClause();
    }

    /**
     * Converts the beans with toTable and runs the same reconciliation as syncByContract; an empty
     * newList does nothing.
     */
    public void syncBeans(List<ReceiverPlanBean> newList, String contractId) {
        List<ReceiverPlanTable> beans = new ArrayList<>();
        for (ReceiverPlanBean b : newList) {
            beans.add(toTable(b));
        }
        syncByContract(beans, contractId);

    }

    /**
     * With removeOld every row is deleted first, before the try block. Each item is then updated
     * when a row with its uuid exists, otherwise inserted.
     */
    public boolean replaceAll(List<ReceiverPlanTable> contractItems, boolean removeOld) {
        if (removeOld) {
            dao.deleteAll();
        }
        try {
            for (ReceiverPlanTable item : contractItems) {
                // The existence check goes through findByUuid, so an item with a blank uuid is
                // always inserted.
                ReceiverPlanTable old = this.findByUuid(item.getUuid());
                if (old != null) {
                    dao.update(item);
                } else {
                    dao.insert(item);
                }
            }
        } catch (Exception ex) {
            // Any exception stops the loop and returns false; items already written before it stay
            // written.
            return false;
        }
        return true;
    }

    /**
     * Copies status, isValid and feeReceived onto the first row found by the base query with the
     * bean's guid, and sets subversion 0. It returns true even when no row matched.
     */
    public boolean updateFromBean(ReceiverPlanBean bean) {
        QueryBuilder<ReceiverPlanTable> qb = validQueryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Uuid.eq(bean.getGuid()));
        List<ReceiverPlanTable> plans = qb.limit(1).build().list();
        for (ReceiverPlanTable plan : plans) {
            plan.setLastModifyTime(DateUtils.now());
            plan.setStatus(bean.getStatus());
            plan.setIsValid(bean.getIsValid());
            plan.setSubversion(0L);
            plan.setFeeReceived(bean.getFeeReceived());
            plan.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));

            dao.update(plan);
        }
        return true;
    }

    public boolean saveOrUpdateBeans(String contractId, LinkedList<ReceiverPlanBean> rcvPlans) {
        for (ReceiverPlanBean bean : rcvPlans) {
            // Every bean gets subversion 0 and a new modify time, so both inserted and updated
            // rows go up on the next upload.
            bean.setSubversion(0);
            bean.setModifyTime(DateUtils.now());
            bean.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
            // A blank guid means a new plan: it is given a UUID, the 20-second-ahead created time,
            // the contract, auth code and user, then inserted.
            if (StringUtils.isBlank(bean.getGuid())) { //新增
                bean.setGuid(UUID.randomUUID().toString());
                Date parseDateWithFormat = DateUtils.parseDateWithFormat(DateUtils.now(), "yyyy-MM-dd HH:mm:ss");
                Date createdDate = new Date(parseDateWithFormat.getTime() + 20000L);//创建时间取当前时间后20秒
                bean.setCreatedTime(DateUtils.formatDate(createdDate, "yyyy-MM-dd HH:mm:ss"));
                bean.setContractId(contractId);
                bean.setAuthCode(AppContext.getInstance().getAuthCode());
                bean.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
                dao.insert(toTable(bean));
            } else {// 更新
                // The update writes the whole toTable copy, so the bean must carry every field,
                // including id, that the stored row should keep.
                dao.update(toTable(bean));
            }
        }
        return true;
    }

    /**
     * Sets the bean's status on every row with its guid, with no isValid filter and no limit, and
     * sets subversion 0. It returns true even when nothing matched.
     */
    public boolean updateStatusByGuid(ReceiverPlanBean bean) {
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Uuid.eq(bean.getGuid()));
        List<ReceiverPlanTable> plans = qb.list();
        for (ReceiverPlanTable plan : plans) {
            plan.setLastModifyTime(DateUtils.now());
            plan.setStatus(bean.getStatus());
            plan.setSubversion(0L);
            plan.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
            dao.update(plan);
        }
        return true;
    }

    /**
     * Supplies this repository's DAO to SyncableDao.
     */
    @Override
    public AbstractDao getDao() {
        return dao;
    }

    /**
     * Tells SyncableDao which column holds the valid flag.
     */
    @Override
    public Property validProperty() {
        return ReceiverPlanTableDao.Properties.IsValid;
    }

    /**
     * 查询本账号下未同步的收款计划
     *
     * @return 收款计划列表
     */
    @Override
    public List loadAll() {
        // Selects the rows of the current auth code that are still at subversion 0, which every
        // write in this class sets.
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Subversion.eq(0),
                ReceiverPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    /**
     * Returns the highest subversion stored. An empty table gives 0.
     */
    @Override
    public long getLatestSubversion() {
        // Orders by subversion descending and takes one row, so invalid rows and rows of any auth
        // code also count toward the maximum.
        List<ReceiverPlanTable> plans = dao.queryBuilder()
                .orderDesc(ReceiverPlanTableDao.Properties.Subversion)
                .limit(1)
                .list();
        if (!plans.isEmpty()) {
            return plans.get(0).getSubversion();
        }
        return 0L;
    }

    /**
     * Every row of this account still at subversion 0 gets the server version number, and that
     * takes it out of loadAll. Like loadAll, the query is limited to the current auth code.
     */
    @Override
    public void setSubversion(int version) {
        List<ReceiverPlanTable> plans = dao.queryBuilder()
                .where(ReceiverPlanTableDao.Properties.Subversion.eq(0),
                        ReceiverPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
        for (ReceiverPlanTable plan : plans) {
            plan.setSubversion(version);
            dao.update(plan);
        }
    }

    /**
     * Merges rows received from the server. Only the first row's auth code is compared with the
     * current one; a mismatch drops the whole list, and an empty list passes the check and does
     * nothing.
     */
    @Override
    public void upsertAll(List<ReceiverPlanTable> serverList) {
        if (!serverList.isEmpty() && !AppContext.getInstance().getAuthCode().equals(serverList.get(0).getAuthCode())) {
            return;
        }
        for (ReceiverPlanTable serverTable : serverList) {
            List<ReceiverPlanTable> locals = dao.queryBuilder()
                    .where(ReceiverPlanTableDao.Properties.Uuid.eq(serverTable.getUuid()))
                    .limit(1)
                    .build()
                    .list();
            if (!locals.isEmpty()) {
                // 本地未同步的修改不被覆盖
                if (locals.get(0).getSubversion() != 0L) {
                    // Example: a local row at subversion 5 is replaced by the server row, while a
                    // local row at 0 keeps its pending local change.
                    dao.update(serverTable);
                }
                continue;
            }
            // Rows not found by uuid locally are inserted as received.
            dao.insert(serverTable);
        }
    }

    /**
     * Copies table fields into a new bean without rounding. Numeric ids and versions go through
     * StringUtils conversions.
     */
    @Override
    public ReceiverPlanBean convert(ReceiverPlanTable table) {
        ReceiverPlanBean bean = new ReceiverPlanBean();
        // A null table gives an empty bean rather than null, so callers need not check for null.
        if (table == null) {
            return bean;
        }
        bean.setId(StringUtils.toInt(table.getId()));
        bean.setMoney(table.getFee());
        bean.setFeeReceived(table.getFeeReceived());
        bean.setDate(table.getReceiveTime());
        bean.setStatus(table.getStatus());
        bean.setRemark(table.getExtra());
        bean.setGuid(table.getUuid());
        bean.setAuthCode(table.getAuthCode());
        bean.setContractId(table.getContractUUID());
        bean.setCreatedTime(table.getCreateTime());
        bean.setModifyTime(table.getLastModifyTime());
        bean.setUserId(StringUtils.toTrimmedString(table.getUserID()));
        bean.setOpUserID(StringUtils.toTrimmedString(table.getOpUserID()));
        bean.setSubversion(StringUtils.toInt(table.getSubversion()));
        bean.setIsValid(StringUtils.toInt(table.getIsValid()));
        // The contract is converted from whatever is attached to the row, which the list methods
        // set through setContractTb before calling convert.
        bean.setContract(new ContractRepository(AppContext.getInstance()).convert(table.getContractTb()));
        return bean;
    }

    public ReceiverPlanTable toTable(ReceiverPlanBean bean) {
        ReceiverPlanTable table = new ReceiverPlanTable();
        table.setId(StringUtils.toLong(bean.getId()));
        table.setFee(StringUtils.toDouble(bean.getMoney()));
        table.setFeeReceived(StringUtils.toDouble(bean.getFeeReceived()));
        table.setReceiveTime(StringUtils.toTrimmedString(bean.getDate()));
        table.setStatus(StringUtils.toInt(bean.getStatus()));
        table.setExtra(StringUtils.toTrimmedString(bean.getRemark()));
        table.setUuid(StringUtils.toTrimmedString(bean.getGuid()));
        table.setAuthCode(StringUtils.toTrimmedString(bean.getAuthCode()));
        table.setContractUUID(StringUtils.toTrimmedString(bean.getContractId()));
        table.setCreateTime(StringUtils.toTrimmedString(bean.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toTrimmedString(bean.getModifyTime()));
        table.setUserID(StringUtils.toLong(bean.getUserId()));
        table.setOpUserID(StringUtils.toLong(bean.getOpUserID()));
        table.setSubversion(StringUtils.toLong(bean.getSubversion()));
        table.setIsValid(StringUtils.toLong(bean.getIsValid()));
        return table;
    }

    public void deleteByUuid(String uuid) {
        QueryBuilder<ReceiverPlanTable> qb = dao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Uuid.eq(uuid));
        for (ReceiverPlanTable plan : qb.list()) {
            dao.deleteByKey(plan.getUuid());
        }
    }

    /**
     * Marks every plan of the contract invalid with subversion 0 instead of deleting it, so the
     * change is uploaded; no isValid filter applies, so plans that are already invalid are stamped
     * again.
     */
    public void invalidateByContract(String contractId) {
        List<ReceiverPlanTable> plans = dao.queryBuilder()
                .where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId))
                .build()
                .list();
        for (ReceiverPlanTable plan : plans) {
            plan.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            plan.setSubversion(0L);
            plan.setLastModifyTime(DateUtils.now());
            plan.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
            dao.update(plan);
        }
    }
}
