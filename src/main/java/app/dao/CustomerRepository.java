/*
 * Stores customer and supplier rows in a local greenDAO table and converts them to and from
 * Customer entities through convert and toTable. Most reads start from the inherited
 * validQueryBuilder. queryCustomerList instead builds raw SQL with correlated subqueries over
 * contract tables, and cursorToCustomer reads the selected columns back by position. Sync state
 * lives in the subversion column: zero marks a row changed locally and waiting to upload, loadAll
 * and setSubversion work on that same set, and upsertAll merges incoming rows without overwriting
 * pending local edits. The current user and auth code from AppContext scope the raw SQL and stamp
 * new or changed rows.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import app.util.StringUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CustomerRepository extends SyncableDao<CustomersTable>  {

    /**
     * Set once in the constructor through setDao; getDao returns it, and mergeAll and
     * queryCustomerList use it directly.
     */
    public CustomersTableDao customersDao;
    /**
     * Used only for its alwaysTrueClause inside contractCountSql, so the contract counts are
     * scoped the way the contract repository scopes them. Built during field initialisation,
     * before the constructor body runs.
     */
    public ContractRepository userScope = new ContractRepository(AppContext.getInstance());

    public void setDao(CustomersTableDao customersDao) {
        this.customersDao = customersDao;
    }


    public CustomerRepository(Context context) {
        super(context);
        this.setDao(AppContext.getInstance().getDaoSession().getCustomersTableDao());

        // Clearing the session's identity cache makes later loads read rows from the database
        // rather than reuse entity instances cached earlier in the session.
        AppContext.getInstance().getDaoSession().clear();
    }


    /**
     * Orders by AddTime with Id as tie-breaker, so two rows with the same add time resolve to the
     * lower id. Returns null when no row passes the valid filter.
     */
    public Customer getEarliestCustomer() {
        QueryBuilder<CustomersTable> qb = this.validQueryBuilder();
        qb.orderAsc(CustomersTableDao.Properties.AddTime, CustomersTableDao.Properties.Id);
        qb.limit(1);
        List<CustomersTable> customersTables = qb.list();
        if (customersTables.size() > 0) {
            CustomersTable customersTable = customersTables.get(0);
            return this.convert(customersTable);
        }
        return null;
    }

    @Override
    public String alwaysTrueClause() {
        // An expired context or full access falls back to the parent clause; otherwise rows are
        // limited to the current user, so user id 42 yields " USER_ID = 42 ". queryCustomerList
        // splices this fragment straight into its raw SQL.
        if (AppContext.getInstance().isExpired()) {
            return super.alwaysTrueClause();
        }

        if (this.hasFullAccess()) {
            return super.alwaysTrueClause();
        }


        return String.format(" USER_ID = %d ",
                AppContext.getInstance().getCurrentUser().getId());
    }


    @Override
    public Property validProperty() {
        // Tells the base class which column marks a row as valid.
        return CustomersTableDao.Properties.IsValid;
    }

    /**
     * Returns null rather than an empty Customer when no valid row has this uuid.
     */
    public Customer getCustomerByUuid(String customer_uuid) {
        QueryBuilder<CustomersTable> validQb = this.validQueryBuilder();
        validQb.where(CustomersTableDao.Properties.Uuid.eq(customer_uuid));
        validQb.limit(1);
        List<CustomersTable> customersTables = validQb.list();
        if (customersTables.size() > 0) {
            CustomersTable customerT = customersTables.get(0);
            return this.convert(customerT);
        }
        return null;
    }

    /**
     * Always overwrites any existing guid with a fresh random one and stamps valid 1, status 1 and
     * the current user as both owner and operator. The three timestamps come from separate now()
     * calls.
     */
    public void addCustomer(Customer c) {
        c.setGuid(UUID.randomUUID().toString());
        c.setIsValid(1L);
        c.setCreatedTime(DateUtils.now());
        c.setModifyTime(DateUtils.now());
        c.setStatus(1);
        c.setAddTime(DateUtils.now());
        c.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        c.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        c.setAuthCode(AppContext.getInstance().getAuthCode());
        CustomersTable entity = this.toTable(c);
        this.getDao().insert(entity);
    }

    /**
     * Converts each customer with toTable, which generates a uuid when the guid is blank, and
     * inserts it. An insert failure propagates as an exception; otherwise the result is true.
     */
    public boolean insertAll(List<Customer> customers, boolean forceSync) {
        for (Customer c : customers) {
            CustomersTable table = this.toTable(c);
            this.getDao().insert(table);
        }
        return true;
    }

    /**
     * Inserts the table rows exactly as given, with no conversion. With cleanPrevious set, every
     * existing row is deleted first.
     */
    public boolean replaceAll(List<CustomersTable> items, boolean cleanPrevious) {
        if (cleanPrevious) {
            this.getDao().deleteAll();
        }

        for (CustomersTable customersTable : items) {
            this.getDao().insert(customersTable);
        }

        return true;
    }


    /**
     * Narrows valid rows by a substring match on the keyword's name when that name is not blank.
     */
    public List<Customer> searchCustomers(int page, int pageSize, Customer keyword) {
        QueryBuilder<CustomersTable> qb = this.validQueryBuilder();

        if (keyword != null) {
            if (StringUtils.notBlank(keyword.getName())) {
                qb.where(CustomersTableDao.Properties.Name.like("%" + keyword.getName() + "%"));
            }
        }

        // FinishedCustomers, unFinishedCustomers and Customer all resolve to the customer and
        // customer-supplier types, and Supplier resolves to supplier and customer-supplier. Any
        // other contact type adds no type condition.
        switch (keyword.getContactType()) {
            case FinishedCustomers:
            case unFinishedCustomers:
            case Customer:
                qb.where(CustomersTableDao.Properties.Type.in(Customer.ContactType.Customer.value, Customer.ContactType.Customer_Supplier.value));
                break;
            case Supplier:
                qb.where(CustomersTableDao.Properties.Type.in(Customer.ContactType.Supplier.value, Customer.ContactType.Customer_Supplier.value));
                break;
        }
        return this.convertAll(qb.build().list());
    }

    /**
     * Adds an explicit IS_VALID condition on top of whatever validQueryBuilder already applies.
     */
    public List<Customer> getValidCustomers() {
        List<Customer> result = new ArrayList<Customer>();
        QueryBuilder<CustomersTable> qb = this.validQueryBuilder();
        qb.where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        List<CustomersTable> items = qb.list();
        for (CustomersTable i : items) {
            result.add(this.convert(i));
        }

        return result;
    }

    /**
     * Bypasses validQueryBuilder, so invalid and soft-deleted rows of the current user are
     * returned too.
     */
    public List<Customer> getUserCustomers() {
        List<Customer> result = new ArrayList<Customer>();
        List<CustomersTable> items = this.getDao().queryBuilder().where(CustomersTableDao.Properties.UserID.eq
                (AppContext.getInstance().getCurrentUser().getId())).list();
        for (CustomersTable i : items) {
            result.add(this.convert(i));
        }

        return result;
    }

    /**
     * Rows at subversion 0 are those changed locally and not yet uploaded. The long count is cast
     * to int.
     */
    public int countNotSynced() {
        return (int) this.getDao().queryBuilder().where(CustomersTableDao.Properties.Subversion.eq(0)).count();
    }

    /**
     * A blank uuid returns null without querying. Because the query goes through
     * validQueryBuilder, rows outside its filter count as absent, which affects the existence
     * check in mergeAll.
     */
    public CustomersTable findTableByUuid(String customer_uuid) {
        if (StringUtils.isBlank(customer_uuid))
            return null;
        QueryBuilder<CustomersTable> qb = this.validQueryBuilder();
        qb.where(CustomersTableDao.Properties.Uuid.eq(customer_uuid));
        qb.limit(1);
        List<CustomersTable> list = qb.build().list();
        if (!list.isEmpty()) {
            return list.get(0);
        } else return null;
    }

    /**
     * Counts valid, non-deleted contracts for the customer. Unlike contractCountSql, no user scope
     * clause is applied here.
     */
    public int countCustomerContracts(String customer_uuid) {
        QueryBuilder<ContractsTable> qb = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder();

        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ContractsTableDao.Properties.CustomerUUID.eq(customer_uuid));
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));

        return StringUtils.toInt(qb.count());
    }

    /**
     * Exact name match; when several rows share the name, the first one the database returns wins,
     * since no order is set.
     */
    public Customer getCustomerByName(String customerName) {
        QueryBuilder<CustomersTable> validQb = this.validQueryBuilder();
        validQb.where(CustomersTableDao.Properties.Name.eq(customerName));
        validQb.limit(1);
        List<CustomersTable> customersTables = validQb.list();
        if (customersTables.size() > 0) {
            CustomersTable customerT = customersTables.get(0);
            return this.convert(customerT);
        }
        return null;
    }

    /**
     * Selects rows whose subversion is null or an empty string, with no validity filter.
     */
    public List<Customer> getCustomersBySubversion() {
        List<Customer> items = new ArrayList<Customer>();
        QueryBuilder<CustomersTable> validQb = (QueryBuilder<CustomersTable>) this.getDao().queryBuilder();
        List<CustomersTable> valid_items = validQb.whereOr(CustomersTableDao.Properties.Subversion.isNull(),
                CustomersTableDao.Properties.Subversion.eq("")).list();
        for (CustomersTable customersTables : valid_items) {
            items.add(this.convert(customersTables));
        }
        return items;
    }


    /**
     * The where template keeps two %d placeholders, for IS_VALID and STATUS, until the later
     * format call. The contact-type clauses are formatted before they are appended, so they add no
     * new placeholders.
     */
    public List<Customer> queryCustomerList(String keyword, int offset, Customer filter, Customer.ContactType contactType) {
        List<Customer> result = new ArrayList();
        String finishedCount = this.contractCountSql(true);
        String suffixCount = this.contractCountSql(false);
        String unReceivedFeeSql = this.unReceivedFeeSql();
        String unExpendFeeSql = this.unExpendFeeSql();
        String where = "(IS_VALID = %d) AND (STATUS <> %d) and " + this.alwaysTrueClause();
        // 附加筛选条件
        switch (contactType) {
            // These clauses compare the finishedCount and contractCount aliases from the select
            // list. A customer with 3 counted contracts, 2 of them finished, passes 3 > 2 and is
            // listed as unfinished; with 2 of 2 it is listed as finished.
            case unFinishedCustomers:
                where += String.format(" and (contractCount > finishedCount) and (type in (%d, %d)) ",
                        Customer.ContactType.Customer.value,
                        Customer.ContactType.Customer_Supplier.value);
                break;
            case FinishedCustomers:
                where += String.format(" and (contractCount = finishedCount) and (type in (%d, %d)) ",
                        Customer.ContactType.Customer.value,
                        Customer.ContactType.Customer_Supplier.value);
                break;
            case Supplier:
                where += String.format(" and (type in (%d,%d)) ", Customer.ContactType.Supplier.value,
                        Customer.ContactType.Customer_Supplier.value);
                break;
            // Customer and any other type get no extra clause, so customers and suppliers of every
            // type are listed.
            default:
        }
        where = String.format(where, CommonEnum.IS_VALID_VALID.getValue(), 0);


        // 构造SQL
        String sql;
        // The column order is a contract with cursorToCustomer, which reads by index 0 to 26.
        // Inserting or reordering a column shifts every later index. LAST_MODIFY_TIME at 5 and
        // COMPANY_ID at 9 are selected but never read.
        sql = "select "
                + "ID,NAME,ADD_TIME,TELEPHONE,MOBILE,LAST_MODIFY_TIME,STATUS,AUTH_CODE,UUID,COMPANY_ID,CONTACT,REMARK,SUBVERSION,ADDRESS,USER_ID,OP_USER_ID,IS_VALID, "
                + "("
                + finishedCount
                + ") as finishedCount, ("
                + suffixCount + ") as contractCount, "
                + "(" + unReceivedFeeSql + ") as unReceivedFee, ("
                + unExpendFeeSql
                + ") as unExpendFee, CONTACT2, TELEPHONE2, ACCOUNT_KEY, ACCOUNT_NUMBER, BANK_NAME, TYPE from "
                + "CUSTOMERS_TABLE" + " m where %s %s";

        // 关键字作为绑定参数传入，避免拼接进SQL
        String[] args = null;
        // This clause is appended after the placeholders were filled, and the keyword travels in
        // args, so a % in the keyword never reaches String.format.
        if (StringUtils.notBlank(keyword)) {
            where += String.format(" and %s like ? ",
                    CustomersTableDao.Properties.Name.columnName);
            args = new String[]{"%" + keyword + "%"};
        }

        sql = String.format(
                sql,
                where,
                String.format("order by %s",
                        CustomersTableDao.Properties.Name.columnName));


        // args stays null when there is no keyword, matching the absence of a ? in the SQL.
        Cursor cursor = this.customersDao.getDatabase().rawQuery(sql, args);

        // A null or empty cursor yields an empty list, and a non-null cursor is closed first.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            return result;
        }

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            result.add(cursorToCustomer(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return result;

    }

    /**
     * Builds a correlated subquery that counts the outer row m's valid, non-deleted contracts.
     * With finished set, it also keeps only HASFINISHED and ABORT statuses, so aborted contracts
     * count as finished.
     */
    public final String contractCountSql(boolean finished) {
        String contractCountSqlFmt = "select count(1) from " + "CONTRACTS_TABLE" + " where %s";

        String where = "customer_uuid=m.uuid ";
        where += String.format(" and IS_VALID = %d AND STATUS <> %d ",
                CommonEnum.IS_VALID_VALID.getValue(),
                ContractStatus.DELETED.getValue());
        if (finished) {
            where += String.format(" and status in (%d, %d)",
                    ContractStatus.HASFINISHED.getValue(),
                    ContractStatus.ABORT.getValue());
        }

        where += " and " + userScope.alwaysTrueClause() + " ";

        return String.format(contractCountSqlFmt, where);
    }

    /**
     * Sums FEE minus FEE_RECEIVED over all the customer's contracts, with no validity or status
     * filter. A customer with no contracts gets SQL NULL.
     */
    public final String unReceivedFeeSql() {
        return "select sum(FEE - FEE_RECEIVED) as unReceivedFee from " + "CONTRACTS_TABLE"
                + " where CUSTOMER_UUID = m.uuid";
    }

    /**
     * Same shape as unReceivedFeeSql, but over PACT_TABLE using FEE_EXPEND.
     */
    public final String unExpendFeeSql() {
        return "select sum(FEE - FEE_EXPEND) as unExpendFee from " + "PACT_TABLE"
                + " where CUSTOMER_UUID = m.uuid";
    }

    public void clearAll() {
        this.getDao().deleteAll();
    }

    /**
     * With isLoggedIn set, the table is emptied first, so every item then takes the insert path.
     * Any exception returns false, and the rows already written before it stay written.
     */
    public boolean mergeAll(List<CustomersTable> asteriskCustomers, boolean isLoggedIn) {
        if (isLoggedIn) {
            this.customersDao.deleteAll();
        }

        try {
            for (CustomersTable customersTable : asteriskCustomers) {
                CustomersTable local = findTableByUuid(customersTable.getUuid());
                if (local != null) {
                    this.customersDao.update(customersTable);
                } else
                    this.customersDao.insert(customersTable);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * 根据游标构造实体
     *
     * @param cursor
     * @return
     */
    public Customer cursorToCustomer(Cursor cursor) {
        // Maps columns by position in the order of the select list built in queryCustomerList.
        Customer customer = new Customer();
        customer.setId(cursor.getInt(0));
        customer.setName(cursor.getString(1));
        customer.setAddTime(cursor.getString(2));
        customer.setPhone(cursor.getString(3));//电话
        // MOBILE from column 4 fills the phone only when TELEPHONE is blank.
        if (StringUtils.isBlank(customer.getPhone())) customer.setPhone(cursor.getString(4));//手机
        customer.setStatus(cursor.getInt(6));
        customer.setAuthCode(cursor.getString(7));
        customer.setGuid(cursor.getString(8));

        customer.setContact(cursor.getString(10));
        customer.setRemark(cursor.getString(11));
        customer.setSubversion(cursor.getInt(12));
        customer.setAddress(cursor.getString(13));
        customer.setUserId(cursor.getString(14));
        customer.setOpUserID(cursor.getString(15));
        customer.setIsValid(cursor.getLong(16));


        // Indexes 17 to 20 are the computed subquery columns and do not exist in the table itself.
        customer.setContractFinishedCount(cursor.getInt(17));
        customer.setContractCount(cursor.getInt(18));
        customer.setUnReceivedFee(cursor.getDouble(19));
        customer.setUnExpendFee(cursor.getDouble(20));

        customer.setContact2(cursor.getString(21));
        customer.setPhone2(cursor.getString(22));
        customer.setTaxAccountNum(cursor.getString(23));//tax_account_num为account_key
        customer.setAccountNum(cursor.getString(24));
        customer.setBank(cursor.getString(25));//bank_name
        // Index 26 is TYPE, the last selected column.
        customer.setContactType(Customer.ContactType.getContacType(cursor.getInt(26)));
        return customer;
    }


    /**
     * Writing subversion 0 puts the customer back in the pending-upload set read by loadAll and
     * countNotSynced.
     */
    public void resetSubversion(Customer c) {
        CustomersTable entity = this.toTable(c);
        entity.setSubversion(0l);
        this.getDao().update(entity);
    }


    /**
     * Only rows with a null status are touched. Each one gets status 1, the current user as
     * operator, and subversion 0, so it is uploaded on the next sync.
     */
    public void resetAllForSync() {

        List<CustomersTable> items = this.getDao().queryBuilder().where(CustomersTableDao.Properties.Status.isNull()).list();

        for (CustomersTable table : items) {
            table.setSubversion(0l);
            table.setStatus(1);
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            this.getDao().update(table);
        }

    }

    @Override
    public void deleteInvalid() {
        // Physically removes rows whose IS_VALID is 0, passing each row's uuid as the delete key.
        // This is the step after invalidateByUuid's soft delete.
        List<CustomersTable> items = this.getDao().queryBuilder().where(CustomersTableDao.Properties.IsValid.eq(0))
                .list();

        for (CustomersTable item : items) {
            this.getDao().deleteByKey(item.getUuid());
        }

    }

    /**
     * Updates every row sharing the guid, not just one. Integer.parseInt throws
     * NumberFormatException when the operator id is blank or not numeric.
     */
    public void updateSubversion(Customer entity) {
        List<CustomersTable> items = this.getDao().queryBuilder().where(CustomersTableDao.Properties.Uuid.eq(entity.getGuid())).orderAsc(CustomersTableDao.Properties.Id).list();

        for (CustomersTable item : items) {
            item.setSubversion(entity.getSubversion());
            item.setOpUserID(Integer.parseInt(entity.getOpUserID()));
            this.getDao().update(item);
        }
    }


    @Override
    public AbstractDao getDao() {
        return this.customersDao;
    }

    @Override
    public List<CustomersTable> loadAll() {
        // Returns the pending-upload set: subversion 0 rows under the current auth code.
        // setSubversion later stamps the same set.
        return this.getDao().queryBuilder().where(CustomersTableDao.Properties.Subversion.eq(0)).where(CustomersTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
    }


    /**
     * @return 获取最新的子版本号
     */
    @Override
    public long getLatestSubversion() {
        // Returns the highest stored subversion, or 0 when the table is empty.
        QueryBuilder<CustomersTable> q = this.getDao().queryBuilder();
        q.orderDesc(CustomersTableDao.Properties.Subversion).limit(1);
        List<CustomersTable> items = q.list();
        if (items.size() > 0) {
            return items.get(0).getSubversion();
        } else return 0;
    }

    /**
     * Stamps every row of the current auth code still at subversion 0 with the given value, marking them as synced.
     */
    @Override
    public void setSubversion(int latestSubversion) {
        // Uses the same filter as loadAll, so only rows that were eligible for upload get stamped.
        List<CustomersTable> items = this.getDao().queryBuilder().where(CustomersTableDao.Properties.Subversion.eq(0)).where(CustomersTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();

        for (CustomersTable item : items) {
            item.setSubversion(latestSubversion);
            this.getDao().update(item);
        }
    }


    @Override
    public void upsertAll(List<CustomersTable> items) {
        for (CustomersTable item : items) {
            // Inside the loop the list is never empty, so the first term is always true. Rows are
            // skipped when the current auth code is blank or differs from the row's own auth code.
            boolean foreign = !items.isEmpty();
            foreign = foreign && (
                    StringUtils.isBlank(AppContext.getInstance().getAuthCode()) ||
                            !AppContext.getInstance().getAuthCode().equals(item.getAuthCode()));
            if (foreign) {
                continue;
            }

            // Lookup by uuid ignores validity. A missing row is inserted. An existing row is
            // overwritten only when its local subversion is non-zero, so a local edit still at 0
            // survives an incoming copy.
            List<CustomersTable> v = this.getDao().queryBuilder().where(CustomersTableDao.Properties.Uuid.eq(item.getUuid())).limit(1).build().list();
            if (!v.isEmpty()) {
                if (v.get(0).getSubversion() != 0l) //没有同步到网络的,本地的数据优先
                    this.getDao().update(item);
            } else {
                this.getDao().insert(item);
            }
        }

    }

    /**
     * @return 由表映射成实体
     */
    @Override
    public Customer convert(CustomersTable entity) {
        // A null entity yields an empty Customer, not null. A blank uuid gets a new random guid on
        // every call, so repeated conversions of that row disagree. The phone comes only from
        // TELEPHONE, with no MOBILE fallback as in cursorToCustomer.
        Customer result = new Customer();

        if (entity == null) return result;
        String uuid = entity.getUuid();
        result.setGuid(StringUtils.isBlank(uuid) ? UUID.randomUUID().toString() : uuid);
        result.setId(StringUtils.toInt(entity.getId()));
        result.setName(entity.getName());
        result.setAddTime(entity.getAddTime());
        result.setAuthCode(entity.getAuthCode());
        result.setCreatedTime(entity.getAddTime());
        result.setContact(entity.getContact());
        result.setPhone(entity.getTelephone());
        result.setRemark(entity.getRemark());
        result.setSubversion(StringUtils.toInt(entity.getSubversion()));
        result.setAddress(entity.getAddress());
        result.setStatus(StringUtils.toInt(entity.getStatus()));
        result.setIsValid(StringUtils.toInt(entity.getIsValid()));
        result.setUserId(StringUtils.toTrimmedString(entity.getUserID()));
        result.setOpUserID(StringUtils.toTrimmedString(entity.getOpUserID()));

        result.setContractCount(StringUtils.toInt(entity.getContractAllCount()));
        result.setContractFinishedCount(StringUtils.toInt(entity.getContractFinishedCount()));
        result.setContact2(entity.getContact2());
        result.setPhone2(entity.getTelephone2());

        result.setAccountNum(entity.getAccountNumber());
        result.setBank(entity.getBankName());
        result.setTaxAccountNum(entity.getAccountKey());

        result.setContactType(Customer.ContactType.getContacType(entity.getType()));

        return result;
    }

    /**
     * Mirrors convert in the other direction, trimming strings and generating a uuid when the guid
     * is blank.
     */
    public CustomersTable toTable(Customer item) {
        CustomersTable result = new CustomersTable();

        result.setUuid(StringUtils.notBlank(item.getGuid()) ? item.getGuid() : UUID.randomUUID().toString());
        result.setName(StringUtils.toTrimmedString(item.getName()));
        result.setAddTime(StringUtils.toTrimmedString(item.getAddTime()));
        result.setLastModifyTime(StringUtils.toTrimmedString(item.getModifyTime()));
        result.setAuthCode(StringUtils.toTrimmedString(item.getAuthCode()));

        // When the created time is blank, the modify time copied above is replaced with the
        // current time.
        if (StringUtils.isBlank(item.getCreatedTime()))
            result.setLastModifyTime(DateUtils.now());


        result.setIsValid(StringUtils.toInt(item.getIsValid()));
        result.setContact(StringUtils.toTrimmedString(item.getContact()));
        result.setTelephone(StringUtils.toTrimmedString(item.getPhone()));
        result.setRemark(StringUtils.toTrimmedString(item.getRemark()));
        result.setSubversion(StringUtils.toLong(item.getSubversion()));

        result.setAddress(StringUtils.toTrimmedString(item.getAddress()));
        result.setStatus(StringUtils.toInt(item.getStatus()));
        result.setUserID(StringUtils.toLong(item.getUserId()));
        result.setOpUserID(StringUtils.toLong(item.getOpUserID()));
        result.setContact2(item.getContact2());
        result.setTelephone2(item.getPhone2());
        result.setAccountNumber(item.getAccountNum());
        result.setAccountKey(item.getTaxAccountNum());
        // The contact type must be set, since its value is read directly.
        result.setType(item.getContactType().value);
        result.setBankName(item.getBank());

        return result;
    }

    /**
     * Soft-deletes every row with this uuid: status 0, valid 0, current user as operator. The row
     * stays in the table until deleteInvalid removes it.
     */
    public void invalidateByUuid(String guid) {
        List<CustomersTable> customersByGuid = this.getDao().queryBuilder().where(CustomersTableDao.Properties.Uuid.eq(guid)).list();
        for (CustomersTable customersTable : customersByGuid) {
            customersTable.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            customersTable.setStatus(0);
            customersTable.setIsValid(0L);
            customersTable.setLastModifyTime(DateUtils.now());
            customersTable.setSubversion(0l);//置0，即更新，需要同步到网络
            this.getDao().update(customersTable);
        }
    }


    /**
     * When both arguments are non-blank, the two conditions are ANDed, so a match needs both the
     * name and the uuid. When both are blank, every row passing the valid filter is counted.
     */
    public int countByNameOrUuid(String name, String uuid) {
        QueryBuilder<CustomersTable> qb = this.validQueryBuilder();
        if (StringUtils.notBlank(name))
            qb.where(CustomersTableDao.Properties.Name.eq(name));
        if (StringUtils.notBlank(uuid))
            qb.where(CustomersTableDao.Properties.Uuid.eq(uuid));
        return (int) qb.count();
    }
}
