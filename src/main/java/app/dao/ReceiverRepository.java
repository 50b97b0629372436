/*
 * Keeps the receipt rows of RECEIVERS_TABLE through greenDAO, maps them to and from Receiver
 * objects, and computes receipt sums for contracts, customers and periods. Most reads start from
 * validQueryBuilder, which adds two filters to the base class's query: status 1, and a receive way
 * that is null or not the cash-flow value. A few sums build raw SQL instead and read one aggregate
 * through a Cursor, so those skip the builder's filters. Writes stamp times, auth code and
 * operator id and set subversion to 0, and some then recompute the owning contract. The sync
 * overrides work on subversion and auth code, and loadAll and setSubversion select the same rows.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.MathUtil;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractCyclesTable;
import com.sylatia.revenue.databaseEntity.ContractCyclesTableDao;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTableDao;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTableDao;
import com.sylatia.revenue.databaseEntity.ReceiversTable;
import com.sylatia.revenue.databaseEntity.ReceiversTableDao;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReceiverRepository extends SyncableDao<ReceiversTable>
{
  /**
   * DAO for the receipts table, taken from the app-wide session. getDao hands this same instance
   * to the base class, so base operations and the methods here act on one table.
   */
  public ReceiversTableDao receiversTableDao;

  /**
   * The context goes only to the base class. The DAO comes from the AppContext singleton's
   * session, not from the context argument.
   */
  public ReceiverRepository(Context context) {
    super(context);
    this.receiversTableDao = AppContext.getInstance().getDaoSession().getReceiversTableDao();
  }

  public String getEarliestReceiveTime()
  {
    // The subquery reads every row of RECEIVERS_TABLE with none of the builder's filters. The
    // outer test compares the stored text to date(...), which has YYYY-MM-DD form, so a valid row
    // matches only if its receive time is stored in exactly that form. With no match the method
    // returns an empty string.
    QueryBuilder qb = validQueryBuilder();
    qb.where(new WhereCondition.StringCondition(ReceiversTableDao.Properties.ReceiveTime.columnName + "= (select min(date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")) from RECEIVERS_TABLE)", new Object[0]), new WhereCondition[0]);
    List list = qb.limit(1).build().list();
    if (!list.isEmpty()) {
      return ((ReceiversTable)list.get(0)).getReceiveTime();
    }
    return "";
  }

  public int countByContract(String contractUuid)
  {
    QueryBuilder qb = validQueryBuilder();
    // A blank UUID adds no contract filter, so the count covers every valid receipt in the table.
    if (StringUtils.notBlank(contractUuid)) {
      qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]);
    }
    return (int)qb.count();
  }

  public String getFirstUuidByContract(String contractUuid) {
    QueryBuilder qb = validQueryBuilder();
    if (StringUtils.notBlank(contractUuid)) {
      qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]);
    }
    // Sorts by receive time descending, with ties broken by the highest id, so the single row kept
    // is the most recent receipt.
    qb.orderDesc(new Property[] { ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id });
    qb.limit(1);
    List list = qb.list();
    if (!list.isEmpty()) {
      return ((ReceiversTable)list.get(0)).getUuid();
    }
    return "";
  }

  public Receiver findFirstByContract(String contractUuid)
  {
    QueryBuilder qb = validQueryBuilder();
    if (StringUtils.notBlank(contractUuid)) {
      qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]);
    }
    // Repeats the receive-way condition that validQueryBuilder already adds. Both groups are
    // ANDed, so the result set is the same.
    qb.whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.notEq(Integer.valueOf(ReceiveWays.CASHFLOW.getValue())), new WhereCondition[0]);

    qb.orderDesc(new Property[] { ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id });
    qb.limit(1);
    List list = qb.list();
    if (!list.isEmpty()) {
      return convert((ReceiversTable)list.get(0));
    }
    // Returns an empty Receiver, not null, when nothing matches, so callers must test its fields
    // rather than test for null.
    return new Receiver();
  }

  public String getLatestModifyTime() {
    // Takes the single newest row by LAST_MODIFY_TIME from each of six tables: receipts,
    // contracts, customers, receiver plans, contract cycles and file relationships. None of these
    // queries carries a validity or status filter, and each orders by the stored column value.
    List receiverList = this.receiversTableDao.queryBuilder().orderDesc(new Property[] { ReceiversTableDao.Properties.LastModifyTime, ReceiversTableDao.Properties.Id }).limit(1).list();
    List contractList = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder().orderDesc(new Property[] { ContractsTableDao.Properties.LastModifyTime, ContractsTableDao.Properties.Id }).limit(1).list();
    List customerList = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder().orderDesc(new Property[] { CustomersTableDao.Properties.LastModifyTime, CustomersTableDao.Properties.Id }).limit(1).list();
    List planList = AppContext.getInstance().getDaoSession().getReceiverPlanTableDao().queryBuilder().orderDesc(new Property[] { ReceiverPlanTableDao.Properties.LastModifyTime, ReceiverPlanTableDao.Properties.Id }).limit(1).list();
    List feeItemList = AppContext.getInstance().getDaoSession().getContractCyclesTableDao().queryBuilder().orderDesc(new Property[] { ContractCyclesTableDao.Properties.LastModifyTime, ContractCyclesTableDao.Properties.Id }).limit(1).list();
    List fileList = AppContext.getInstance().getDaoSession().getFileRelationshipTableDao().queryBuilder().orderDesc(new Property[] { FileRelationshipTableDao.Properties.LastModifyTime, FileRelationshipTableDao.Properties.Id }).limit(1).list();

    // Starts from the receipt table's time as stored. Each later table replaces it only when
    // StringUtils.parseDateTime gives its time a strictly larger value, so on equal values the
    // earlier table in this order keeps the result. The empty string is returned when all six
    // tables are empty.
    String lastModifyTime = "";
    if (!receiverList.isEmpty()) {
      lastModifyTime = ((ReceiversTable)receiverList.get(0)).getLastModifyTime();
    }if (!contractList.isEmpty()) {
      String temp = ((ContractsTable)contractList.get(0)).getLastModifyTime();
      if (StringUtils.parseDateTime(temp) > StringUtils.parseDateTime(lastModifyTime)) {
        lastModifyTime = temp;
      }
    }
    if (!customerList.isEmpty()) {
      String temp = ((CustomersTable)customerList.get(0)).getLastModifyTime();
      if (StringUtils.parseDateTime(temp) > StringUtils.parseDateTime(lastModifyTime)) {
        lastModifyTime = temp;
      }
    }
    if (!planList.isEmpty()) {
      String temp = ((ReceiverPlanTable)planList.get(0)).getLastModifyTime();
      if (StringUtils.parseDateTime(temp) > StringUtils.parseDateTime(lastModifyTime)) {
        lastModifyTime = temp;
      }
    }
    if (!feeItemList.isEmpty()) {
      String temp = ((ContractCyclesTable)feeItemList.get(0)).getLastModifyTime();
      if (StringUtils.parseDateTime(temp) > StringUtils.parseDateTime(lastModifyTime)) {
        lastModifyTime = temp;
      }
    }
    if (!fileList.isEmpty()) {
      String temp = ((FileRelationshipTable)fileList.get(0)).getLastModifyTime();
      if (StringUtils.parseDateTime(temp) > StringUtils.parseDateTime(lastModifyTime)) {
        lastModifyTime = temp;
      }
    }
    return lastModifyTime;
  }

  // [0] contract fee, [1] received, [2] unreceived, [3] fee of the valid cycle
  public double[] getContractAmounts(String contractUuid) {
    // The array starts at zeros and is returned as is when no contract with this UUID exists, or
    // when the contract is marked deleted.
    double[] fees = new double[4];
    List contractList = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder().where(ContractsTableDao.Properties.Uuid.eq(contractUuid), new WhereCondition[] { ContractsTableDao.Properties.Status.notEq(Integer.valueOf(ContractStatus.DELETED.getValue())) }).limit(1).build().list();

    if (!contractList.isEmpty()) {
      ContractsTable contract = (ContractsTable)contractList.get(0);

      // Slots 0 and 2 come straight from the contract row. Slot 1 is not the contract's stored
      // received figure but a fresh sum over valid receipts. For example, receipts of 100.005 and
      // 50 sum to 150.005, which rounds to two places.
      fees[0] = MathUtil.round(contract.getFee(), 2);
      fees[2] = MathUtil.round(contract.getFeeUnreceived(), 2);
      QueryBuilder qb = validQueryBuilder();
      qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]);
      List<ReceiversTable> receiverList = qb.build().list();
      for (ReceiversTable receiver : receiverList) {
        fees[1] += receiver.getFee();
      }
      fees[1] = MathUtil.round(fees[1], 2);

      // Takes one cycle that is both valid and tied to this contract. No ordering is given, so if
      // several cycles qualify, the database decides which one is read.
      List itemList = AppContext.getInstance().getDaoSession().getContractCyclesTableDao().queryBuilder().where(ContractCyclesTableDao.Properties.IsValid.eq(Integer.valueOf(CommonEnum.IS_VALID_VALID.getValue())), new WhereCondition[0]).where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]).limit(1).build().list();

      // When no valid cycle exists, slot 3 stays 0.
      if (!itemList.isEmpty())
        fees[3] = MathUtil.round(((ContractCyclesTable)itemList.get(0)).getToReceiveFee(), 2);
    } else {
      return fees;
    }
    return fees;
  }

  public double getTotalFee() {
    // Passes 0 for year, month and day. What that means as a filter is decided by
    // StringUtils.ymdFilter.
    return sumFeeOnDate(0, 0, 0);
  }

  public double sumFeeOnDate(int year, int month, int day) {
    QueryBuilder qb = validQueryBuilder();

    // The filter text is put in as raw SQL with no bound arguments. The sum is added up in Java
    // over the matching valid rows and is left unrounded, unlike the raw-SQL sums further down.
    String where = StringUtils.ymdFilter(ReceiversTableDao.Properties.ReceiveTime.columnName, year, month, day);
    qb.where(new WhereCondition.StringCondition(where, new Object[0]), new WhereCondition[0]);
    double sum = 0.0D;
    List<ReceiversTable> list = qb.build().list();
    for (ReceiversTable r : list) {
      sum += r.getFee();
    }
    return sum;
  }

  public void saveReceiver(Receiver receiver)
  {
    // Without a contract the method does nothing: it neither inserts nor reports anything.
    if (receiver.getContract() == null) {
      return;
    }
    // The GUID is set here, before toTable, so the inserted row and any later lookups share one
    // UUID. toTable would otherwise generate its own.
    if (StringUtils.isBlank(receiver.getGuid())) {
      receiver.setGuid(UUID.randomUUID().toString());
    }
    receiver.setCurrency(1);
    receiver.setCreatedTime(DateUtils.now());
    receiver.setModifyTime(DateUtils.now());
    // toTable reads the integer receivedWay field rather than the enum, so this copy decides which
    // receive way gets stored.
    receiver.setReceivedWay(receiver.getReceiveWay().getValue());
    receiver.setAuthCode(AppContext.getInstance().getAuthCode());
    receiver.setUserId(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
    receiver.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
    receiver.setSubversion(0);
    // Valid and status 1 let the row pass validQueryBuilder, so the contract total computed just
    // below includes it.
    receiver.setIsValid(1L);
    receiver.setStatus(1);
    ReceiversTable receiverTb = toTable(receiver);
    this.receiversTableDao.insert(receiverTb);

    // The contract is looked up by the receiver's contract GUID, with no check on deleted status.
    // At most one row comes back.
    List<ContractsTable> list = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder().where(ContractsTableDao.Properties.Uuid.eq(receiver.getContract().getGuid()), new WhereCondition[0]).limit(1).build().list();

    for (ContractsTable contractsTb : list) {
      double sum = 0.0D;
      // The received total sums the valid receipts under this contract UUID, as sumFeeByContract
      // does. It reads the table after the insert above, so the new receipt is included.
      List<ReceiversTable> totalList = validQueryBuilder().where(ReceiversTableDao.Properties.ContractUUID.eq(contractsTb.getUuid()), new WhereCondition[0]).list();
      for (ReceiversTable t : totalList) {
        sum += t.getFee();
      }
      // Rounds the total to two places before storing it as the contract's received fee.
      contractsTb.setFeeReceived(StringUtils.toDouble(MathUtil.round(sum, 2)));
      // Copies the status from the in-memory contract, so the caller's contract status change is
      // saved together with the receipt.
      contractsTb.setStatus(receiver.getContract().getStatus());
      // Sets the contract's subversion to 0 and stamps its operator and modify time, matching the
      // stamps the receipt writes use.
      contractsTb.setSubversion(0);
      contractsTb.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
      contractsTb.setLastModifyTime(DateUtils.now());
      AppContext.getInstance().getDaoSession().getContractsTableDao().update(contractsTb);
    }
  }

  public boolean insertReceivers(List<Receiver> receivers, boolean delete)
  {
    int len = receivers.size();
    // Each receiver goes through toTable as given, so receivers with a blank GUID get fresh random
    // UUIDs and no times or ids are stamped. The method returns true whenever the loop finishes;
    // an insert error is thrown rather than turned into false.
    for (int i = 0; i < len; i++) {
      ReceiversTable rd = toTable((Receiver)receivers.get(i));
      this.receiversTableDao.insert(rd);
    }
    return true;
  }

  /**
   * Stamps currency, receive way, created time, last-modify time and operator. Subversion,
   * validity, status and auth code are taken from the object unchanged, and the method always
   * returns 1.
   */
  public int addReceiver(Receiver receiver) {
    receiver.setCurrency(1);
    receiver.setReceivedWay(receiver.getReceiveWay().getValue());
    receiver.setCreatedTime(DateUtils.now());
    receiver.setLastModifyTime(DateUtils.now());
    receiver.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
    this.receiversTableDao.insert(toTable(receiver));
    return 1;
  }

  public List<Receiver> searchReceivers(int currentPage, Receiver searchReceiver) {
    ArrayList list = new ArrayList();
    QueryBuilder qb = validQueryBuilder();
    Object localObject;
    // With a receive time given, rows are limited to that calendar month. The value is bound as a
    // parameter and passed through SQLite date(), so it must be a string date() can parse,
    // otherwise nothing matches.
    if (StringUtils.notBlank(searchReceiver.getReceiveTime())) {
      localObject = "strftime('%Y-%m', " + ReceiversTableDao.Properties.ReceiveTime.columnName + ")=strftime('%Y-%m', date(?))";

      qb.where(new WhereCondition.StringCondition((String)localObject, new Object[] { searchReceiver.getReceiveTime() }), new WhereCondition[0]);
    }

    qb.orderDesc(new Property[] { ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id });
    // The offset counts rows, not pages. For example, currentPage 1 gives offset 0 and currentPage
    // 3 skips only the first 2 rows, and at most 10000 rows follow.
    List<ReceiversTable> mCurrentReceivers = qb.offset(currentPage - 1).limit(10000).build().list();
    for (ReceiversTable localRD : mCurrentReceivers) {
      Receiver receiver = convert(localRD);

      QueryBuilder qbContract = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder();
      qbContract.where(ContractsTableDao.Properties.Uuid.eq(localRD.getContractUUID()), new WhereCondition[0]);
      // The search text becomes a LIKE pattern wrapped in %, so a % or _ inside it also acts as a
      // wildcard. A receipt whose contract name does not match drops out of the result.
      if (StringUtils.notBlank(searchReceiver.getSearchInfo())) {
        qbContract.where(ContractsTableDao.Properties.Name.like("%" + searchReceiver.getSearchInfo() + "%"), new WhereCondition[0]);
      }

      List listContract = qbContract.limit(1).build().list();
      ContractsTable localContract = null;
      Contract contract = null;
      if (!listContract.isEmpty()) {
        localContract = (ContractsTable)listContract.get(0);
        // A new ContractRepository is built for each row to convert the contract.
        contract = new ContractRepository(AppContext.getInstance()).convert(localContract);
      }

      if (localContract != null) {
        QueryBuilder qbCustomer = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder();
        qbCustomer.where(CustomersTableDao.Properties.Uuid.eq(localContract.getCustomerUUID()), new WhereCondition[0]);

        List listCustomer = qbCustomer.limit(1).build().list();
        // A receipt is kept only when both its contract and that contract's customer row exist.
        // Receipts with a missing customer are dropped silently.
        if (!listCustomer.isEmpty()) {
          CustomersTable customerTb = (CustomersTable)listCustomer.get(0);

          contract.setCustomer(new CustomerRepository(AppContext.getInstance()).convert(customerTb));

          // Replaces the contract that convert attached from the table relation with the one that
          // carries the customer.
          receiver.setContract(contract);
          list.add(receiver);
        }
      }
    }return list;
  }

  public List<Receiver> listByContract(String contractUuid) {
    List list = new ArrayList();
    QueryBuilder qb = validQueryBuilder();
    // A blank UUID lists every valid receipt, newest first.
    if (StringUtils.notBlank(contractUuid)) {
      qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]);
    }
    qb.orderDesc(new Property[] { ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id });
    List<ReceiversTable> tbList = qb.build().list();
    for (ReceiversTable tb : tbList) {
      list.add(convert(tb));
    }
    return list;
  }

  public List<Receiver> listReceiversInRange(String startDate, String endDate)
  {
    // A correlated subquery pulls each receipt's contract name. It yields null when no contract
    // has that UUID.
    String selectClause = String.format("SELECT FEE, RECEIVE_TIME,UUID, %s FROM RECEIVERS_TABLE ", new Object[] { "(SELECT NAME FROM CONTRACTS_TABLE WHERE UUID=CONTRACT_UUID) AS CONTRACT_NAME " });

    Property receiveTime = ReceiversTableDao.Properties.ReceiveTime;
    String dateClause = StringUtils.yearOrMonthFilter(receiveTime.columnName, startDate, endDate);

    // This hand-built SQL applies only the valid flag, the date clause and the cash-flow
    // exclusion. The status check and access clause of validQueryBuilder are not part of it.
    String whereClause = String.format("Where is_valid = %d and %s ", new Object[] { Integer.valueOf(CommonEnum.IS_VALID_VALID.getValue()), dateClause });

    // Rows with a null receive way must be kept explicitly, because the != test alone is not true
    // for null.
    whereClause = whereClause + String.format("and (%1$s != %2$d or %1$s is null) ", new Object[] { ReceiversTableDao.Properties.ReceiveWay.columnName, Integer.valueOf(ReceiveWays.CASHFLOW.getValue()) });

    String orderClause = String.format("order by %s desc", new Object[] { receiveTime.columnName, ReceiversTableDao.Properties.Id.columnName });

    String sql = String.format("%s %s %s", new Object[] { selectClause, whereClause, orderClause });
    // Returns null when no cursor is produced and an empty list when no rows match. The cursor is
    // closed once the rows are read.
    Cursor cursor = this.receiversTableDao.getDatabase().rawQuery(sql, null);
    if (cursor == null)
      return null;
    // On an empty cursor, moveToFirst fails and the cursor is already after last, so the loop does
    // not run and an empty list is returned.
    cursor.moveToFirst();
    ArrayList list = new ArrayList();
    while (!cursor.isAfterLast()) {
      Receiver bean = new Receiver();
      // Columns are found by name, so these names must match the aliases in selectClause,
      // including CONTRACT_NAME.
      bean.setFee(cursor.getDouble(cursor.getColumnIndex("FEE")));
      bean.setContractName(cursor.getString(cursor.getColumnIndex("CONTRACT_NAME")));
      bean.setReceiveTime(cursor.getString(cursor.getColumnIndex("RECEIVE_TIME")));
      bean.setGuid(cursor.getString(cursor.getColumnIndex("UUID")));
      list.add(bean);

      cursor.moveToNext();
    }
    cursor.close();
    return list;
  }

  public List<Receiver> listByDate(String date) {
    List list = new ArrayList();
    QueryBuilder qb = validQueryBuilder();
    Object localObject;
    if (StringUtils.notBlank(date)) {
      // With a date given, rows are limited to that single day, compared by its YYYY-MM-DD form. A
      // blank date lists all valid receipts.
      localObject = "strftime('%Y-%m-%d'," + ReceiversTableDao.Properties.ReceiveTime.columnName + ")=strftime('%Y-%m-%d', date(?))";

      qb.where(new WhereCondition.StringCondition((String)localObject, new Object[] { date }), new WhereCondition[0]);
    }
    qb.orderDesc(new Property[] { ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id });
    List<ReceiversTable> currentReceivers = qb.list();
    for (ReceiversTable rd : currentReceivers) {
      List contractListTable = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder().where(ContractsTableDao.Properties.Uuid.eq(rd.getContractUUID()), new WhereCondition[0]).limit(1).build().list();

      // Receipts whose contract row is missing are left out of the result.
      if (!contractListTable.isEmpty()) {
        ContractsTable model = (ContractsTable)contractListTable.get(0);
        // For receive way code 11, the contract's name and status are overwritten on the loaded
        // entity before it is attached. No update is called, so the contract table is not changed.
        if (rd.getReceiveWay() == 11) {
          model.setName("现金流校正");
          model.setStatus(1);
        }
        // Attaches the contract so that convert, through getContractsTb, uses this adjusted
        // entity.
        rd.setContractsTb(model);
        list.add(convert(rd));
      }
    }return list;
  }

  public Receiver getReceiver(String receiverId) {
    // findTable returns null for a blank id and for rows filtered out by validQueryBuilder, so
    // this returns null in both cases.
    ReceiversTable receiverTb = findTable(receiverId);
    if (receiverTb == null) {
      return null;
    }
    return convert(receiverTb);
  }

  public double sumFeeByCustomer(String period, String customerUuid) {
    QueryBuilder qb = validQueryBuilder();
    // The period filter text is produced by StringUtils.yearOrMonthStringFilter and added as raw
    // SQL.
    String where = StringUtils.yearOrMonthStringFilter(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, period);
    qb.where(new WhereCondition.StringCondition(where, new Object[0]), new WhereCondition[0]);
    double sum = 0.0D;
    List<ReceiversTable> list = qb.build().list();
    for (ReceiversTable receiverTb : list) {
      // A blank customer UUID sums every valid receipt in the period. Otherwise each receipt's
      // contract is loaded, and the fee counts only when that contract's customer UUID matches.
      if (StringUtils.isBlank(customerUuid)) {
        sum += receiverTb.getFee();
      } else {
        ContractsTable contractTb = receiverTb.getContractsTb(true);
        // Receipts without a contract are skipped. The contracts that are reached must have a
        // non-null customer UUID, since equals is called on it.
        if (contractTb == null) {
          continue;
        }
        if (contractTb.getCustomerUUID().equals(customerUuid)) {
          sum += receiverTb.getFee();
        }
      }
    }
    return sum;
  }

  public double sumCashflowFee(String period) {
    QueryBuilder qb = validQueryBuilder();
    // A blank period means no date filter.
    if (StringUtils.notBlank(period)) {
      String where = StringUtils.yearOrMonthStringFilter(ReceiversTableDao.Properties.ReceiveTime.columnName, period);

      qb.where(new WhereCondition.StringCondition(where, new Object[0]), new WhereCondition[0]);
    }
    // This notEq is ANDed with the builder's null-or-not-cash-flow group. SQL != is not true for
    // null, so rows with a null receive way drop out, and the sum covers only rows with a set,
    // non-cash-flow way.
    qb.where(ReceiversTableDao.Properties.ReceiveWay.notEq(Integer.valueOf(ReceiveWays.CASHFLOW.getValue())), new WhereCondition[0]);
    double sum = 0.0D;
    List<ReceiversTable> list = qb.list();
    for (ReceiversTable receiverTb : list) {
      sum += receiverTb.getFee();
    }
    return sum;
  }

  public double sumCashflowFeeByMonth(String period) {
    StringBuffer strBuf = new StringBuffer();
    // Raw SQL with no validity, status or access filter. It sums only rows whose receive way
    // equals the cash-flow value, optionally within one month.
    strBuf.append("select sum(" + ReceiversTableDao.Properties.Fee.columnName + ") from RECEIVERS_TABLE");

    strBuf.append(" where 1=1");
    double sum = 0.0D;
    String[] selectionArgs = null;
    if (StringUtils.notBlank(period)) {
      strBuf.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', " + ReceiversTableDao.Properties.ReceiveTime.columnName + ")");

      selectionArgs = new String[] { period };
    }
    strBuf.append(" and " + ReceiversTableDao.Properties.ReceiveWay.columnName + "=" + ReceiveWays.CASHFLOW.getValue());
    Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(strBuf.toString(), selectionArgs);
    // An aggregate without GROUP BY always returns exactly one row, so this check passes even when
    // no receipt matches.
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      sum = MathUtil.round(cursor.getDouble(0), 2);
    }
    cursor.close();
    return sum;
  }

  public double sumNonCashflowFeeByMonth(String period) {
    StringBuffer strBuf = new StringBuffer();
    // Inner joins receipts to contracts and customers. Receipts whose contract or customer row is
    // missing are left out, as are those of deleted contracts.
    strBuf.append("select sum(a." + ReceiversTableDao.Properties.Fee.columnName + ") from RECEIVERS_TABLE");

    strBuf.append(" a, CONTRACTS_TABLE b ");
    strBuf.append(" , CUSTOMERS_TABLE c");
    strBuf.append(" where a." + ReceiversTableDao.Properties.ContractUUID.columnName + "=b." + ContractsTableDao.Properties.Uuid.columnName);

    strBuf.append(" and b." + ContractsTableDao.Properties.CustomerUUID.columnName + "=c." + CustomersTableDao.Properties.Uuid.columnName);

    strBuf.append(" and b." + ContractsTableDao.Properties.Status.columnName + "<>" + ContractStatus.DELETED.getValue());

    double sum = 0.0D;
    String[] selectionArgs = null;
    if (StringUtils.notBlank(period)) {
      strBuf.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', " + ReceiversTableDao.Properties.ReceiveTime.columnName + ")");

      selectionArgs = new String[] { period };
    }
    // Keeps rows whose receive way is null or differs from the cash-flow value. Validity and
    // status are not checked here.
    strBuf.append(" and (" + ReceiversTableDao.Properties.ReceiveWay.columnName + " is null or " + ReceiversTableDao.Properties.ReceiveWay.columnName + "<>" + ReceiveWays.CASHFLOW.getValue() + ")");

    Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(strBuf.toString(), selectionArgs);
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      sum = MathUtil.round(cursor.getDouble(0), 2);
    }
    cursor.close();
    return sum;
  }

  public List<Receiver> listWithoutContract() {
    List list = new ArrayList();
    QueryBuilder qb = validQueryBuilder();
    // Selects valid receipts whose ContractID is empty or null. ContractUUID is not looked at.
    qb.whereOr(ReceiversTableDao.Properties.ContractID.eq(""), ReceiversTableDao.Properties.ContractID.isNull(), new WhereCondition[0]);

    List<ReceiversTable> tbList = qb.list();
    for (ReceiversTable tb : tbList) {
      list.add(convert(tb));
    }
    return list;
  }

  public double sumFeeBefore(String period) {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("select sum(" + ReceiversTableDao.Properties.Fee.columnName + ") from RECEIVERS_TABLE");

    strBuf.append(" where 1=1");

    double sum = 0.0D;
    String[] selectionArgs = null;
    if (StringUtils.notBlank(period)) {
      // The test is strictly before the period's day and covers every row, cash-flow ones
      // included. A blank period sums the whole table.
      strBuf.append(" and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")<date(?)");

      selectionArgs = new String[] { period };
    }
    Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(strBuf.toString(), selectionArgs);
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      sum = MathUtil.round(cursor.getDouble(0), 2);
    }
    cursor.close();
    return sum;
  }

  public double sumNonCashflowFeeBetween(String start, String end) {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("select sum(" + ReceiversTableDao.Properties.Fee.columnName + ") from RECEIVERS_TABLE");

    strBuf.append(" where 1=1");
    // The range is half-open and compared by day: start is included and end is excluded. A pair
    // like the first day of a month and the first day of the next month therefore covers exactly
    // that month.
    strBuf.append(" and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")>=date(?) and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")<date(?)");
    strBuf.append(" and (" + ReceiversTableDao.Properties.ReceiveWay.columnName + " is null or " + ReceiversTableDao.Properties.ReceiveWay.columnName + "<>" + ReceiveWays.CASHFLOW.getValue() + ")");

    ArrayList mSelectionArgs = new ArrayList();
    mSelectionArgs.add(start);
    mSelectionArgs.add(end);
    Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(strBuf.toString(), toStringArray(mSelectionArgs));

    double sum = 0.0D;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      sum = MathUtil.round(cursor.getDouble(0), 2);
    }
    cursor.close();
    return sum;
  }

  public double sumCashflowFeeBetween(String start, String end) {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("select sum(" + ReceiversTableDao.Properties.Fee.columnName + ") from RECEIVERS_TABLE");

    strBuf.append(" where 1=1");
    strBuf.append(" and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")>=date(?) and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")<date(?)");

    ArrayList mSelectionArgs = new ArrayList();
    mSelectionArgs.add(start);
    mSelectionArgs.add(end);
    // Same half-open day range as the method above, but it sums only cash-flow rows. No validity
    // or status filter applies.
    strBuf.append(" and " + ReceiversTableDao.Properties.ReceiveWay.columnName + "=" + ReceiveWays.CASHFLOW.getValue());

    Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(strBuf.toString(), toStringArray(mSelectionArgs));

    double sum = 0.0D;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      sum = MathUtil.round(cursor.getDouble(0), 2);
    }
    cursor.close();
    return sum;
  }

  public double sumFeeByContract(String contractUuid) {
    // Unlike the raw-SQL sums, this total is not rounded.
    QueryBuilder qb = validQueryBuilder();
    qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]);
    List<ReceiversTable> list = qb.build().list();
    double sum = 0.0D;
    for (ReceiversTable r : list) {
      sum += r.getFee();
    }
    return sum;
  }

  /**
   * Looks only among rows that pass validQueryBuilder. A row with this UUID that is invalid, has
   * another status, or has the cash-flow way is reported as absent.
   */
  public final ReceiversTable findTable(String localUuid)
  {
    if (StringUtils.isBlank(localUuid)) {
      return null;
    }
    QueryBuilder qb = validQueryBuilder();
    qb.where(ReceiversTableDao.Properties.Uuid.eq(localUuid), new WhereCondition[0]);
    List receiverList = qb.limit(1).build().list();
    if (!receiverList.isEmpty()) {
      return (ReceiversTable)receiverList.get(0);
    }
    return null;
  }

  public List<Receiver> listCashflowByContract(String uuid) {
    List receivers = new ArrayList();
    // Starts from the plain builder, because validQueryBuilder would exclude the very cash-flow
    // rows listed here. So there is no validity or status filter.
    QueryBuilder qb = this.receiversTableDao.queryBuilder();
    if (StringUtils.notBlank(uuid)) {
      // Filters on ContractID, not ContractUUID. A blank value lists rows for all contracts.
      qb.where(ReceiversTableDao.Properties.ContractID.eq(uuid), new WhereCondition[0]);
    }

    // Keeps rows whose receive way is null or equals the cash-flow value, newest first.
    qb.whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.eq(Integer.valueOf(ReceiveWays.CASHFLOW.getValue())), new WhereCondition[0]);

    qb.orderDesc(new Property[] { ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id });

    List<ReceiversTable> receiverList = qb.list();
    for (ReceiversTable receiverTb : receiverList) {
      receivers.add(convert(receiverTb));
    }
    return receivers;
  }

  public List<Receiver> listInRange(String startYearMonth, String endYearMonth)
  {
    QueryBuilder qb = validQueryBuilder();
    Property receiveTime = ReceiversTableDao.Properties.ReceiveTime;
    // The range clause comes from StringUtils.yearOrMonthFilter and is added as raw SQL.
    // convertAll from the base class maps the rows.
    String dateClause = StringUtils.yearOrMonthFilter(receiveTime.columnName, startYearMonth, endYearMonth);
    qb.where(new WhereCondition.StringCondition(dateClause, new Object[0]), new WhereCondition[0]);
    return convertAll(qb.build().list());
  }

  public void deleteAll() {
    // Removes every row, including ones still at subversion 0 that have not been sent.
    this.receiversTableDao.deleteAll();
  }

  @Override
  public void deleteInvalid()
  {
    // Selects rows flagged invalid with 0. It does not go through validQueryBuilder, so the status
    // and receive-way filters do not apply.
    QueryBuilder qb = this.receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.IsValid.eq(Integer.valueOf(0)), new WhereCondition[0]);

    List<ReceiversTable> list = qb.list();

    for (ReceiversTable t : list)
      this.receiversTableDao.deleteByKey(t.getUuid());
  }

  public boolean replaceTables(List<ReceiversTable> receivers, boolean isClean)
  {
    if (isClean) {
      // After a clean wipe, findTable finds nothing, so every incoming row is inserted.
      this.receiversTableDao.deleteAll();
    }
    try {
      for (ReceiversTable receiver : receivers) {
        // The existence check uses findTable, so it sees only rows that pass validQueryBuilder.
        // Other rows count as absent.
        ReceiversTable oldTb = findTable(receiver.getUuid());
        if (oldTb != null)
          this.receiversTableDao.update(receiver);
        else {
          this.receiversTableDao.insert(receiver);
        }
      }
    }
    catch (Exception e) {
      // There is no transaction, so rows written before the failure stay written when false is
      // returned.
      return false;
    }
    return true;
  }

  public void updateReceiver(Receiver receiver) {
    receiver.setCurrency(1);
    receiver.setModifyTime(DateUtils.now());
    receiver.setReceivedWay(receiver.getReceiveWay().getValue());
    receiver.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));

    receiver.setSubversion(0);
    // An existing auth code is kept. Only a blank one is filled from the current session.
    if (StringUtils.isBlank(receiver.getAuthCode())) {
      receiver.setAuthCode(AppContext.getInstance().getAuthCode());
    }
    // The update matches by the entity's key from toTable, and toTable takes the UUID from the
    // receiver's GUID. Validity and status are written as the object holds them.
    ReceiversTable receiverTb = toTable(receiver);
    this.receiversTableDao.update(receiverTb);
    // The receiver must carry a contract, because its GUID is read here to settle that contract
    // after the update.
    new ContractRepository(AppContext.getInstance()).settleContract(receiver.getContract().getGuid());
  }

  public int countOnDate(String receiveTime)
  {
    QueryBuilder qb = validQueryBuilder();

    // Counts valid rows whose receive time, compared as stored text, is at or below the code
    // StringUtils.monthDateCode builds from the integer value of receiveTime.
    qb.where(ReceiversTableDao.Properties.ReceiveTime.le(StringUtils.monthDateCode(StringUtils.toInt(receiveTime))), new WhereCondition[0]);

    return (int)qb.count();
  }

  @Override
  public String alwaysTrueClause()
  {
    // Users with full access get the base clause. Everyone else gets the UUID IN clause built by
    // ContractRepository.
    if (hasFullAccess()) {
      return super.alwaysTrueClause();
    }
    return new ContractRepository(AppContext.getInstance()).buildUuidInClause();
  }

  // Only active receipts, cash-flow corrections excluded
  @Override
  public QueryBuilder<ReceiversTable> validQueryBuilder()
  {
    QueryBuilder qb = super.validQueryBuilder();
    // These conditions are ANDed onto whatever the base builder already holds. The whereOr pair
    // forms a single OR group.
    qb.where(ReceiversTableDao.Properties.Status.eq(Integer.valueOf(1)), new WhereCondition[0]);
    qb.whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.notEq(Integer.valueOf(ReceiveWays.CASHFLOW.getValue())), new WhereCondition[0]);
    return qb;
  }

  @Override
  public AbstractDao getDao()
  {
    // Hands the base class the DAO its shared operations run against.
    return this.receiversTableDao;
  }

  @Override
  public Property validProperty()
  {
    // Names the column the base class treats as the validity flag.
    return ReceiversTableDao.Properties.IsValid;
  }

  @Override
  public List<ReceiversTable> loadAll()
  {
    QueryBuilder qb = this.receiversTableDao.queryBuilder();
    // Returns rows still at subversion 0 that carry the current auth code, whatever their validity
    // or status, so invalidated rows are included too.
    qb.where(ReceiversTableDao.Properties.Subversion.eq(Integer.valueOf(0)), new WhereCondition[] { ReceiversTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()) });

    return qb.list();
  }

  @Override
  public long getLatestSubversion()
  {
    // Scans all rows regardless of auth code and returns the highest subversion, or 0 when the
    // table is empty.
    QueryBuilder qb = this.receiversTableDao.queryBuilder().orderDesc(new Property[] { ReceiversTableDao.Properties.Subversion }).limit(1);
    List list = qb.list();
    if (!list.isEmpty()) {
      return ((ReceiversTable)list.get(0)).getSubversion();
    }
    return 0L;
  }

  @Override
  public void setSubversion(int subversion)
  {
    // Stamps every pending row of the current auth code with the given subversion so the next
    // loadAll no longer returns them.
    QueryBuilder qb = this.receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.Subversion.eq(Integer.valueOf(0)), new WhereCondition[] { ReceiversTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()) });
    List<ReceiversTable> list = qb.list();
    for (ReceiversTable receiverTb : list) {
      receiverTb.setSubversion(subversion);
      this.receiversTableDao.update(receiverTb);
    }
  }

  @Override
  public void upsertAll(List<ReceiversTable> list)
  {
    // Only the first row's auth code is compared with the session's. A mismatch skips the whole
    // batch, and an empty list does nothing.
    if ((!list.isEmpty()) && (!AppContext.getInstance().getAuthCode().equals(((ReceiversTable)list.get(0)).getAuthCode()))) return;
    for (ReceiversTable localTb : list) {
      QueryBuilder qb = this.receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.Uuid.eq(localTb.getUuid()), new WhereCondition[0]).limit(1);

      List rs = qb.build().list();
      if (!rs.isEmpty()) {
        ReceiversTable serverTb = (ReceiversTable)rs.get(0);
        // An existing row still at subversion 0 is left untouched, so a pending change is not
        // overwritten. Any other existing row is replaced with the incoming one.
        if (serverTb.getSubversion() == 0L) continue; this.receiversTableDao.update(localTb);
      }
      else {
        // Rows with no stored match are inserted.
        this.receiversTableDao.insert(localTb);
      }
    }
  }

  @Override
  public Receiver convert(ReceiversTable localReceiver) { Receiver tmpReceiver = new Receiver();
    tmpReceiver.setId(StringUtils.toInt(localReceiver.getId()));
    tmpReceiver.setCompanyID(StringUtils.toTrimmedString(localReceiver.getCompanyID()));
    tmpReceiver.setContractID(StringUtils.toTrimmedString(localReceiver.getContractID()));
    tmpReceiver.setFee(StringUtils.toDouble(localReceiver.getFee()));
    tmpReceiver.setCurrency(StringUtils.toInt(localReceiver.getCurrency()));
    tmpReceiver.setReceiveTime(StringUtils.toTrimmedString(localReceiver.getReceiveTime()));
    tmpReceiver.setCreateTime(StringUtils.toTrimmedString(localReceiver.getCreateTime()));
    tmpReceiver.setReceivedWay(StringUtils.toInt(localReceiver.getReceiveWay()));
    // INVALID is the fallback. A linear scan over ReceiveWays replaces it with the first constant
    // whose value equals the stored code.
    tmpReceiver.setReceiveWay(ReceiveWays.INVALID);
    for (ReceiveWays ways : ReceiveWays.values()) {
      if (ways.getValue() == localReceiver.getReceiveWay()) {
        tmpReceiver.setReceiveWay(ways);
        break;
      }
    }
    tmpReceiver.setReceiveNumber(StringUtils.toTrimmedString(localReceiver.getReceiveNumber()));
    tmpReceiver.setLastModifyTime(StringUtils.toTrimmedString(localReceiver.getLastModifyTime()));
    tmpReceiver.setStatus(StringUtils.toInt(localReceiver.getStatus()));
    tmpReceiver.setExtra(StringUtils.toTrimmedString(localReceiver.getExtra()));
    tmpReceiver.setAuthCode(StringUtils.toTrimmedString(localReceiver.getAuthCode()));
    tmpReceiver.setContractUUID(StringUtils.toTrimmedString(localReceiver.getContractUUID()));
    tmpReceiver.setCompanyUUID(StringUtils.toTrimmedString(localReceiver.getCompanyUUID()));
    tmpReceiver.setUuid(StringUtils.toTrimmedString(localReceiver.getUuid()));
    // Both uuid and guid on the result come from the row's UUID, so toTable writes back the same
    // key.
    tmpReceiver.setGuid(StringUtils.toTrimmedString(localReceiver.getUuid()));
    tmpReceiver.setUserID(StringUtils.toTrimmedString(localReceiver.getUserID()));
    tmpReceiver.setOpUserID(StringUtils.toTrimmedString(localReceiver.getOpUserID()));
    tmpReceiver.setSubversion(StringUtils.toInt(localReceiver.getSubversion()));
    tmpReceiver.setIsValid(StringUtils.toInt(localReceiver.getIsValid()));

    // The contract comes from the row's to-one relation and goes through
    // ContractRepository.convert.
    tmpReceiver.setContract(new ContractRepository(AppContext.getInstance()).convert(localReceiver.getContractsTb()));

    return tmpReceiver; }

  public ReceiversTable toTable(Receiver tmpReceiver)
  {
    ReceiversTable localReceiver = new ReceiversTable();

    String uuid = tmpReceiver.getGuid();
    // A blank GUID gets a fresh random UUID on every call. Converting the same GUID-less receiver
    // twice yields two different keys, so callers that need a stable key set the GUID first.
    if (StringUtils.isBlank(uuid)) {
      uuid = UUID.randomUUID().toString();
    }
    localReceiver.setUuid(uuid);

    localReceiver.setContractUUID(tmpReceiver.getContractUUID());
    // When a contract object is attached, its GUID overrides the receiver's own contract UUID.
    if (tmpReceiver.getContract() != null)
      localReceiver.setContractUUID(tmpReceiver.getContract().getGuid());
    localReceiver.setFee(StringUtils.toDouble(tmpReceiver.getFee()));
    localReceiver.setCurrency(StringUtils.toInt(tmpReceiver.getCurrency()));
    localReceiver.setReceiveTime(StringUtils.toTrimmedString(tmpReceiver.getReceiveTime()));
    localReceiver.setReceiveWay(StringUtils.toInt(tmpReceiver.getReceivedWay()));
    localReceiver.setReceiveNumber(tmpReceiver.getReceiveNumber());
    localReceiver.setAuthCode(StringUtils.toTrimmedString(tmpReceiver.getAuthCode()));
    localReceiver.setCreateTime(StringUtils.toTrimmedString(tmpReceiver.getCreatedTime()));
    localReceiver.setLastModifyTime(StringUtils.toTrimmedString(tmpReceiver.getModifyTime()));
    localReceiver.setExtra(StringUtils.toTrimmedString(tmpReceiver.getRemark()));
    localReceiver.setIsValid(StringUtils.toInt(tmpReceiver.getIsValid()));
    localReceiver.setStatus(StringUtils.toInt(tmpReceiver.getStatus()));
    localReceiver.setSubversion(StringUtils.toLong(tmpReceiver.getSubversion()));
    localReceiver.setUserID(StringUtils.toLong(tmpReceiver.getUserID()));
    localReceiver.setOpUserID(StringUtils.toLong(tmpReceiver.getOpUserID()));
    return localReceiver;
  }

  public void invalidateByUuid(String receiverUuid, String contractUuid)
  {
    // Marks the rows as invalid rather than deleting them. Subversion 0 puts them back among the
    // rows loadAll returns.
    List<ReceiversTable> list = this.receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.Uuid.eq(receiverUuid), new WhereCondition[0]).build().list();

    for (ReceiversTable rd : list) {
      rd.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
      rd.setLastModifyTime(DateUtils.now());
      rd.setSubversion(0L);
      rd.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
      this.receiversTableDao.update(rd);
    }
    // The contract to settle is the one passed in, and it is settled even when no receipt with
    // that UUID was found.
    new ContractRepository(AppContext.getInstance()).settleContract(contractUuid);
  }

  public void deleteByContract(String contractUuid) {
    // Physically deletes every row of the contract, invalid ones included, and does not settle the
    // contract afterwards.
    List<ReceiversTable> list = this.receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid), new WhereCondition[0]).build().list();

    for (ReceiversTable rd : list)
      this.receiversTableDao.delete(rd);
  }
}
