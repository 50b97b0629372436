/*
 * Holds one revenue contract: its amounts, dates, reminder settings and nested lists of receipts,
 * receiving plans, receivables, files, reminder accounts and invoices. parseJson turns a list of
 * ContractResult server records into Contract objects and hands each nested block to the matching
 * entity's own parser. Several getters then reach into local storage through repositories and DAOs
 * built on AppContext.getInstance(), keyed by getGuid() or a stored id. The customer table, user
 * table, invoice list and invoice-item list are loaded on first use and kept in fields. The
 * receivable total is queried on every call, and the receiver and invoice totals are stored fields
 * refreshed only when their getter is called with fresh set to true.
 */
package com.sylatia.revenue.entity;

import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ContractResult;
import com.sylatia.HaoConnect.results.ReceiverResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;
import com.sylatia.revenue.databaseEntity.UserTable;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

import app.dao.CustomerRepository;
import app.dao.InvoicesManager;
import app.dao.InvoicesItemsRepository;
import app.dao.ReceivableDao;
import app.dao.ReceiverRepository;
import app.dao.ReceiverPlanRepository;
import app.dao.UserDao;

/**
 * Identity and audit values such as guid, authCode, userId, opUserID, remark, subversion and the
 * created and modified times are set through setters inherited from BaseEntity; getGuid() is the
 * key that every repository lookup in this class passes.
 */
public class Contract extends BaseEntity {
    private Customer customer;
    private String customerUUID;
    private String serialNumber;
    private String name;
    private double fee;
    private String dealTime;
    private double receivedFee;
    private int status;
    private ContractCycle contractCycle;
    private List<FileRelationships> fileRelationshipses;
    private List<Receivable> receivableList;
	private double toReceivedFee;//应回款总额
	private double toReceivedFeeExceptMe;
    /**
     * Receipts parsed from the record's received block; stays null when that block is absent, so
     * callers of getList must handle null.
     */
    private List<Receiver> list;
    private List<ReceiverPlanBean> receiverPlanBeanList;
    /**
     * Only setReceiverPlanBeanListPie fills this list; parseJson never touches it.
     */
    private List<ReceiverPlanBean> receiverPlanBeanListPie;
    private String endTime;//合同到期时间
    private String overTime;//合同逾期时间
    private String prepaytime;//合同预收款时间
    /**
     * parseJson leaves cycleType and cycleCount at 0; the parsed cycle settings are kept in
     * contractCycle instead.
     */
    private int cycleType;
    private int cycleCount;
    /**
     * Taken as sent in feeUnreceived, not computed from fee and receivedFee, so it can disagree
     * with fee minus receivedFee.
     */
    private double unreceived;
    private double prepay;//合同预收款
    private int position;

    private int remindCheck;//是否设置提醒
    private int remindCheckType;
    private String remindBeginTime;//提醒起始时间
    private String remindDate;
    private int remindExpire;//是否提醒过期
    /**
     * Starts as an empty list, so a contract parsed without a remindCheckAccount block returns an
     * empty list rather than null.
     */
    private List<RemindCheckAccount> remindCheckAccount=new ArrayList<>();
    private long receivableCount;//此合同下需回款计划个数
	private int filesCount;
	
	public static final int NOTY_TYPE_THREE_DAY = 3;
	public static final int NOTY_TYPE_THIRTY_DAY = 30;
	private int notyType;
	private String selectDate;

	public static final int AUTO_SIGN_DEFAULT = 0;
	public static final int AUTO_SIGN_CHECKED = 1;
	/**
	 * Only AUTO_SIGN_CHECKED makes isAutoResign true; any other stored value reads as false.
	 */
	private int autoResign = AUTO_SIGN_DEFAULT;
    public int getAutoResign() {
		return autoResign;
	}
	public void setAutoResign(int autoResign) {
		this.autoResign = autoResign;
	}

	public static final int CONTRACT_TYPE_CUSTOM = 0;
    public static final int CONTRACT_TYPE_CYCLE = 1;//周期
    public static final int CONTRACT_TYPE_FRAME = 2;//框架
    private int contractType;
    private double invoiceTotal;
    /**
     * Both totals stay 0 until the matching getter is called with fresh set to true.
     */
    private double receiverTotal;

	/**
	 * Returns a new list, empty for null or empty input, with one Contract per record that parses
	 * without an exception, in input order; a record that throws is logged and left out, so the
	 * result can be shorter than data.
	 */
	public static List<Contract> parseJson(List<ContractResult> data) {
        List<Contract> list = new ArrayList<>();
        if (data == null || data.isEmpty()) return list;
        for (int i = 0; i < data.size(); i++) {
            try {
                Contract bean = new Contract();
                ContractResult r = data.get(i);
                bean.setGuid(StringUtils.toTrimmedString(r.findAsString("uuid")));
                bean.setSerialNumber(StringUtils.toTrimmedString(r.findAsString("serialNumber")));

                // The uuid is stored on a Customer that holds only its guid, not in the
                // customerUUID field that getCustomersTb reads.
                Customer customer = new Customer();
                customer.setGuid(StringUtils.toTrimmedString(r.findAsString("customerUUID")));
                bean.setCustomer(customer);

                bean.setName(StringUtils.toTrimmedString(r.findName()));
                bean.setFee(StringUtils.toDouble(r.findFee()));
                bean.setDealTime(StringUtils.toTrimmedString(r.findDealTime()));
                bean.setCreatedTime(StringUtils.toTrimmedString(r.findAsString("createTime")));
                bean.setModifyTime(StringUtils.toTrimmedString(r.findLastModifyTime()));
                bean.setReceivedFee(StringUtils.toDouble(r.findFeeReceived()));
                bean.setAuthCode(StringUtils.toTrimmedString(r.findAsString("authCode")));
                bean.setStatus(StringUtils.toInt(r.find("status")));
                bean.setContractType(StringUtils.toInt(r.findAsString("contractType")));
                bean.setEndTime(StringUtils.toTrimmedString(r.findAsString("endTime")));
                bean.setRemindExpire(StringUtils.toInt(r.findAsString("remindExpire")));
                bean.setRemark(StringUtils.toTrimmedString(r.findAsString("remark")));
                bean.setUnreceived(StringUtils.toDouble(r.findAsString("feeUnreceived")));//获取未回款
                bean.setSubversion(StringUtils.toInt(r.findAsString("subversion")));
                bean.setPrepay(StringUtils.toDouble(r.findAsString("prepay")));//获取预收款
                bean.setPrepaytime(StringUtils.toTrimmedString(r.findAsString("prepaytime")));//获取预收款时间
                bean.setRemindCheck(StringUtils.toInt(r.findAsString("remindCheck")));
                bean.setRemindCheckType(StringUtils.toInt(r.findAsString("remindCheckType")));
                bean.setRemindBeginTime(StringUtils.toTrimmedString(r.findAsString("remindBeginTime")));
                bean.setRemindDate(StringUtils.toTrimmedString(r.findAsString("remindDate")));
                //获取userId与opUserID
                bean.setUserId(StringUtils.toTrimmedString(r.findAsInt("salesID")));
                // salesID and opUserID are read as integers and kept as trimmed strings; getUserTb
                // later looks the user up by the userId string set here.
                bean.setOpUserID(StringUtils.toTrimmedString(r.findAsInt("opUserID")));

                // Each nested block is parsed only when it is present, is not a JsonNull value and is
                // not an empty string. Otherwise the matching field keeps its default: null for
                // most lists, an empty list for invoices and reminder accounts.
                Object receivedObj = r.find("received");
                if (receivedObj != null && !(receivedObj instanceof JsonNull) && !"".equals(receivedObj)) {
                    // The raw-type double cast hands the list over without copying it and checks
                    // only that it is an ArrayList; element types are not checked at the cast, and
                    // if the cast fails the catch below drops the whole contract.
                    List<Receiver> beans = Receiver.parseJson((ArrayList<ReceiverResult>) (ArrayList) r.findAsList("received>"));
                    bean.setList(beans);
                }

                Object receivePlanObj = r.find("receivePlan");
                if (receivePlanObj != null && !(receivePlanObj instanceof JsonNull) && !"".equals(receivePlanObj)) {
                    List<ReceiverPlanBean> beans = ReceiverPlanBean.parseData(r.findAsList("receivePlan>"));
                    bean.setReceiverPlanBeanList(beans);
                }

                Object contractCyclesObj = r.find("contractCycles");
                if (contractCyclesObj != null && !(contractCyclesObj instanceof JsonNull) && !"".equals(contractCyclesObj)) {
                    // find is called a second time and its result cast to HaoResult; any other
                    // type throws ClassCastException, and an exception from the ContractCycle
                    // constructor also drops the whole contract through the catch below.
                    HaoResult t = (HaoResult) r.find("contractCycles");
                    ContractCycle cycle = new ContractCycle(t);
                    bean.setContractCycle(cycle);
                }
                //获取合同文件
                Object fileRelationshipsObj = r.find("fileRelationships");
                if (fileRelationshipsObj != null && !(fileRelationshipsObj instanceof JsonNull) && !"".equals(fileRelationshipsObj)) {
                    List<FileRelationships> beans = FileRelationships.parseJson(r.findAsList("fileRelationships"));
                    bean.setFileRelationshipses(beans);
                }

                //解析receivables
                Object receivableObj = r.find("receivables");
                if (receivableObj != null && !(receivableObj instanceof JsonNull) && !"".equals(receivableObj)) {
                    // Same unchecked cast as for received, here only to List, so any List
                    // implementation passes.
                    List<Receivable> beans = Receivable.parseJson((List<HaoResult>) (List) r.findAsList("receivables"));
                    bean.setReceivableList(beans);
                }
                //解析提醒人
                Object rcaObj = r.find("remindCheckAccount");
                if (rcaObj != null && !(rcaObj instanceof JsonNull) && !"".equals(rcaObj)) {
                    List<RemindCheckAccount> beans = RemindCheckAccount.parseJson(r.findAsList("remindCheckAccount"));
                    bean.setRemindCheckAccount(beans);
                }
                //解析发票
                Object invoicesObj = r.find("invoices");
                if (invoicesObj != null && !(invoicesObj instanceof JsonNull) && !"".equals(invoicesObj)) {
                    List<Invoices> beans = Invoices.parseJson(r.findAsList("invoices"));
                    // setInvoices replaces the default empty list; when the block is absent the
                    // list stays empty and getInvoices loads from the local InvoicesManager on its
                    // first call.
                    bean.setInvoices(beans);
                }

                Object invoicesItemsObj = r.find("invoicesItems");
                if (invoicesItemsObj != null && !(invoicesItemsObj instanceof JsonNull) && !"".equals(invoicesItemsObj)) {
                    List<InvoicesItems> beans = InvoicesItems.parseJson(r.findAsList("invoicesItems"));
                    // As with invoices, an absent block leaves the empty default, which
                    // getInvoicesItemses then fills from the repository.
                    bean.setInvoicesItemses(beans);
                }
                // Reached only if every step above succeeded, so a partly parsed contract is never
                // added.
                list.add(bean);
            } catch (Exception e) {
                // The exception is logged and the loop goes on with the next record.
                Logger.e(e.getMessage(), e);
            }
        }
        return list;
    }


    
    /**
     * The 0.0001 margin absorbs double rounding: with fee 100.0, a receivedFee of 99.99995 gives
     * 100.00005 > 100.0 and counts as finished, while 99.9 gives 99.9001 and does not; an exactly
     * equal amount also counts as finished.
     */
    public boolean feeHasFinished(){
    	return (getReceivedFee() + 0.0001) > getFee();
    }

	public ContractCycle getContractCycle() {
        return contractCycle;
    }

    public int getContractType() {
		return contractType;
	}

    public Customer getCustomer() {
        return customer;
    }

    public String getCustomerUUID() {
        return customerUUID;
    }

    /**
     * Cache for getCustomersTb; null until a lookup returns a row.
     */
    private CustomersTable customersTb;
    public CustomersTable getCustomersTb() {
    	// A blank customerUUID skips the lookup and returns whatever is cached, null by default; a
    	// null lookup result is not remembered, so the repository is asked again on the next call.
    	if(customersTb == null && StringUtils.notBlank(getCustomerUUID())){
    		customersTb = new CustomerRepository(AppContext.getInstance()).findTableByUuid(getCustomerUUID());
    	}
	    return customersTb;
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

    public double getFee() {
        return fee;
    }

    public List<FileRelationships> getFileRelationshipses() {
        return fileRelationshipses;
    }

    /**
     * Never queries: returns the value last stored by getInvoiceTotal(true), or 0 before such a
     * call.
     */
    public double getInvoiceTotal() {
        return invoiceTotal;
    }

	/**
	 * Starts empty, which getInvoices treats as not loaded.
	 */
	private List<Invoices> invoices = new ArrayList<>();
	public List<Invoices> getInvoices() {
		// An empty list counts as not loaded, so a contract with no invoices queries the manager
		// on every call, and an empty list passed to setInvoices is replaced on the next read.
		if(invoices == null || invoices.isEmpty()){
			InvoicesManager manager = new InvoicesManager(AppContext.getInstance());
			invoices = manager.listByContract(getGuid());
		}
		return invoices;
	}

	private List<InvoicesItems> invoicesItemses = new ArrayList<>();
	public List<InvoicesItems> getInvoicesItemses() {
		// Same rule as getInvoices: null or empty triggers a repository lookup by this contract's
		// guid on each call until a non-empty list comes back.
		if(invoicesItemses == null || invoicesItemses.isEmpty()){
			InvoicesItemsRepository repository = new InvoicesItemsRepository(AppContext.getInstance());
			invoicesItemses = repository.findByContractUuid(getGuid());
		}
		return invoicesItemses;
	}

	public List<Receiver> getList() {
        return list;
    }

	public String getName() {
        return name;
    }

	public String getNextToReceiveDate() {
        return nextToReceiveDate;
    }

	public int getNotyType() {
		return notyType;
	}

	public String getOverTime() {
        // A null or blank overTime is shown as the placeholder text instead of being returned as
        // is.
        if(StringUtils.isBlank(overTime))
            return "无";
		return overTime;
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

	public long getReceivableCount() {
        // a zero count is looked up each time and not stored
        if(receivableCount == 0){
            return new ReceiverPlanRepository(AppContext.getInstance()).countUnfinishedByContract(getGuid());
        }
		return receivableCount; 
    }

    public List<Receivable> getReceivableList() {
        return receivableList;
    }

    /**
     * No caching: every call builds a new ReceivableDao and runs sumValidFeeOfContract for this
     * contract's guid.
     */
    public double getReceivableTotal() {
        return new ReceivableDao(AppContext.getInstance()).sumValidFeeOfContract(getGuid());
    }

    /**
     * Returns the receivable total without one receivable's fee, plus the prepay, never below
     * zero; used to check a receivable's amount against the rest of the contract.
     */
    public double getReceivableTotalExceptReceivableUuid(String receivableUuid) {
        double totalReceived = getReceivableTotal();
        ReceivableDao dao = new ReceivableDao(AppContext.getInstance());
        ReceivablesTable exceptReceivable = dao.getTableByUuid(receivableUuid);
        // An unknown uuid finds no row and subtracts nothing, so the result is the full total plus
        // prepay.
        double exceptReceivableFee = exceptReceivable == null ? 0 : exceptReceivable.getFee();
        // With total 500, excluded fee 200 and prepay 50 the result is 350; with total 100,
        // excluded fee 300 and prepay 0 it is -200, which the next line clamps to 0.
        double result = totalReceived - exceptReceivableFee + getPrepay();
        result = result < 0
                ? 0 : result;
        return result;
    }

    public double getReceivedFee() {
        return receivedFee;
    }

    public List<ReceiverPlanBean> getReceiverPlanBeanList() {
        return receiverPlanBeanList;
    }

    public List<ReceiverPlanBean> getReceiverPlanBeanListPie() {
        return receiverPlanBeanListPie;
    }

	/**
	 * fresh true sums the receipts in ReceiverRepository and stores the result; fresh false
	 * returns the last stored sum, 0 if none was ever fetched.
	 */
	public double getReceiverTotal(boolean fresh) {
		if(fresh){
			ReceiverRepository repository = new ReceiverRepository(AppContext.getInstance());
			receiverTotal = repository.sumFeeByContract(getGuid());
		}
		return receiverTotal;
	}

	public String getRemindBeginTime() {
        return remindBeginTime;
    }

	public int getRemindCheck() {
        return remindCheck;
    }

    public List<RemindCheckAccount> getRemindCheckAccount() {

        return remindCheckAccount;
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

	public String getSelectDate() {
		return selectDate;
	}

	public String getSerialNumber() {
        return serialNumber;
    }

	public int getStatus() {
        return status;
    }

    public double getUnreceived() {
        return unreceived;
    }

    private UserTable userTb;

    public UserTable getUserTb() {
    	// Like getCustomersTb: a blank userId returns the cached value without a lookup, and a
    	// null result is retried on the next call; setUserTb can preload the value to skip the
    	// lookup.
    	if(userTb == null && StringUtils.notBlank(getUserId())){
			UserDao dao = new UserDao(AppContext.getInstance());
			userTb = dao.findUserById(getUserId());
		}
	    return userTb;
	}

	public boolean isAutoResign() {
		return autoResign == AUTO_SIGN_CHECKED;
	}

	public void setContractCycle(ContractCycle contractCycle) {
        this.contractCycle = contractCycle;
    }

	public void setContractType(int contractType) {
		this.contractType = contractType;
	}

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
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

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFileRelationshipses(List<FileRelationships> fileRelationshipses) {
        this.fileRelationshipses = fileRelationshipses;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

	public void setInvoices(List<Invoices> invoices) {
		this.invoices = invoices;
	}

	public void setInvoicesItemses(List<InvoicesItems> invoicesItemses) {
		this.invoicesItemses = invoicesItemses;
	}

	private int remindCount;
	public void setList(List<Receiver> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Not filled by parseJson; only setNextToReceiveDate sets it.
     */
    private String nextToReceiveDate;

    public void setNextToReceiveDate(String nextToReceiveDate) {
        this.nextToReceiveDate = nextToReceiveDate;
    }

	public void setOverTime(String overTime) {
        this.overTime = overTime;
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

	public void setReceivableList(List<Receivable> receivableList) {
        this.receivableList = receivableList;
    }

    public void setReceivedFee(double receivedFee) {
        this.receivedFee = receivedFee;
    }

    public void setReceiverPlanBeanList(List<ReceiverPlanBean> receiverPlanBeanList) {
        this.receiverPlanBeanList = receiverPlanBeanList;
    }

    public void setReceiverPlanBeanListPie(List<ReceiverPlanBean> receiverPlanBeanListPie) {
        this.receiverPlanBeanListPie = receiverPlanBeanListPie;
    }

	public void setRemindBeginTime(String remindBeginTime) {
        this.remindBeginTime = remindBeginTime;
    }

	public void setRemindCheck(int remindCheck) {
        this.remindCheck = remindCheck;
    }

    public void setRemindCheckAccount(List<RemindCheckAccount> remindCheckAccount) {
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

	public void setRemindExpire(int isOverTime) {
        this.remindExpire = isOverTime;
    }

	public void setSelectDate(String selectDate) {
		this.selectDate = selectDate;
	}

	public void setSerialNumber(String numbers) {
        this.serialNumber = numbers;
    }

	public void setStatus(int agreeFlag) {
        this.status = agreeFlag;
    }

	public void setToReceivedFee(double toReceivedFee) {
        this.toReceivedFee = toReceivedFee;
    }

	public void setToReceivedFeeExceptMe(double toReceivedFeeExceptMe) {
        this.toReceivedFeeExceptMe = toReceivedFeeExceptMe;
    }

	public void setUnreceived(double unreceived) {
        this.unreceived = unreceived;
    }

	public void setUserTb(UserTable userTb) {
        this.userTb = userTb;
    }

	/**
	 * Shares invoiceTotal with the no-argument getInvoiceTotal, so after a fresh call both return
	 * the same sum of this contract's invoice items.
	 */
	public double getInvoiceTotal(boolean fresh) {
		if(fresh){
			InvoicesItemsRepository repository = new InvoicesItemsRepository(AppContext.getInstance());
			invoiceTotal = repository.sumFeeByContract(getGuid());
		}
		return invoiceTotal;
	}
}
