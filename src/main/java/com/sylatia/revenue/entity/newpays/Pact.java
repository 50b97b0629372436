/*
 * Contract entity for the payment side: it turns server results into Pact objects and pulls
 * related customer, category, user, cycle, invoice and payment data from local storage on demand.
 * parseJson reads each HaoResult field by field. It attaches a nested block only when that value
 * is present, not a JSON null and not an empty string, and a record that throws is logged and
 * skipped while the others still parse. Several getters take a boolean that chooses between a held
 * field and a fresh repository query, and some of those queries write their result back into the
 * field.
 */
package com.sylatia.revenue.entity.newpays;

import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;
import com.sylatia.revenue.databaseEntity.UserTable;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.RemindCheckAccountPact;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

import app.dao.CustomerRepository;
import app.dao.PactCycleStore;
import app.dao.ExpendDao;
import app.dao.InvoiceItemPactDbHelper;
import app.dao.PayableCategoryRepository;
import app.dao.UserDao;
import app.dao.InvoicePactStore;

public class Pact extends BaseEntity {
    /*pact type */
    public static final int CONTRACT_TYPE_CUSTOM = 0;
    /**
     * Together with CONTRACT_TYPE_CUSTOM = 0 above, these are the codes held in contractType,
     * which parseJson fills from the server field pactType.
     */
    public static final int CONTRACT_TYPE_CYCLE = 1;
    public static final int CONTRACT_TYPE_FRAME = 2;

    /*hint date*/
    public static final int NOTY_TYPE_THREE_DAY = 3;
    public static final int NOTY_TYPE_THIRTY_DAY = 30;

    private Customer customer;  /// 客户
    private long customerId;
    /**
     * getCustomerTb(true) queries by this value, but parseJson puts the server's customerUUID only
     * on the nested Customer and leaves this field unset.
     */
    private String customerUuid;  //uuid for DB

    private long companyId;
    private String serialNumber;  //合同编号
    private String name; //合同名称
    private double fee; // 合同总金额

    /**
     * parseJson fills this from the server field feeExpend; feeHasFinished compares it against
     * fee.
     */
    private double receivedFee; // feeexpend: 已收款
    private int status;     // 合同状态
    private int contractType;     // 合同类型
    private int cycleCount;
    private String endTime;  //合同到期时间
    /**
     * Read from the server key "feeUnexpendd", spelled exactly so; a different spelling would
     * leave this field at its parsed default.
     */
    private double unreceived;
    private double prepay; //预付款
    private String prepaytime;
    private int remindCheck;  //提醒
    private int remindCheckType; //提醒类型
    private String remindBeginTime;//提醒周期 开始时间
    private int remindCount;//提醒周期 提醒次数
    private String remindDate;//提醒时间

    private String dealTime;  ///<成交时间
    private int remindExpire;
    private int notyType;

    private String categoryUUID;
    private String categoryName;
    /**
     * Filled from the server's expendPlan block through ExpendPlan.parseData.
     */
    private List<ExpendPlan> huikuanBeanList;//解析使用

    private List<FileRelationships> fileRelationshipses;

    private List<Expend> list;


    /**
     * Filled from the server's expendables block; it stays null when that block is absent.
     */
    private List<Expendable> toReceivedList;//合同待付款选项
    private double toReceivedFeeExceptMe;//剩余待付款选项 不显示当前合同
    private double toReceivedFee;//当前合同代付款


    //  附加字段
    private int position;
    private double nextToPayFee;//下次收款金额
    private String nextToPayDate;//	下次收款时间


    //附加实体
    private UserTable userTb;
    private CustomersTable customerTb;
    private PayableCategoryTable payableCategoryTb;
    /**
     * Set only by getOverTime(true), which stores the earliest payment time found for this
     * contract.
     */
    private String overTime;
    /**
     * Shared by both getPactCycleTb overloads, which differ in when they refresh it.
     */
    private PactCyclesTable pactCycleTb;


    //周期合同
    private int cycleType;
    private double factToPayFee;//实际收款费用
    private PactCycle contractCycle;

    //发票开票列表
    private List<InvoicePact> invoices = new ArrayList<>();

    //发票开票详情列表
    private List<InvoiceItemPact> invoicesItemses = new ArrayList<>();

    //附属表  签约提醒和对账提醒
    private List<RemindCheckAccountPact> remindCheckAccount = new ArrayList<RemindCheckAccountPact>();

    /**
     * Returns an empty list, never null, for null or empty input. Each result is mapped inside its
     * own try, so a malformed record is dropped and the output can hold fewer entries than the
     * input.
     */
    public static List<Pact> parseJson(List<HaoResult> result) {
        List<Pact> arrayList = new ArrayList<Pact>();
        if (result == null || result.isEmpty()) {
            return arrayList;
        }
        int length = result.size();
        for (int i = 0; i < length; i++) {
            try {
                Pact temp = new Pact();
                HaoResult r = result.get(i);
                // Text fields are trimmed through StringUtils. Some are read with find and others
                // with findAsString, and both go through the same conversion.
                temp.setGuid(StringUtils.toTrimmedString(r.findAsString("uuid")));
                temp.setSerialNumber(StringUtils.toTrimmedString(r.findAsString("serialNumber")));
                // Only the customer's uuid is known at this point, so the Customer object holds
                // just that guid.
                Customer customer = new Customer();
                customer.setGuid(StringUtils.toTrimmedString(r.findAsString("customerUUID")));
                temp.setCustomer(customer);
                temp.setName(StringUtils.toTrimmedString(r.find("name")));
                temp.setFee(StringUtils.toDouble(r.find("fee")));
                temp.setDealTime(StringUtils.toTrimmedString(r.find("dealTime")));
                temp.setCreatedTime(StringUtils.toTrimmedString(r.findAsString("createTime")));
                temp.setModifyTime(StringUtils.toTrimmedString(r.find("lastModifyTime")));
                temp.setReceivedFee(StringUtils.toDouble(r.find("feeExpend")));
                temp.setAuthCode(StringUtils.toTrimmedString(r.findAsString("authCode")));
                temp.setStatus(StringUtils.toInt(r.find("status")));
                temp.setContractType(StringUtils.toInt(r.findAsString("pactType")));
                temp.setEndTime(StringUtils.toTrimmedString(r.findAsString("endTime")));
                temp.setRemindExpire(StringUtils.toInt(r.findAsString("remindExpire")));
                temp.setRemark(StringUtils.toTrimmedString(r.findAsString("remark")));
                temp.setUnreceived(StringUtils.toDouble(r.findAsString("feeUnexpendd")));
                temp.setSubversion(StringUtils.toInt(r.findAsString("subversion")));
                temp.setPrepay(StringUtils.toDouble(r.findAsString("prepay")));
                temp.setPrepaytime(StringUtils.toTrimmedString(r.findAsString("prepaytime")));
                temp.setRemindCheck(StringUtils.toInt(r.findAsString("remindCheck")));
                temp.setRemindCheckType(StringUtils.toInt(r.findAsString("remindCheckType")));
                temp.setRemindBeginTime(StringUtils.toTrimmedString(r.findAsString("remindBeginTime")));
                temp.setRemindDate(StringUtils.toTrimmedString(r.findAsString("remindDate")));

                // The int read is joined with an empty string, so 42 is stored as "42". This
                // concatenation never yields null, which means getUserId's null fallback does not
                // apply to parsed records.
                temp.setUserId(r.findAsInt("salesID") + "");
                temp.setOpUserID(r.findAsInt("opUserID") + "");

                temp.setCategoryUUID(StringUtils.toTrimmedString(r.findAsString("categoryUUID")));

                //应收款
                Object expendO = r.find("expend");
                // This test is repeated for each nested block: the raw value must be non-null, not
                // a Gson JsonNull and not "". Otherwise the field keeps its default, which is null
                // for the lists declared without a value and an empty ArrayList for invoices,
                // invoice items and remind records.
                if (expendO != null && !(expendO instanceof JsonNull) && !"".equals(expendO)) {
                    // Presence is tested with the bare key, but the list is read with the key
                    // followed by ">", the same form used for expendPlan. The cast passes through
                    // the raw ArrayList type to reach ArrayList<HaoResult>; if the returned list
                    // is not an ArrayList it throws, and the catch drops the record.
                    temp.setList(Expend.parseJsonNew((ArrayList<HaoResult>) (ArrayList) r.findAsList("expend>")));
                }
                //收款计划
                Object huiKuanO = r.find("expendPlan");
                if (huiKuanO != null && !(huiKuanO instanceof JsonNull) && !"".equals(huiKuanO)) {
                    temp.setHuikuanBeanList(ExpendPlan.parseData(r.findAsList("expendPlan>")));
                }

                //周期合同
                Object pactCycleO = r.find("pactCycles");
                if (pactCycleO != null && !(pactCycleO instanceof JsonNull) && !"".equals(pactCycleO)) {
                    // pactCycles is taken as a single object and cast straight to HaoResult. Any
                    // other value type throws ClassCastException, and the catch below then drops
                    // the whole record.
                    HaoResult tempContractCycleResult = (HaoResult) r.find("pactCycles");
                    PactCycle contractCycle = new PactCycle(tempContractCycleResult);
                    temp.setContractCycle(contractCycle);
                }
                //文件
                Object lfileRelationshipsO = r.find("fileRelationships");
                if (lfileRelationshipsO != null && !(lfileRelationshipsO instanceof JsonNull) && !"".equals(lfileRelationshipsO)) {
                    temp.setFileRelationshipses(FileRelationships.parseJson(r.findAsList("fileRelationships")));
                }
                //待付款列表
                Object lToReceivedListO = r.find("expendables");
                if (lToReceivedListO != null && !(lToReceivedListO instanceof JsonNull) && !"".equals(lToReceivedListO)) {
                    temp.setToReceivedList(Expendable.parseJson(r.findAsList("expendables")));
                }
                //提醒
                Object remindCheckAccountO = r.find("remindCheckPact");
                if (remindCheckAccountO != null && !(remindCheckAccountO instanceof JsonNull) && !"".equals(remindCheckAccountO)) {
                    temp.setRemindCheckAccount(RemindCheckAccountPact.parseJson(r.findAsList("remindCheckPact")));
                }
                //发票开票记录列表
                Object invoiceObject = r.find("invoicesPact");
                if (invoiceObject != null && !(invoiceObject instanceof JsonNull) && !"".equals(invoiceObject)) {
                    temp.setInvoices(InvoicePact.parseJson(r.findAsList("invoicesPact")));
                }
                //发票开票详情列表
                Object invoiceItemsObject = r.find("invoicesItemsPact");
                if (invoiceItemsObject != null && !(invoiceItemsObject instanceof JsonNull) && !"".equals(invoiceItemsObject)) {
                    temp.setInvoicesItemses(InvoiceItemPact.parseJson(r.findAsList("invoicesItemsPact")));
                }
                // Add runs only after every field has been read, so a record that fails partway
                // never reaches the list half-filled.
                arrayList.add(temp);
            } catch (Exception e) {
                // Catching Exception keeps one bad record from stopping the batch; the error is
                // logged and the loop moves on to the next result.
                Logger.e(e.getMessage(), e);
            }
        }
        return arrayList;
    }

    /**
     * Counts the contract as fully paid when received plus 0.0001 exceeds fee, which absorbs
     * double rounding. With fee 100.0 and received 99.99995 the sum is 100.00005, so the result is
     * true; with received 99.9 it is false. A fee of 0 with nothing received also counts as
     * finished.
     */
    public boolean feeHasFinished(){
        return (getReceivedFee()+0.0001>getFee());
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getCategoryUUID() {
        return categoryUUID;
    }

    public long getCompanyId() {
        return companyId;
    }

    public PactCycle getContractCycle() {
        return contractCycle;
    }

    public int getContractType() {
        return contractType;
    }

    /**
     * Asks getUserTb for a fresh lookup and returns an empty string when that gives null. With a
     * blank userId, getUserTb returns the userTb field instead, so the name then comes from that
     * field.
     */
    @Override
    public String getCreatorName() {
        UserTable userTb = getUserTb(true);
        if (userTb == null) {
            return "";
        } else {
            return userTb.getUsername();
        }
    }

    public Customer getCustomer() {
        return customer;
    }

    public long getCustomerId() {
        return customerId;
    }

    /**
     * Only the database path can produce a name; with fromdb false the result is always an empty
     * string.
     */
    public String getCustomerName(boolean fromdb) {
        if (fromdb) {
            CustomersTable c = getCustomerTb(true);
            if (c == null) {
                return "";
            } else {
                return c.getName();
            }
        }
        return "";
    }

    /**
     * true runs a new repository query keyed by customerUuid and does not store the result in
     * customerTb; false returns the customerTb field as it stands.
     */
    public CustomersTable getCustomerTb(boolean fromCache) {
        if (fromCache) {
            CustomerRepository customerRepository = new CustomerRepository(AppContext.getInstance());
            return customerRepository.findTableByUuid(getCustomerUuid());
        }

        return this.customerTb;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public int getCycleType() {
        return cycleType;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getFactToPayFee() {
        return factToPayFee;
    }

    public double getFee() {
        return fee;
    }

    public List<FileRelationships> getFileRelationshipses() {
        return fileRelationshipses;
    }

    public List<ExpendPlan> getHuikuanBeanList() {
        return huikuanBeanList;
    }

    /**
     * A blank guid returns 0 without touching the database. Otherwise the total is summed in
     * storage for this guid, not from the in-memory invoicesItemses.
     */
    public double getInvoiceTotal() {
        if (StringUtils.isBlank(getGuid()))
            return 0;
        InvoiceItemPactDbHelper pactDbHelper = new InvoiceItemPactDbHelper(AppContext.getInstance());
        return pactDbHelper.sumInvoiceFee(getGuid());
    }

    /**
     * The store is queried when the list is null or empty, and the result is kept. The default is
     * an empty list, so a contract with no stored invoices triggers a query on every call, while a
     * non-empty list from parseJson or setInvoices is returned without one.
     */
    public List<InvoicePact> getInvoices() {
        if (invoices == null || invoices.isEmpty()) {
            InvoicePactStore store = new InvoicePactStore(AppContext.getInstance());
            this.invoices = store.listByPactUuid(getGuid());
        }
        return invoices;
    }

    /**
     * Same lazy rule as getInvoices: an empty or null list means a query by guid on each call, and
     * a non-empty list is returned as held.
     */
    public List<InvoiceItemPact> getInvoicesItemses() {
        if (invoicesItemses == null || invoicesItemses.isEmpty()) {
            InvoiceItemPactDbHelper pactDbHelper = new InvoiceItemPactDbHelper(AppContext.getInstance());
            this.invoicesItemses = pactDbHelper.listByPactUUID(getGuid());
        }
        return invoicesItemses;
    }

    public List<Expend> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNextToPayDate() {
        return nextToPayDate;
    }

    public double getNextToPayFee() {
        return nextToPayFee;
    }

    public int getNotyType() {
        return notyType;
    }

    public String getOverTime() {
        return overTime;
    }

    /**
     * true always re-queries by guid and overwrites the held table; false returns what is held,
     * possibly null. The no-argument overload queries only when the field is null.
     */
    public PactCyclesTable getPactCycleTb(boolean fromDb) {
        if (fromDb) {
            PactCycleStore pactCycleStore = new PactCycleStore(AppContext.getInstance());
            this.pactCycleTb = pactCycleStore.findTableByPact(getGuid());
        }
        return pactCycleTb;
    }

    /**
     * true queries by categoryUUID without storing the result; false returns the payableCategoryTb
     * field.
     */
    public PayableCategoryTable getPayableCategoryTb(boolean fromCache) {
        if (fromCache) {
            PayableCategoryRepository repository = new PayableCategoryRepository(AppContext.getInstance());
            return repository.findTableByUuid(getCategoryUUID());
        }
        return payableCategoryTb;
    }

    public int getPosition() {
        return position;
    }

    public double getPrepay() {
        return prepay;
    }

    public String getPrepaytime() {
        return prepaytime;
    }

    public double getReceivedFee() {
        return receivedFee;
    }

    public String getRemindBeginTime() {
        return remindBeginTime;
    }

    public int getRemindCheck() {
        return remindCheck;
    }

    public int getRemindCheckType() {
        return remindCheckType;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public int getRemindExpire() {
        return remindExpire;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public double getToReceivedFeeExceptMe() {
        return toReceivedFeeExceptMe;
    }

    public List<Expendable> getToReceivedList() {
        return toReceivedList;
    }

    public double getUnreceived() {
        return unreceived;
    }

    /**
     * Falls back to getUserUUID only when the base userId is null; an empty string is returned as
     * it is.
     */
    @Override
    public String getUserId() {
        if (super.getUserId() == null) {
            return getUserUUID();
        } else {
            return super.getUserId();
        }

    }

    /**
     * Queries the user store only when fromCache is true and getUserId is non-blank. The result is
     * not kept; in every other case the userTb field is returned.
     */
    public UserTable getUserTb(boolean fromCache) {
        if (fromCache && StringUtils.notBlank(getUserId())) {
            UserDao dao = new UserDao(AppContext.getInstance());
            return dao.findUserById(getUserId());
        }
        return userTb;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setContractCycle(PactCycle contractCycle) {
        this.contractCycle = contractCycle;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFactToPayFee(double factToPayFee) {
        this.factToPayFee = factToPayFee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFileRelationshipses(List<FileRelationships> fileRelationshipses) {
        this.fileRelationshipses = fileRelationshipses;
    }

    public void setHuikuanBeanList(List<ExpendPlan> huikuanBeanList) {
        this.huikuanBeanList = huikuanBeanList;
    }

    public void setInvoices(List<InvoicePact> invoices) {
        this.invoices = invoices;
    }

    public void setInvoicesItemses(List<InvoiceItemPact> invoicesItemses) {
        this.invoicesItemses = invoicesItemses;
    }

    public void setList(List<Expend> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextToPayDate(String nextToPayDate) {
        this.nextToPayDate = nextToPayDate;
    }

    public void setNextToPayFee(double nextToPayFee) {
        this.nextToPayFee = nextToPayFee;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrepay(double prepay) {
        this.prepay = prepay;
    }

    public void setPrepaytime(String prepaytime) {
        this.prepaytime = prepaytime;
    }

    public void setReceivedFee(double receivedFee) {
        this.receivedFee = receivedFee;
    }

    public void setRemindBeginTime(String remindBeginTime) {
        this.remindBeginTime = remindBeginTime;
    }

    public void setRemindCheck(int remindCheck) {
        this.remindCheck = remindCheck;
    }

    public void setRemindCheckAccount(List<RemindCheckAccountPact> remindCheckAccount) {
        this.remindCheckAccount = remindCheckAccount;
    }

    public void setRemindCheckType(int remindCheckType) {
        this.remindCheckType = remindCheckType;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public void setRemindExpire(int remindExpire) {
        this.remindExpire = remindExpire;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToReceivedFee(double toReceivedFee) {
        this.toReceivedFee = toReceivedFee;
    }

    public void setToReceivedFeeExceptMe(double toReceivedFeeExceptMe) {
        this.toReceivedFeeExceptMe = toReceivedFeeExceptMe;
    }

    public void setToReceivedList(List<Expendable> toReceivedList) {
        this.toReceivedList = toReceivedList;
    }

    public void setUnreceived(double unreceived) {
        this.unreceived = unreceived;
    }

    /**
     * With fromdb true, the stored category's name wins when a row is found. Otherwise, and
     * whenever fromdb is false, it falls back to the categoryName field, which parseJson never
     * sets; parseJson sets only categoryUUID.
     */
    public String getCategoryName(boolean fromdb) {
        if (fromdb) {
            PayableCategoryTable c = getPayableCategoryTb(true);
            if (c != null) {
                return c.getName();
            }
        }
        return this.categoryName;
    }

    /**
     * true loads the earliest payment time for this guid from ExpendDao into overTime before
     * returning it; false returns the last loaded value, or null if it was never loaded.
     */
    public String getOverTime(boolean fromdb) {
        if (fromdb) {
            ExpendDao dao = new ExpendDao(AppContext.getInstance());
            this.overTime = dao.earliestExpendTime(getGuid());
        }
        return overTime;
    }

    /**
     * Queries by guid only while the held table is null, so a contract with no cycle row is
     * queried again on each call. getPactCycleTb(true) forces a refresh even when a table is
     * already held.
     */
    public PactCyclesTable getPactCycleTb() {
        if (this.pactCycleTb == null) {
            PactCycleStore pactCycleStore = new PactCycleStore(AppContext.getInstance());
            this.pactCycleTb = pactCycleStore.findTableByPact(getGuid());
        }
        return pactCycleTb;
    }
}
