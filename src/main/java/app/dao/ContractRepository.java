/*
 * Stores and queries contract rows through greenDAO, turning ContractsTable rows into Contract
 * entities with convert and back with toTable. Each local edit sets subversion to 0, which marks
 * the row as unsynced. loadAll collects those rows, setSubversion stamps them once they are
 * uploaded, upsertAll merges rows arriving from elsewhere, and getLatestSubversion reports the
 * highest stamp held. Most listing queries start from validQueryBuilder and add the SQL text from
 * alwaysTrueClause, which restricts some user roles to their own customers. ReceiverRepository
 * supplies receipt sums and first receipts, and settleContract derives the status from those sums.
 * queryToReceiveContracts instead runs raw SQL through DatabaseManager and maps each row with
 * parseContract.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.ToastUtils;
import app.database.DatabaseManager;

public class ContractRepository extends SyncableDao<ContractsTable> {
    /**
     * DAO taken from the application-wide session. getDao returns it, and nearly every query and
     * write here uses it; the two raw-SQL methods go to the database directly instead.
     */
    public ContractsTableDao contractsDao;

    /**
     * The context goes to the superclass. The DAO comes from the AppContext session, not from this
     * context.
     */
    public ContractRepository(Context context) {
        super(context);
        contractsDao = AppContext.getInstance().getDaoSession().getContractsTableDao();
    }

    /**
     * Soft delete. Every row with this uuid, valid or not, gets isValid 0 and the DELETED status.
     * Subversion 0 queues the change for upload, and the current user is recorded as the last
     * operator. deleteInvalid later removes rows with isValid 0 for good.
     */
    public void markDeleted(String uuid) {
        List<ContractsTable> tables = contractsDao.queryBuilder()
                .where(ContractsTableDao.Properties.Uuid.eq(uuid))
                .list();
        for (ContractsTable ct : tables) {
            ct.setLastModifyTime(DateUtils.currentTime());
            ct.setSubversion(0);
            ct.setIsValid(0L);
            ct.setStatus(ContractStatus.DELETED.getValue());
            ct.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            contractsDao.update(ct);
        }
    }

    /**
     * A null uuid shows a toast and returns null before any query runs. An unknown uuid also
     * returns null, but silently.
     */
    public Contract findByUuid(String uuid) {
        if (uuid == null) {
            ToastUtils.show("数据异常，请检查!");
            return null;
        }
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Uuid.eq(uuid));
        List<ContractsTable> tmp = qb.limit(1).build().list();
        if (tmp.isEmpty()) {
            return null;
        }
        ContractsTable contractsTable = tmp.get(0);
        // The customer row is looked up by the contract's CustomerUUID and attached only when it
        // exists. convert then turns it into the entity's Customer.
        CustomersTableDao customersTableDao = AppContext.getInstance().getDaoSession().getCustomersTableDao();
        List<CustomersTable> customerTmp = customersTableDao.queryBuilder()
                .where(CustomersTableDao.Properties.Uuid.eq(contractsTable.getCustomerUUID()))
                .limit(1)
                .build()
                .list();
        if (!customerTmp.isEmpty()) {
            contractsTable.setCustomerTb(customerTmp.get(0));
        }
        // overTime is copied from the receive time of the record that findFirstByContract returns
        // for this contract. That record is dereferenced directly, and convert then carries the
        // value into the entity.
        contractsTable.setOverTime(new ReceiverRepository(context).findFirstByContract(contractsTable.getUuid()).getReceiveTime());
        return convert(contractsTable);
    }

    /**
     * Uses the raw isValid column rather than validQueryBuilder and adds no visibility clause. A
     * blank serial number drops the serial condition, so the method counts every valid,
     * non-deleted contract. Example: two valid rows with serial A and one deleted row with serial
     * A give 2 for "A".
     */
    public int countValidBySerialNumber(String serialNumber) {
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(serialNumber)) {
            qb.where(ContractsTableDao.Properties.SerialNumber.eq(serialNumber));
        }
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        long value = qb.count();
        return (int) value;
    }

    /**
     * Each blank argument drops its own condition. With both blank, the count covers every
     * non-deleted row that the base builder admits.
     */
    public int countByCustomerAndName(String customerUuid, String name) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        if (StringUtils.notBlank(customerUuid)) {
            qb.where(ContractsTableDao.Properties.CustomerUUID.eq(customerUuid));
        }
        if (StringUtils.notBlank(name)) {
            qb.where(ContractsTableDao.Properties.Name.eq(name));
        }
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        return (int) qb.count();
    }


    /**
     * Newest contract by CreateTime. The ordering is on the stored text, so it follows time order
     * only while every value shares one fixed-width format.
     */
    public Contract findLatest() {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.orderDesc(ContractsTableDao.Properties.CreateTime);
        List<ContractsTable> tmp = qb.limit(1).build().list();
        if (tmp.isEmpty()) {
            return null;
        }
        ContractsTable contractsTable = tmp.get(0);

        // The received field is filled with the text form of the summed receipt fees, so the
        // entity reports what the receiver rows add up to rather than the stored FeeReceived
        // column.
        ReceiverRepository repo = new ReceiverRepository(AppContext.getInstance());
        double sumFee = repo.sumFeeByContract(contractsTable.getUuid());
        contractsTable.setReceived(StringUtils.toTrimmedString(sumFee));
        return convert(contractsTable);
    }

    /**
     * Maps one row of the raw query in queryToReceiveContracts, which selects a.* plus the
     * computed customerName and receiverSumFee columns. getColumnIndexOrThrow throws if a column
     * is absent, and that caller catches and logs the exception. Only the customer's guid and name
     * are filled in here.
     */
    public final Contract parseContract(Cursor cursor) {
        Contract contract = new Contract();
        contract.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        contract.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        contract.setOpUserID(cursor.getString(cursor.getColumnIndexOrThrow("lastmodifyuid")));
        Customer customer = new Customer();
        customer.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("customerId")));
        contract.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        // Money columns are rounded to two decimals as they are read.
        contract.setFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        contract.setReceivedFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("receivedFee")), 2));
        contract.setDealTime(cursor.getString(cursor.getColumnIndexOrThrow("dealTime")));
        contract.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        contract.setUnreceived(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("unReceivedFee")), 2));
        // The amount still to receive is fee minus the receiver sum from a separate query, floored
        // at zero. Example: fee 100 with receipts of 120 gives -20, which becomes 0. This issues
        // one extra query per mapped row.
        double detFee = MathUtil.subtract2(contract.getFee(), new ReceiverRepository(context).sumFeeByContract(contract.getGuid()));
        detFee = detFee < 0 ? 0 : detFee;
        contract.setToReceivedFee(detFee);
        // Replaces the receivedFee set a few lines above, so the receiverSumFee subquery result is
        // the value that remains.
        contract.setReceivedFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("receiverSumFee")), 2));
        contract.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("createdTime")));
        contract.setModifyTime(cursor.getString(cursor.getColumnIndexOrThrow("lastModifyTime")));
        customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("customerName")));
        contract.setAuthCode(cursor.getString(cursor.getColumnIndexOrThrow("companyId")));
        contract.setId(StringUtils.toInt(cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
        contract.setContractType(StringUtils.toInt(cursor.getInt(cursor.getColumnIndexOrThrow("contractType"))));
        contract.setRemindExpire((StringUtils.toInt(cursor.getInt(cursor.getColumnIndexOrThrow("remindExpire")))));
        contract.setEndTime(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndexOrThrow("endTime"))));
        contract.setRemark(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndexOrThrow("remark"))));
        contract.setSubversion(cursor.getInt(cursor.getColumnIndexOrThrow("subversion")));
        contract.setPrepay(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("prepay")), 2));
        // Placeholder parts are stripped before storing. A value containing the time text 00:00:00
        // loses it. Only if that text is absent is the all-zero date text removed, so a value
        // holding both keeps the date text. The result is then trimmed.
        String prepaytime = StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndexOrThrow("prepaytime")));
        if (StringUtils.notBlank(prepaytime)) {
            if (prepaytime.contains("00:00:00")) {
                prepaytime = prepaytime.replace("00:00:00", "");
            } else if (prepaytime.contains("0000-00-00")) {
                prepaytime = prepaytime.replace("0000-00-00", "");
            }
        }
        contract.setPrepaytime(prepaytime.trim());
        contract.setRemindCheck(cursor.getInt(cursor.getColumnIndexOrThrow("remindCheck")));
        contract.setRemindCheckType(cursor.getInt(cursor.getColumnIndexOrThrow("remindCheckType")));
        contract.setRemindBeginTime(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndexOrThrow("remindBeginTime"))));
        contract.setRemindDate(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndexOrThrow("remindDate"))));
        contract.setCustomer(customer);
        contract.setSerialNumber(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndexOrThrow("serialNumber"))));
        contract.setAutoResign(cursor.getInt(cursor.getColumnIndexOrThrow("autoResign")));
        return contract;
    }

    /**
     * Builds a raw SQL IN fragment from the contracts listVisibleContracts returns. The leading
     * quoted NONSENSE entry lets each real guid be appended with its own comma prefix. Example:
     * guids a and b give CONTRACT_UUID in ('NONSENSE', 'a' , 'b' ). With no contracts the
     * parentheses are left empty.
     */
    public String buildUuidInClause() {
        String nonSenseContractUuid = "'NONSENSE'";
        List<Contract> contracts = listVisibleContracts();
        if (contracts.isEmpty()) {
            return String.format("CONTRACT_UUID in (%s)", "");
        }
        StringBuilder nonSenseContractUuidBuilder = new StringBuilder(nonSenseContractUuid);
        for (Contract p : contracts) {
            nonSenseContractUuidBuilder.append(String.format(", '%s' ", p.getGuid()));

        }
        return String.format("CONTRACT_UUID in (%s)", nonSenseContractUuidBuilder);
    }

    /**
     * A contract counts as new when its guid is blank or matches no row, in any validity state. A
     * new contract always gets a fresh random guid, even when the caller supplied one. It is
     * stamped as unsynced, signed, valid and owned by the current user, with the whole fee
     * unreceived.
     */
    public void saveContract(Contract contract) {
        if (StringUtils.isBlank(contract.getGuid()) || findTableByUuid(contract.getGuid()) == null) {
            contract.setGuid(UUID.randomUUID().toString());
            contract.setAuthCode(AppContext.getInstance().getAuthCode());
            contract.setCreatedTime(DateUtils.currentTime());
            contract.setModifyTime(DateUtils.currentTime());
            contract.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
            contract.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
            contract.setSubversion(0);
            contract.setUnreceived(contract.getFee());
            contract.setReceivedFee((double) 0);
            contract.setStatus(ContractStatus.SIGNEDNOW.getValue());
            contract.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            contract.setAutoResign(contract.getAutoResign());
        }
        // Inserts a new contract. A contract whose guid already exists keeps that guid and its
        // stored row is updated.
        ContractsTable table = toTable(contract);
        // Second lookup by the possibly new guid. The row's primary key is copied into the table
        // object because a greenDAO update targets the row by key, while toTable takes the id from
        // the entity. Existing rows keep whatever subversion the caller's entity carries.
        ContractsTable exist = findTableByUuid(contract.getGuid());
        if (exist != null) {
            table.setId(exist.getId());
            contractsDao.update(table);
        } else {
            contractsDao.insert(table);
        }
    }


    /**
     * Saves the contracts one at a time without a transaction. If one save throws, the earlier
     * saves stay written and the exception propagates; true is the only value returned.
     */
    public boolean saveContracts(List<Contract> contracts) {
        int cc = contracts.size();
        for (int i = 0; i < cc; i++) {
            saveContract(contracts.get(i));
        }
        return true;
    }

    /**
     * Loads the matching aborted rows and counts them in memory. qb.count() on the same builder
     * would return the same number.
     */
    public int countAborted() {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Status.eq(ContractStatus.ABORT.getValue()));
        List<ContractsTable> tables = qb.build().list();
        return tables.size();
    }

    /**
     * Outstanding amount, fee minus received, summed over aborted contracts.
     */
    public double getAbortUnreceivedFee() {
        return sumUnreceivedByStatus(ContractStatus.ABORT);
    }

    /**
     * Filters on the raw isValid column and skips alwaysTrueClause, so the result is the same for
     * every user role.
     */
    public List<Contract> listValidContracts() {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * Restricted to the current auth code. whereOr adds the name-or-remark group as one condition
     * that is ANDed with the others. The keyword is wrapped in % signs, so "lease" matches any
     * name or remark containing it, and any % or _ inside the keyword also act as wildcards.
     * Results are capped at 10000 rows.
     */
    public final List<Contract> searchContracts(String keyword, ContractStatus status, Customer customer) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        if (StringUtils.notBlank(keyword)) {
            String kw = "%" + keyword + "%";
            qb.whereOr(ContractsTableDao.Properties.Name.like(kw),
                    ContractsTableDao.Properties.Remark.like(kw));
        }
        if (status != null) {
            qb.where(ContractsTableDao.Properties.Status.eq(status.getValue()));
        }
        if (customer != null) {
            qb.where(ContractsTableDao.Properties.CustomerUUID.eq(customer.getGuid()));
        }
        qb.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        qb.limit(10000);
        return convertAll(qb.list());
    }

    /**
     * Adds up the fee of every row that the base builder admits and whose status is not DELETED.
     */
    public double totalDeletedFee() {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        double amount = 0;
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            amount += ct.getFee();
        }
        return amount;
    }

    /**
     * A null maxOne, or one with subversion 0, applies no condition and returns every row,
     * including invalid ones. Otherwise only rows with a strictly higher subversion come back.
     * Example: maxOne at 5 returns rows stamped 6 or above, which leaves out unsynced rows at 0.
     */
    public List<Contract> listBySubversion(Contract maxOne) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        if (maxOne != null && maxOne.getSubversion() != 0) {
            qb.where(ContractsTableDao.Properties.Subversion.gt(maxOne.getSubversion()));
        }
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * Rows at subversion 0 are the local edits not yet stamped by setSubversion, of any auth code
     * and validity.
     */
    public int countUnsynced() {
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.Subversion.eq(0));
        return (int) qb.count();
    }

    /**
     * The visibility text from alwaysTrueClause is attached as a raw SQL condition, so it must be
     * a complete boolean expression.
     */
    public List<Contract> listVisibleByCustomer(String customerGuid) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.CustomerUUID.eq(customerGuid));
        String visibility = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(visibility));
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * The date condition is raw SQL text built by StringUtils.dateFilterSql from the DealTime
     * column name and the given time. Rows come newest deal first, with the id breaking ties.
     */
    public List<Contract> listByDealTimeUpTo(String time) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        String ymdStringFilter = StringUtils.dateFilterSql(ContractsTableDao.Properties.DealTime.columnName, time);
        qb.where(new WhereCondition.StringCondition(ymdStringFilter));
        String visibility = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(visibility));
        qb.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * The same pattern as listByDealTimeUpTo, except that the date condition comes from
     * StringUtils.ymdFilter for the given year, month and day.
     */
    public List<Contract> listByDealTimeDate(int year, int month, int day) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        String ymdStringFilter = StringUtils.ymdFilter(ContractsTableDao.Properties.DealTime.columnName, year, month, day);
        qb.where(new WhereCondition.StringCondition(ymdStringFilter));
        String visibility = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(visibility));
        qb.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * The same pattern, with the condition text from StringUtils.yearOrMonthStringFilter.
     */
    public List<Contract> listByDealTimeAfter(String time) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        String timeStringFilter = StringUtils.yearOrMonthStringFilter(ContractsTableDao.Properties.DealTime.columnName, time);
        qb.where(new WhereCondition.StringCondition(timeStringFilter));
        String visibility = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(visibility));
        qb.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * Substring match on the serial number with no validity or status filter, so invalid or
     * deleted rows can be returned. A null value becomes the text "null" inside the pattern. Every
     * match is converted, but only the one with the highest serial text is returned.
     */
    public Contract findBySerialNumberLike(String value) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        String serialNumberLike = "%" + value + "%";
        qb.where(ContractsTableDao.Properties.SerialNumber.like(serialNumberLike));
        qb.orderDesc(ContractsTableDao.Properties.SerialNumber);
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list.isEmpty() ? null : list.get(0);
    }


    /**
     * A blank uuid returns null without querying. Rows of any validity or status are found, so
     * saveContract updates a soft-deleted row instead of inserting a new one.
     */
    public ContractsTable findTableByUuid(String uuid) {
        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.Uuid.eq(uuid));
        List<ContractsTable> list = qb.limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Counts rows that are neither deleted nor finished. String.format turns each doubled percent
     * sign into a single one, so a dateColumn of DEAL_TIME produces the text strftime('%Y-%m',
     * DEAL_TIME). That text is passed to EndTime.eq as the comparison value. A blank dateColumn
     * skips this condition.
     */
    public double countFinishedInMonth(String dateColumn) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Status.notIn(
                ContractStatus.DELETED.getValue(),
                ContractStatus.HASFINISHED.getValue()));
        if (StringUtils.notBlank(dateColumn)) {
            String ms = String.format("strftime('%%Y-%%m', %s)", dateColumn);
            qb.where(ContractsTableDao.Properties.EndTime.eq(ms));
        }
        long ret = qb.count();
        return ret;
    }

    /**
     * An empty string skips the date condition, so this counts all admitted rows outside DELETED
     * and HASFINISHED.
     */
    public int countFinished() {
        return (int) countFinishedInMonth("");
    }


    /**
     * Sums fee minus received for each row with exactly this status, without clamping. Example:
     * rows 100/30 and 50/60 give 70 + (-10) = 60. getValue is called on status, so the argument
     * must not be null.
     */
    public double sumUnreceivedByStatus(ContractStatus status) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Status.eq(status.getValue()));
        double amount = 0;
        for (ContractsTable tb : qb.build().list()) {
            amount += (tb.getFee() - tb.getFeeReceived());
        }
        return amount;
    }


    /**
     * The UN_FINISHED and HASFINISHED filter values are expanded into groups of stored statuses.
     * The CURRENT_MONTH cases instead compare the year-month of DealTime or EndTime with that of
     * filter.getSelectDate, which is bound as a parameter. The name filter matches name, serial
     * number or remark as a substring.
     */
    public List<Contract> listByFilter(int pageOption, Contract filter) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        ContractStatus statusEnum = ContractStatus.getContractStatus(filter.getStatus());
        switch (statusEnum) {
            case UN_FINISHED:
                qb.whereOr(
                        ContractsTableDao.Properties.Status.eq(ContractStatus.SIGNEDNOW.getValue()),
                        ContractsTableDao.Properties.Status.eq(ContractStatus.HASCHECKEDIN.getValue()));
                break;

            case HASFINISHED:
                qb.where(ContractsTableDao.Properties.Status.in(
                        ContractStatus.HASFINISHED.getValue(),
                        ContractStatus.ABORT.getValue()));
                break;

            case ABORT:
                qb.where(ContractsTableDao.Properties.Status.eq(ContractStatus.ABORT.getValue()));
                break;

            case CURRENT_MONTH_ADD:
                qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
                String selectMonthFilter = "strftime('%Y-%m', " + ContractsTableDao.Properties.DealTime.columnName + ")=strftime('%Y-%m', date(?))";
                qb.where(new WhereCondition.StringCondition(selectMonthFilter, filter.getSelectDate()));
                break;

            case CURRENT_MONTH_END:
                qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
                String endFilter = "strftime('%Y-%m', " + ContractsTableDao.Properties.EndTime.columnName + ")=strftime('%Y-%m', date(?))";
                qb.where(new WhereCondition.StringCondition(endFilter, filter.getSelectDate()));
                break;
            default:
        }
        if (filter.getCustomer() != null) {
            qb.where(ContractsTableDao.Properties.CustomerUUID.eq(filter.getCustomer().getGuid()));
        }
        if (StringUtils.notBlank(filter.getName())) {
            String fuzzy = "%" + filter.getName() + "%";
            qb.whereOr(
                    ContractsTableDao.Properties.Name.like(fuzzy),
                    ContractsTableDao.Properties.SerialNumber.like(fuzzy),
                    ContractsTableDao.Properties.Remark.like(fuzzy)
            );
        }
        qb.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        List<ContractsTable> tables = qb.build().list();
        // Each row triggers three further repository lookups: its first receipt time, its valid
        // cycle type and its count of pending receiver plans. The cost therefore grows with the
        // number of rows listed.
        for (ContractsTable ct : tables) {
            ct.setOverTime(new ReceiverRepository(context).findFirstByContract(ct.getUuid()).getReceiveTime());
            //合同周期液内容
            ContractCycleStore contractCycleDao = new ContractCycleStore(AppContext.getInstance());
            ct.setCycleType(contractCycleDao.getValidCycleType(ct.getUuid()));
            ReceiverPlanRepository receiverPlanDao = new ReceiverPlanRepository(AppContext.getInstance());
            ct.setCycleCount(receiverPlanDao.countPending(ct.getUuid()));
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * Concatenates two separate searches, finished contracts first and then aborted ones. Each
     * part is sorted on its own and capped at 10000 rows, so the combined list is not ordered by
     * deal time as a whole.
     */
    public List<Contract> listFinishedAndAborted(int pageIndex, String keyword, Customer customer) {
        List<Contract> list = searchContracts(keyword, ContractStatus.HASFINISHED, customer);
        list.addAll(searchContracts(keyword, ContractStatus.ABORT, customer));
        return list;
    }

    /**
     * Runs raw SQL over all of CONTRACTS_TABLE regardless of validity. An aggregate query without
     * GROUP BY returns one row, so for an empty table both entries come back null. Each entry is
     * the date() form of the earliest or latest DealTime.
     */
    public String[] getDealTimeRange() {
        String[] ret = new String[2];
        String queryStr = "select min(date(" + ContractsTableDao.Properties.DealTime.columnName + ")) as minDate, max(date(" + ContractsTableDao.Properties.DealTime.columnName + ")) as maxDate from CONTRACTS_TABLE";
        Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(queryStr, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ret[0] = cursor.getString(cursor.getColumnIndexOrThrow("minDate"));
                ret[1] = cursor.getString(cursor.getColumnIndexOrThrow("maxDate"));
            }
        } finally {
            cursor.close();
        }
        return ret;
    }

    /**
     * Valid, non-deleted contracts narrowed by the role-based clause from alwaysTrueClause.
     * buildUuidInClause uses this list.
     */
    public List<Contract> listVisibleContracts() {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        String visibility = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(visibility));
        List<ContractsTable> tables = qb.build().list();
        for (ContractsTable ct : tables) {
            list.add(convert(ct));
        }
        return list;
    }

    /**
     * Removes each row with isValid 0 one by one, including rows that markDeleted flagged. Once
     * removed, such rows are no longer picked up by loadAll.
     */
    @Override
    public void deleteInvalid() {
        List<ContractsTable> list = contractsDao.queryBuilder()
                .where(ContractsTableDao.Properties.IsValid.eq(0))
                .list();
        for (ContractsTable item : list) {
            contractsDao.delete(item);
        }
    }

    /**
     * Sums fee over valid, non-deleted, visible rows whose deal time passes the
     * yearOrMonthStringFilter condition. A blank customer uuid sums over every visible customer.
     */
    public double sumFeeByDateAndCustomer(String date, String customerUuid) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        String yearOrMonthFilter = StringUtils.yearOrMonthStringFilter(ContractsTableDao.Properties.DealTime.columnName, date);
        qb.where(new WhereCondition.StringCondition(yearOrMonthFilter));
        String visibility = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(visibility));
        if (StringUtils.notBlank(customerUuid)) {
            qb.where(ContractsTableDao.Properties.CustomerUUID.eq(customerUuid));
        }
        double sum = 0;
        List<ContractsTable> list = qb.build().list();
        for (ContractsTable item : list) {
            sum += item.getFee();
        }
        return sum;
    }

    /**
     * notIn with a single value acts as notEq. The date condition is the same
     * yearOrMonthStringFilter text that listByDealTimeAfter uses.
     */
    public long countNotDeletedBefore(String date) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Status.notIn(ContractStatus.DELETED.getValue()));
        qb.where(new WhereCondition.StringCondition(StringUtils.yearOrMonthStringFilter(ContractsTableDao.Properties.DealTime.columnName, date)));
        return qb.count();
    }


    /**
     * Counts admitted rows in any status other than deleted, aborted or finished.
     */
    public long countClosed() {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Status.notIn(
                ContractStatus.DELETED.getValue(),
                ContractStatus.ABORT.getValue(),
                ContractStatus.HASFINISHED.getValue()));
        return qb.count();
    }

    /**
     * Returns a new mutable list on every call, so callers may add to it.
     */
    public List<Contract> emptyList() {
        return new ArrayList<>();
    }

    /**
     * A user whose adminUserId equals their own id gets " 2 > 1 ", which every row satisfies.
     * Roles other than PURCHASING and EMPLOYEE fall through to the same text. getCurrentUser must
     * not return null here.
     */
    @Override
    public String alwaysTrueClause() {
        User user = AppContext.getInstance().getCurrentUser();
        String sql = " 2 > 1 ";
        int adminUserId = user.getAdminUserId();
        int id = user.getId();
        if (adminUserId == id) {
            return sql;
        }
        // Purchasing and employee users only see contracts of their own customers
        switch (AppContext.getInstance().getUserRole()) {
            case PURCHASING:
            case EMPLOYEE:
                CustomerRepository dao = new CustomerRepository(AppContext.getInstance());
                Customer filter = new Customer();
                filter.setUserId(StringUtils.toTrimmedString(user.getId()));
                filter.setContactType(Customer.ContactType.Customer);
                // The IN clause lists the CUSTOMER_UUID values of the customers returned for this
                // user with contact type Customer. The text is inserted into queries as a raw
                // condition.
                sql = StringUtils.inClause("CUSTOMER_UUID", dao.searchCustomers(0, 10000, filter));
                break;
            default:
        }
        return sql;
    }

    /**
     * 查询合同和应收合同
     */
    public List<Contract> queryToReceiveContracts(List<String> uuids) {
        List<Contract> list = new ArrayList<>();
        StringBuilder sBuilder = new StringBuilder();
        // Raw SQL against the contracts, customers and receivers tables. The customer is
        // left-joined, so contracts without a customer still appear with a null customerName.
        // receiverSumFee sums their receiver fees, and overtime is the receive time of the most
        // recently created receiver.
        sBuilder.append("select a.*, b.");
        sBuilder.append("name");
        sBuilder.append(" as customerName");
        sBuilder.append(", (select sum(fee) from receivers where contracId=a.uuid) as receiverSumFee");
        sBuilder.append(",(select receiveTime from receivers c");
        sBuilder.append(" where c.contracId=a.uuid order by date(createdTime) desc limit 1) as overtime");

        sBuilder.append(" from ");
        sBuilder.append("contracts");
        sBuilder.append(" as a left join ");
        sBuilder.append("customers");
        sBuilder.append(" as b on a.");
        sBuilder.append("customerId");
        sBuilder.append("=b.");
        sBuilder.append("uuid");
        // 1=1 lets every later condition start with "and". Deleted and finished contracts are
        // excluded.
        sBuilder.append(" where 1=1 ");
        sBuilder.append(" and a.");
        sBuilder.append("status");
        sBuilder.append("<>");
        sBuilder.append(ContractStatus.DELETED.getValue());
        sBuilder.append(" and a.status");
        sBuilder.append(" <> ");
        sBuilder.append(ContractStatus.HASFINISHED.getValue());
        // One ? placeholder is written per uuid, and the values are bound as selection arguments
        // rather than spliced into the text. Example: three uuids give "in(?,?,?)". A null or
        // empty list adds no uuid condition at all.
        List<String> uuidArgs = new ArrayList<>();
        StringBuilder sBuilder2 = new StringBuilder();
        if (uuids != null && !uuids.isEmpty()) {
            int size = uuids.size();
            for (int i = 0; i < size; i++) {
                sBuilder2.append("?");
                uuidArgs.add(uuids.get(i));
                if (i < size - 1) {
                    sBuilder2.append(",");
                }
            }
            String cUuids = sBuilder2.toString();
            if (StringUtils.notBlank(cUuids)) {
                sBuilder.append(" and a.");
                sBuilder.append("uuid");
                sBuilder.append(" in(");
                sBuilder.append(cUuids);
                sBuilder.append(")");
            }
        }
        sBuilder.append(" order by date(a.dealTime) desc");
        sBuilder.append(",_id desc");

        Cursor cursor = null;
        try {
            // rawQuery takes null when there are no arguments, which matches a statement with no
            // placeholders.
            String[] selectionArgs = uuidArgs.isEmpty() ? null : uuidArgs.toArray(new String[0]);
            cursor = DatabaseManager.getDatabase().rawQuery(sBuilder.toString(), selectionArgs);
            if (cursor.getCount() > 0) {
                // A fresh cursor starts before the first row, so moveToNext visits each row
                // exactly once.
                while (cursor.moveToNext()) {
                    Contract contract = parseContract(cursor);
                    // The overtime column from the subquery replaces any value parseContract left.
                    contract.setOverTime(cursor.getString(cursor.getColumnIndexOrThrow("overtime")));
                    list.add(contract);
                }
            }
        } catch (Exception e) {
            Logger.d("ContractDbHelper", "queryToReceive error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<Contract> listPending(int pageIndex, String keyword) {
        return listPendingWithCustomer(pageIndex, keyword, null);
    }

    /**
     * Pending means signed contracts followed by checked-in ones. The two parts are concatenated,
     * not merged by date.
     */
    public List<Contract> listPendingWithCustomer(int pageIndex, String keyword, Customer customer) {
        List<Contract> list = searchContracts(keyword, ContractStatus.SIGNEDNOW, customer);
        list.addAll(searchContracts(keyword, ContractStatus.HASCHECKEDIN, customer));
        return list;
    }

    /**
     * Matches rows whose stored status equals the UN_FINISHED value itself. Unlike listByFilter,
     * it does not expand that value into SIGNEDNOW and HASCHECKEDIN.
     */
    public double sumUnreceivedUnfinished() {
        return sumUnreceivedByStatus(ContractStatus.UN_FINISHED);
    }

    /**
     * When truncate is true, every row is deleted first, outside the try block, so a failure there
     * propagates. After that, rows are inserted or updated by uuid. A caught failure returns
     * false, but the rows written before it stay because there is no transaction.
     */
    public boolean replaceTables(List<ContractsTable> list, boolean truncate) {
        if (truncate) {
            contractsDao.deleteAll();
        }
        try {
            for (ContractsTable ct : list) {
                ContractsTable exist = findTableByUuid(ct.getUuid());
                if (exist != null) {
                    contractsDao.update(ct);
                } else {
                    contractsDao.insert(ct);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public AbstractDao getDao() {
        return contractsDao;
    }

    /**
     * Writes the whole entity through toTable, so the greenDAO update targets the row whose key
     * equals contract.getId() and replaces every column with the entity's values. The entity
     * itself is modified as well.
     */
    public void updateModifyTime(Contract contract) {
        contract.setModifyTime(DateUtils.currentTime());
        contract.setSubversion(0);
        contract.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        contractsDao.update(toTable(contract));
    }

    /**
     * The IsValid column is what this class uses as its validity flag.
     */
    @Override
    public Property validProperty() {
        return ContractsTableDao.Properties.IsValid;
    }

    /**
     * Sets fee to the stored prepay plus the given amount, replacing the old fee. Example: stored
     * prepay 200 and argument 50 give a fee of 250. The row is queued for sync.
     */
    public void addFee(String uuid, double prepay) {
        List<ContractsTable> list = contractsDao.queryBuilder()
                .where(ContractsTableDao.Properties.Uuid.eq(uuid))
                .list();
        for (ContractsTable ct : list) {
            double prepayFee = StringUtils.toDouble(ct.getPrepay());
            ct.setFee(prepayFee + StringUtils.toDouble(prepay));
            ct.setLastModifyTime(DateUtils.currentTime());
            ct.setSubversion(0);
            ct.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            contractsDao.update(ct);
        }
    }

    /**
     * Only rows the base builder admits are touched. The unreceived amount is fee minus received
     * with no floor, so 100 and 120 give -20.
     */
    public void recalcUnreceived(String uuid) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.Uuid.eq(uuid));
        List<ContractsTable> list = qb.list();
        for (ContractsTable ct : list) {
            ct.setSubversion(0);
            ct.setLastModifyTime(DateUtils.currentTime());
            ct.setFeeUnreceived(ct.getFee() - ct.getFeeReceived());
            ct.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            ct.setLastModifyTime(DateUtils.currentTime());
            contractsDao.update(ct);
        }
    }

    /**
     * Overwrites the status and all three amounts for every row with this uuid, whatever its
     * validity, and queues each row for sync.
     */
    public void updateAmounts(String uuid, int status, double fee, double feeReceived, double feeUnreceived) {
        List<ContractsTable> list = contractsDao.queryBuilder()
                .where(ContractsTableDao.Properties.Uuid.eq(uuid))
                .list();
        for (ContractsTable ct : list) {
            ct.setFeeUnreceived(StringUtils.toDouble(feeUnreceived));
            ct.setFee(StringUtils.toDouble(fee));
            ct.setFeeReceived(StringUtils.toDouble(feeReceived));
            ct.setLastModifyTime(DateUtils.currentTime());
            ct.setSubversion(0);
            ct.setStatus(status);
            ct.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            contractsDao.update(ct);
        }
    }

    /**
     * Upload candidates: unsynced rows of the current auth code. setSubversion selects rows with
     * the same two conditions rather than taking this list.
     */
    @Override
    public List<ContractsTable> loadAll() {
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.Subversion.eq(0),
                ContractsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    /**
     * Saves an edited contract through updateModifyTime, which also marks it unsynced.
     */
    public void updateContract(Contract contract) {
        updateModifyTime(contract);
    }

    /**
     * Highest subversion in the table across all auth codes and validity states, with the id
     * breaking ties. Returns 0 when the table is empty or holds only unsynced rows.
     */
    @Override
    public long getLatestSubversion() {
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.orderDesc(ContractsTableDao.Properties.Subversion, ContractsTableDao.Properties.Id);
        List<ContractsTable> list = qb.limit(1).list();
        long subversion = 0;
        if (!list.isEmpty()) {
            subversion = list.get(0).getSubversion();
        }
        return subversion;
    }

    /**
     * Queues the rows for upload without changing their modify time. markUnsyncedByUuid does the
     * same from a bare uuid.
     */
    public void markUnsyncedByContract(Contract contract) {
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.Uuid.eq(contract.getGuid()));
        for (ContractsTable item : qb.list()) {
            item.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            item.setSubversion(0);
            contractsDao.update(item);
        }
    }


    public void markUnsyncedByUuid(String uuid) {
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.Uuid.eq(uuid));
        for (ContractsTable item : qb.list()) {
            item.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            item.setSubversion(0);
            contractsDao.update(item);
        }
    }

    /**
     * Stamps every unsynced row (subversion 0) of the current auth code with the given subversion, marking them as synced.
     */
    @Override
    public void setSubversion(int subversion) {
        List<ContractsTable> list = contractsDao.queryBuilder()
                .where(ContractsTableDao.Properties.Subversion.eq(0),
                        ContractsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        // Each row is written separately. An argument of 0 would leave the rows unsynced.
        for (ContractsTable item : list) {
            item.setSubversion(subversion);
            contractsDao.update(item);
        }
    }

    /**
     * Only the first row's auth code is checked. If it differs from the current one, the whole
     * batch is skipped.
     */
    @Override
    public void upsertAll(List<ContractsTable> list) {
        if (!list.isEmpty() && !AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
            return;
        }
        for (ContractsTable item : list) {
            List<ContractsTable> existing = contractsDao.queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(item.getUuid()))
                    .limit(1)
                    .build()
                    .list();
            // Unknown uuids are inserted. A local row that was already synced is replaced by the
            // incoming row.
            if (existing.isEmpty()) {
                contractsDao.insert(item);
            } else {
                if (existing.get(0).getSubversion() != 0) {
                    contractsDao.update(item);
                } else {
                    ContractsTable target = existing.get(0);
                    if ((target.getId() == null || target.getId() <= 0)
                            && (item.getId() != null && item.getId() > 0)) {
                        target.setId(item.getId());
                        contractsDao.update(target);
                    }
                }
            }
        }
    }

    /**
     * A null source gives an empty Contract, never null. A row with a blank uuid gets a new random
     * guid on each conversion, and the row itself is left unchanged.
     */
    @Override
    public Contract convert(ContractsTable source) {
        Contract target = new Contract();
        if (source == null) {
            return target;
        }
        String uuid = StringUtils.notBlank(source.getUuid()) ? source.getUuid() : UUID.randomUUID().toString();
        target.setId(StringUtils.toInt(source.getId()));
        target.setGuid(StringUtils.toTrimmedString(uuid));
        target.setUserId(StringUtils.toTrimmedString(source.getSalesID()));
        target.setName(StringUtils.toTrimmedString(source.getName()));
        target.setSerialNumber(StringUtils.toTrimmedString(source.getSerialNumber()));
        target.setFee(StringUtils.toDouble(source.getFee()));
        target.setReceivedFee(StringUtils.toDouble(source.getFeeReceived()));
        target.setDealTime(StringUtils.toTrimmedString(source.getDealTime()));
        target.setCreatedTime(StringUtils.toTrimmedString(source.getCreateTime()));
        target.setStatus(StringUtils.toInt(source.getStatus()));
        target.setModifyTime(StringUtils.toTrimmedString(source.getLastModifyTime()));
        target.setAuthCode(StringUtils.toTrimmedString(source.getAuthCode()));
        target.setCustomerUUID(StringUtils.toTrimmedString(source.getCustomerUUID()));
        target.setUnreceived(StringUtils.toDouble(source.getFeeUnreceived()));
        target.setContractType(StringUtils.toInt(source.getContractType()));
        target.setEndTime(StringUtils.toTrimmedString(source.getEndTime()));
        target.setRemindExpire(StringUtils.toInt(source.getRemindExpire()));
        target.setRemark(StringUtils.toTrimmedString(source.getRemark()));
        target.setSubversion(StringUtils.toInt(source.getSubversion()));
        target.setPrepay(StringUtils.toDouble(source.getPrepay()));
        target.setPrepaytime(StringUtils.toTrimmedString(source.getPrepaytime()));
        target.setRemindCheck(StringUtils.toInt(source.getRemindCheck()));
        target.setRemindBeginTime(StringUtils.toTrimmedString(source.getRemindBeginTime()));
        target.setRemindDate(StringUtils.toTrimmedString(source.getRemindDate()));
        target.setRemindCheckType(StringUtils.toInt(source.getRemindCheckType()));
        target.setOpUserID(StringUtils.toTrimmedString(source.getOpUserID()));
        target.setIsValid(StringUtils.toInt(source.getIsValid()));
        // The customer comes from customerTb, and overTime, cycleType and cycleCount are transient
        // values. Among this class's callers, findByUuid sets customerTb and listByFilter sets the
        // cycle fields before converting.
        CustomerRepository customerDao = new CustomerRepository(AppContext.getInstance());
        target.setCustomer(customerDao.convert(source.getCustomerTb()));
        target.setOverTime(StringUtils.toTrimmedString(source.getOverTime()));
        target.setCycleType(StringUtils.toInt(source.getCycleType()));
        target.setCycleCount(StringUtils.toInt(source.getCycleCount()));
        target.setAutoResign(source.getAutoResign());
        return target;
    }

    /**
     * Reverses convert. A blank guid becomes a random uuid, and the id is converted with
     * StringUtils.toLong, so it decides which row an update hits.
     */
    public ContractsTable toTable(Contract contract) {
        ContractsTable table = new ContractsTable();
        String uuid = StringUtils.notBlank(contract.getGuid()) ? contract.getGuid() : UUID.randomUUID().toString();
        table.setId(StringUtils.toLong(contract.getId()));
        table.setUuid(StringUtils.toTrimmedString(uuid));
        table.setSalesID(StringUtils.toLong(contract.getUserId()));
        table.setCustomerUUID(StringUtils.toTrimmedString(contract.getCustomerUUID()));
        table.setSalesID(StringUtils.toLong(contract.getUserId()));
        table.setName(StringUtils.toTrimmedString(contract.getName()));
        table.setSerialNumber(StringUtils.toTrimmedString(contract.getSerialNumber()));
        table.setFee(StringUtils.toDouble(contract.getFee()));
        table.setFeeReceived(StringUtils.toDouble(contract.getReceivedFee()));
        table.setDealTime(StringUtils.toTrimmedString(contract.getDealTime()));
        table.setCreateTime(StringUtils.toTrimmedString(contract.getCreatedTime()));
        table.setStatus(StringUtils.toInt(contract.getStatus()));
        table.setLastModifyTime(StringUtils.toTrimmedString(contract.getModifyTime()));
        table.setAuthCode(StringUtils.toTrimmedString(contract.getAuthCode()));
        // When a Customer object is attached, its guid replaces the CustomerUUID set earlier.
        // Otherwise the entity's own CustomerUUID is kept.
        if (contract.getCustomer() != null) {
            table.setCustomerUUID(StringUtils.toTrimmedString(contract.getCustomer().getGuid()));
        } else {
            table.setCustomerUUID(StringUtils.toTrimmedString(contract.getCustomerUUID()));
        }
        table.setFeeUnreceived(StringUtils.toDouble(contract.getUnreceived()));
        table.setContractType(StringUtils.toInt(contract.getContractType()));
        table.setEndTime(StringUtils.toTrimmedString(contract.getEndTime()));
        table.setRemindExpire(StringUtils.toInt(contract.getRemindExpire()));
        table.setRemark(StringUtils.toTrimmedString(contract.getRemark()));
        table.setSubversion(StringUtils.toInt(contract.getSubversion()));
        table.setPrepay(StringUtils.toDouble(contract.getPrepay()));
        table.setPrepaytime(StringUtils.toTrimmedString(contract.getPrepaytime()));
        table.setRemindCheck(StringUtils.toInt(contract.getRemindCheck()));
        table.setRemindBeginTime(StringUtils.toTrimmedString(contract.getRemindBeginTime()));
        table.setRemindDate(StringUtils.toInt(contract.getRemindDate()));
        table.setRemindCheckType(StringUtils.toInt(contract.getRemindCheckType()));
        table.setOpUserID(StringUtils.toInt(contract.getOpUserID()));
        table.setIsValid(StringUtils.toInt(contract.getIsValid()));
        table.setOverTime(StringUtils.toTrimmedString(contract.getOverTime()));
        table.setCycleType(StringUtils.toInt(contract.getCycleType()));
        table.setCycleCount(StringUtils.toInt(contract.getCycleCount()));
        table.setAutoResign(contract.getAutoResign());
        return table;
    }

    /**
     * Does nothing for a blank guid or when no valid row matches. The receiver sum becomes the
     * received amount, and the unreceived amount is floored at zero.
     */
    public void settleContract(String guid) {
        if (StringUtils.isBlank(guid)) {
            return;
        }
        QueryBuilder<ContractsTable> qb = contractsDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.Uuid.eq(guid));
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        List<ContractsTable> list = qb.limit(1).build().list();
        ContractsTable contract = list.isEmpty() ? null : list.get(0);
        if (contract == null) {
            return;
        }
        ReceiverRepository repo = new ReceiverRepository(AppContext.getInstance());
        double sumFee = repo.sumFeeByContract(guid);
        double receivedFee = sumFee;
        double unreceived = contract.getFee() - sumFee;
        unreceived = Math.max(0, unreceived);
        contract.setLastModifyTime(DateUtils.currentTime());
        contract.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
        contract.setSubversion(0);
        contract.setFeeReceived(StringUtils.toDouble(receivedFee));
        contract.setFeeUnreceived(StringUtils.toDouble(unreceived));
        // Status is derived with a 0.0001 tolerance and replaces the stored status, whatever it
        // was. Example with a fee of 100: receipts of 0 give SIGNEDNOW, 40 give HASCHECKEDIN, and
        // 99.99995 give HASFINISHED. A fee of 0 with no receipts is also HASFINISHED.
        ContractStatus newStatus = ContractStatus.SIGNEDNOW;
        if (receivedFee > 0.0001d && (receivedFee + 0.0001) < contract.getFee()) {
            newStatus = ContractStatus.HASCHECKEDIN;
        } else if ((receivedFee + 0.0001) >= contract.getFee()) {
            newStatus = ContractStatus.HASFINISHED;
            // A fully paid contract of type 2 stays HASCHECKEDIN while the current time is before
            // its parsed end time.
            if (contract.getContractType() == 2
                    && Calendar.getInstance().getTime().before(DateUtils.parseDate(contract.getEndTime()))) {
                newStatus = ContractStatus.HASCHECKEDIN;
            }
        }
        contract.setStatus(newStatus.getValue());
        contractsDao.update(contract);
    }

    /**
     * UN_FINISHED also includes rows stored with that value. The month cases add no status
     * condition, so deleted rows in that month are counted. Any other filter value is matched
     * against the stored status as it stands.
     */
    public long countByStatusFilter(int statusFilter, String date) {
        QueryBuilder<ContractsTable> qb = validQueryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        ContractStatus target = ContractStatus.getContractStatus(statusFilter);
        switch (target) {
            case UN_FINISHED:
                qb.where(ContractsTableDao.Properties.Status.in(
                        ContractStatus.SIGNEDNOW.getValue(),
                        ContractStatus.HASCHECKEDIN.getValue(),
                        ContractStatus.UN_FINISHED.getValue()));
                break;
            case HASFINISHED:
                qb.where(ContractsTableDao.Properties.Status.in(
                        ContractStatus.HASFINISHED.getValue(),
                        ContractStatus.ABORT.getValue()));
                break;
            case CURRENT_MONTH_ADD:
                String dealFilter = "strftime('%Y-%m', " + ContractsTableDao.Properties.DealTime.columnName + ")=strftime('%Y-%m', date(?))";
                qb.where(new WhereCondition.StringCondition(dealFilter, date));
                break;
            case CURRENT_MONTH_END:
                String endFilter = "strftime('%Y-%m', " + ContractsTableDao.Properties.EndTime.columnName + ")=strftime('%Y-%m', date(?))";
                qb.where(new WhereCondition.StringCondition(endFilter, date));
                break;
            default:
                qb.where(ContractsTableDao.Properties.Status.eq(statusFilter));
                break;
        }
        return qb.count();
    }
}
