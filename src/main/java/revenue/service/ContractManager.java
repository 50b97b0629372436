/*
 * Reads and writes contracts in the local database and calls the remote contract and remark APIs.
 * It attaches receivers, file records and plans to contracts when reading them, and it computes
 * totals, the next receive date and contract status. When a contract is saved it derives receiver
 * plans and account-check reminders; both schedules start from a first date and then step forward
 * month by month, with the target day clamped to each month's length. JSON replies are turned into
 * ContractsTable or ContractTrack objects through Gson. A single shared instance is built lazily,
 * and every repository it holds is created once in its constructor.
 */
package revenue.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.databaseEntity.UserTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ContractTrack;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.ContractApi;
import app.api2.ContractRemarkApi;
import app.api2.RequestSenderImpl;
import app.dao.ContractCycleStore;
import app.dao.ContractRepository;
import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.dao.InvoicesItemsRepository;
import app.dao.InvoicesManager;
import app.dao.ProjectRelationDbHelper;
import app.dao.ReceivableDao;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.dao.RemindCheckAccountDao;
import app.dao.UserDao;
import app.sync.ContractSyncTask;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;


/**
 * Implements CrudService for Contract; every field is public and final and is assigned only by the
 * constructor.
 */
public class ContractManager implements CrudService<Contract> {

    /**
     * The repositories below are created once per manager. Several methods still build a fresh
     * repository on appContext instead of using these fields.
     */
    public final ContractRepository contractDao;
    public final ReceiverPlanRepository receiverPlanDao;
    public final ContractCycleStore contractCycleDao;
    public final InvoicesManager invoiceDao;
    public final InvoicesItemsRepository invoiceItemDao;
    public final ReceivableDao receivableDao;
    public final FileDbHelper fileEntityDao;
    public final FileRelationshipsDbHelper fileRelationshipDao;
    public final RemindCheckAccountDao remindCheckDao;
    public final UserDao userDao;
    public final ReceiverRepository receiverDao;
    /**
     * Holds the application context rather than the context passed in, so the shared instance does
     * not keep a shorter-lived context alive.
     */
    public final Context appContext;

    /**
     * loadTracks reports onError or onSuccess and then onComplete. On an invalid id it calls
     * onError and onComplete at once, without a network call.
     */
    public interface TrackCallback {
        void onSuccess(List<ContractTrack> tracks);
        void onError(String message);
        void onComplete();
    }

    /**
     * Passes day 0 down to sumFee. The year-only overload below also passes month 0, and the zeros
     * reach listByDealTimeDate unchanged.
     */
    public double sumFeeByYear(int year, int month) {
        return sumFee(year, month, 0);
    }

    public double sumFeeByYear(int year) {
        return sumFeeByYear(year, 0);
    }

    /**
     * Adds the fee of each contract returned for the given date parts, and an empty list gives 0.
     * For example, fees 100.5 and 200 give 300.5.
     */
    public double sumFee(int year, int month, int day) {
        List<Contract> list = contractDao.listByDealTimeDate(year, month, day);
        double result = 0;
        for (Contract contract : list) {
            result += contract.getFee();
        }
        return result;
    }

    /**
     * Shared instance. It is created by either getInstance overload and reset by clearInstance.
     */
    public static ContractManager instance;

    /**
     * Builds the manager from AppContext.getInstance() on the first call. Both overloads lock the
     * class, so whichever overload runs first decides the context, and later context arguments are
     * ignored.
     */
    public static synchronized ContractManager getInstance() {
        if (instance == null)
            instance = new ContractManager(AppContext.getInstance());
        return instance;
    }

    /**
     * After this, the next getInstance call builds a new manager with new repositories.
     */
    public static void clearInstance() {
        instance = null;
    }

    public static synchronized ContractManager getInstance(final Context context) {
        if (instance == null) instance = new ContractManager(context);
        return instance;
    }

    /**
     * Static entry used by deleteContract's success callback to run the local soft delete.
     */
    public static void deleteLocalData(final ContractManager manager, final String uuid) {
        manager.removeLocalContract(uuid);
    }

    /**
     * Static entry used by loadTracks' success callback.
     */
    public static List<ContractTrack> parseTracks(final ContractManager manager, final HaoResult result) {
        return manager.parseTrackList(result);
    }

    /**
     * Walks the contract's plans in list order and keeps a running total of their money. It
     * returns the date of the first plan whose total is still above the received amount. Null or
     * empty plans give an empty string, and so does a received amount that covers every plan.
     */
    public String getNextReceiveDate(final String uuid) {
        final List<ReceiverPlanBean> planList = receiverPlanDao.listByContract(uuid, false);
        if (planList == null || planList.isEmpty()) {
            return "";
        } else {
            // The second value of getContractAmounts is taken as the amount already received.
            final double received = receiverDao.getContractAmounts(uuid)[1];
            double accumulated = 0;
            for (final ReceiverPlanBean plan : planList) {
                accumulated += plan.getMoney();
                // The 0.0001 margin treats a plan as covered when the received amount is only a
                // rounding error short. Example: plans 100, 200, 300 and received 250. The totals
                // are 100, which is covered, then 300, which is not, so the second plan's date is
                // returned.
                if (received < accumulated - 0.0001) {
                    return StringUtils.toTrimmedString(plan.getDate());
                }
            }
            return "";
        }
    }

    /**
     * Each overload passes 0 for the date parts it omits to sumFeeOnDate.
     */
    public double getReceivedFee(final int year) {
        return receiverDao.sumFeeOnDate(year, 0, 0);
    }

    public double getReceivedFee(final int year, final int month) {
        return receiverDao.sumFeeOnDate(year, month, 0);
    }

    public double getReceivedFee(final int year, final int month, final int day) {
        return receiverDao.sumFeeOnDate(year, month, day);
    }

    /**
     * Pending contracts come first, followed by finished and aborted ones. Both queries use status
     * 0 and the same query text.
     */
    public List<Contract> listContracts(final String query) {
        final List<Contract> result = new ArrayList<>();
        final List<Contract> pending = contractDao.listPending(0, query);
        result.addAll(pending);
        final List<Contract> finished = contractDao.listFinishedAndAborted(0, query, null);
        result.addAll(finished);
        return result;
    }

    /**
     * A non-positive id means the contract has no server id yet. The callback gets onError and
     * onComplete, and no request is sent.
     */
    public void loadTracks(final Context context, final int contractId, final TrackCallback callback) {
        if (contractId <= 0) {
            Logger.error("加载合同跟踪失败：contractId 无效=" + contractId);
            if (callback != null) {
                callback.onError("合同 ID 无效，请先同步数据");
                callback.onComplete();
            }
            return;
        }

        Logger.info("加载合同跟踪：contractId=" + contractId);

        // Adapts ApiCallback to TrackCallback. Parse errors are caught inside parseTrackList, so
        // onSuccess may receive an empty or partial list.
        ContractRemarkApi.listRemarks(context, contractId, new ApiCallback() {
            @Override
            public void onSuccess(final HaoResult r) {
                final List<ContractTrack> tracks = parseTracks(ContractManager.this, r);
                Logger.info("解析出 " + tracks.size() + " 条跟踪记录");
                if (callback != null) callback.onSuccess(tracks);
            }

            @Override
            public void onFailure(final ApiResponse r) {
                if (callback != null) callback.onError(r.getMessage());
            }

            @Override
            public void onComplete() {
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * Posts to contract/load_demo with subversion 0. The caller's callback receives only
     * onComplete; success data and failures are not forwarded to it.
     */
    public void loadDemoContracts(final ApiCallback callback) {

        final Map<String, Object> params = new HashMap<>();
        params.put("subversion", 0);

        new RequestSenderImpl().post(appContext, "contract/load_demo", params, new ApiCallback() {
            @Override
            public void onSuccess(final HaoResult result) {
                // The contract list comes back as a raw ArrayList. ContractSyncTask turns it into
                // ContractsTable rows with their child lists, and saveAllLocal stores them with
                // isRemote false.
                final ArrayList array = result.findAsList("contract>");
                final List<ContractsTable> l = new ContractSyncTask(AppContext.getInstance()).parseContracts(array);
                saveAllLocal(l, false);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onFailure(final ApiResponse r) {

            }
        });
    }

    public Contract findContract(@NonNull final String uuid) {

        // A blank uuid returns null even though the parameter is marked NonNull. An unknown uuid
        // also returns null.
        if (StringUtils.isBlank(uuid)) return null;

        final Contract c = contractDao.findByUuid(uuid);

        if (c == null) return c;

        final List<Receiver> l = new ReceiverRepository(appContext).listByContract(uuid);
        // Receivers are handled in list order. One with no file relationship keeps no file fields,
        // and the receivers after it still get theirs.
        for (final Receiver r : l) {
            final FileRelationships rel = fileRelationshipDao.getLatestByForeignUUID(r.getGuid());
            if (rel != null) {
                r.setFileRelationships(rel);
                // The file entity may be null while the relationship exists. The file name is
                // still copied from the relationship in that case.
                final FileEntity e = fileEntityDao.getByFileName(rel.getFileName());
                if (e != null) e.setFileRelationships(rel);
                r.setFileEntity(e);
                r.setFileName(rel.getFileName());
            } else {
                continue;
            }
        }
        // The receiver list is set on the contract even when it is empty.
        c.setList(l);
        return c;
    }

    /**
     * Each contract gets the user found by its userId. The user is null when no row matches.
     */
    public List<Contract> listContracts(final int status, final Contract key) {
        final List<Contract> l = contractDao.listByFilter(status, key);
        for (final Contract c : l) {
            c.setUserTb(userDao.findUserById(c.getUserId()));
        }
        return l;
    }

    public List<Contract> findContractsByIds(final List<String> uuids) {
        // Contracts are kept in the entity table; the old "contracts" table is no longer written.
        final List<Contract> list = new ArrayList<>();
        for (final String uuid : uuids) {
            final Contract c = contractDao.findByUuid(uuid);
            // Unknown uuids and finished contracts are skipped, and the remaining contracts keep
            // the input order.
            if (c != null && c.getStatus() != ContractStatus.HASFINISHED.getValue()) list.add(c);
        }
        return list;
    }

    /**
     * Only the name of the key contract is used as a filter. Each result runs getNextReceiveDate,
     * which queries plans and amounts once per contract.
     */
    public List<Contract> listContractsWithNextDate(final int status, final Contract k) {
        final List<Contract> l = contractDao.listPending(status, k.getName());
        for (final Contract c : l) {
            final String nextDay = getNextReceiveDate(c.getGuid());
            c.setNextToReceiveDate(nextDay);
        }
        return l;
    }

    /**
     * Never returns null. A missing contract yields a placeholder with only its name set, telling
     * the user to sync again.
     */
    public Contract getContractOrPlaceholder(final String uuid) {
        Contract contract;
        contract = contractDao.findByUuid(uuid);
        if (contract == null) {
            contract = new Contract();
            contract.setName("数据错误，请重新同步");
        }
        return contract;
    }

    public double getPlanFee(final String contractUuid) {
        return new ReceiverPlanRepository(appContext).sumRemainingBefore(contractUuid);
    }

    /**
     * contractDao and receiverDao are built with the context as passed; every other repository
     * uses the application context.
     */
    public ContractManager(final Context context) {
        appContext = context.getApplicationContext();
        contractDao = new ContractRepository(context);
        receiverDao = new ReceiverRepository(context);
        fileRelationshipDao = new FileRelationshipsDbHelper(appContext);
        fileEntityDao = new FileDbHelper(appContext);
        receiverPlanDao = new ReceiverPlanRepository(appContext);
        remindCheckDao = new RemindCheckAccountDao(appContext);
        userDao = new UserDao(appContext);
        contractCycleDao = new ContractCycleStore(appContext);
        receivableDao = new ReceivableDao(appContext);
        invoiceDao = new InvoicesManager(appContext);
        invoiceItemDao = new InvoicesItemsRepository(appContext);
    }

    /**
     * 从接口返回结果解析ContractsTable对象
     */
    public final ContractsTable parseContractTable(final HaoResult result) {
        ContractsTable contract = null;
        
        try {
            // A null result or null results gives null without logging.
            if (result == null || result.results == null) {
                return null;
            }
            
            JsonObject contractJson = null;
            
            // 处理 results 是 JsonArray 的情况
            if (result.results.isJsonArray()) {
                JsonArray resultsArray = result.results.getAsJsonArray();
                if (!resultsArray.isEmpty()) {
                    JsonObject firstResult = resultsArray.get(0).isJsonObject() ? resultsArray.get(0).getAsJsonObject() : null;
                    if (firstResult != null) {
                        contractJson = firstResult;
                    }
                }
            }
            // 处理 results 是 JsonObject 的情况
            else if (result.results.isJsonObject()) {
                contractJson = result.results.getAsJsonObject();
            }
            
            // Each field goes through the defaulting helpers. A missing or JSON-null key becomes
            // an empty string or 0 instead of failing.
            if (contractJson != null) {
                Logger.info("contract/add 返回合同数据: " + contractJson.toString());
                contract = new ContractsTable();
                contract.setId(getLongField(contractJson, "id"));
                contract.setUuid(getStringField(contractJson, "uuid"));
                contract.setCompanyID(getLongField(contractJson, "companyID"));
                contract.setCustomerID(getLongField(contractJson, "customerID"));
                contract.setSalesID(getLongField(contractJson, "salesID"));
                contract.setName(getStringField(contractJson, "name"));
                contract.setSerialNumber(getStringField(contractJson, "serialNumber"));
                contract.setFee(getDoubleField(contractJson, "fee"));
                contract.setFeeReceived(getDoubleField(contractJson, "feeReceived"));
                contract.setDealTime(getStringField(contractJson, "dealTime"));
                contract.setCreateTime(getStringField(contractJson, "createTime"));
                contract.setStatus(getIntField(contractJson, "status"));
                contract.setLastModifyTime(getStringField(contractJson, "lastModifyTime"));
                contract.setAuthCode(getStringField(contractJson, "authCode"));
                contract.setCustomerUUID(getStringField(contractJson, "customerUUID"));
                contract.setFeeUnreceived(getDoubleField(contractJson, "feeUnreceived"));
                contract.setContractType(getIntField(contractJson, "contractType"));
                contract.setEndTime(getStringField(contractJson, "endTime"));
                contract.setRemindExpire(getIntField(contractJson, "remindExpire"));
                contract.setRemark(getStringField(contractJson, "remark"));
                contract.setSubversion(getIntField(contractJson, "subversion"));
                contract.setPrepay(getDoubleField(contractJson, "prepay"));
                contract.setPrepaytime(getStringField(contractJson, "prepaytime"));
                contract.setRemindCheck(getIntField(contractJson, "remindCheck"));
                contract.setRemindBeginTime(getStringField(contractJson, "remindBeginTime"));
                contract.setRemindDate(getIntField(contractJson, "remindDate"));
                contract.setRemindCheckType(getIntField(contractJson, "remindCheckType"));
                contract.setOpUserID(getIntField(contractJson, "opUserID"));
                contract.setAutoResign(getIntField(contractJson, "autoResign"));
                // isValid defaults to the valid value when the key is absent or null, rather than
                // to 0 like the other integer fields.
                int isValidValue = CommonEnum.IS_VALID_VALID.getValue();
                if (hasValidField(contractJson, "isValid")) {
                    isValidValue = getIntField(contractJson, "isValid");
                }
                contract.setIsValid(isValidValue);
                
                // A blank auth code is filled from the app's current auth code. Blank create and
                // modify times are filled with the current time.
                String authCode = contract.getAuthCode();
                if (StringUtils.isBlank(authCode)) {
                    authCode = AppContext.getInstance().getAuthCode();
                    contract.setAuthCode(authCode);
                }
                String createTime = contract.getCreateTime();
                if (StringUtils.isBlank(createTime)) {
                    createTime = DateUtils.nowDateTime();
                    contract.setCreateTime(createTime);
                }
                String lastModifyTime = contract.getLastModifyTime();
                if (StringUtils.isBlank(lastModifyTime)) {
                    lastModifyTime = DateUtils.nowDateTime();
                    contract.setLastModifyTime(lastModifyTime);
                }
            }
        } catch (Exception e) {
            // The contract object exists before the setters run. If a getter throws part-way, for
            // example getAsLong on a non-numeric string, a partly filled contract is returned
            // instead of null.
            Logger.error("解析contract/add返回数据异常: " + e.getMessage());
        }
        
        return contract;
    }
    
    /**
     * 检查 JsonObject 是否有指定字段且为非空值
     */
    public final boolean hasValidField(JsonObject json, String field) {
        // An absent key and an explicit JSON null both count as missing.
        return json.has(field) && !json.get(field).isJsonNull();
    }
    
    /**
     * 获取字符串字段值
     */
    public final String getStringField(JsonObject json, String field) {
        // Gson returns a number's text for getAsString, but it throws on an object or array.
        // Callers rely on their own catch blocks for that case.
        return hasValidField(json, field) ? json.get(field).getAsString() : "";
    }
    
    /**
     * 获取长整型字段值
     */
    public final long getLongField(JsonObject json, String field) {
        // A numeric string such as "12" is parsed by Gson. Non-numeric text throws
        // NumberFormatException.
        return hasValidField(json, field) ? json.get(field).getAsLong() : 0;
    }
    
    /**
     * 获取整型字段值
     */
    public final int getIntField(JsonObject json, String field) {
        return hasValidField(json, field) ? json.get(field).getAsInt() : 0;
    }
    
    /**
     * 获取双精度字段值
     */
    public final double getDoubleField(JsonObject json, String field) {
        return hasValidField(json, field) ? json.get(field).getAsDouble() : 0;
    }
    
    /**
     * 解析合同跟踪数据
     */
    public final List<ContractTrack> parseTrackList(final HaoResult result) {
        // A null result throws when results is read, and the catch turns that into an empty list.
        // An exception later keeps the tracks parsed before it.
        final List<ContractTrack> list = new ArrayList<ContractTrack>();
        
        try {
            Logger.info("开始解析合同跟踪数据");
            if (result.results != null && result.results.isJsonArray()) {
                JsonArray resultsArray = result.results.getAsJsonArray();
                Logger.info("results是JsonArray，大小: " + resultsArray.size());
                
                for (int i = 0; i < resultsArray.size(); i++) {
                    JsonElement itemElement = resultsArray.get(i);
                    // Elements that are not objects are logged and skipped. Each object yields one
                    // track, whose fields are set only when present and non-null.
                    if (itemElement.isJsonObject()) {
                        JsonObject jsonItem = itemElement.getAsJsonObject();
                        ContractTrack customer = new ContractTrack();
                        
                        // 设置基本字段
                        if (jsonItem.has("id") && !jsonItem.get("id").isJsonNull()) {
                            customer.setId(jsonItem.get("id").getAsInt());
                        }
                        
                        if (jsonItem.has("guid") && !jsonItem.get("guid").isJsonNull()) {
                            customer.setGuid(jsonItem.get("guid").getAsString());
                        }
                        
                        if (jsonItem.has("contractID") && !jsonItem.get("contractID").isJsonNull()) {
                            // The server's contractID value is stored as the track's contract
                            // uuid.
                            customer.setContractUuid(jsonItem.get("contractID").getAsString());
                        }
                        
                        if (jsonItem.has("remark") && !jsonItem.get("remark").isJsonNull()) {
                            customer.setContent(jsonItem.get("remark").getAsString());
                        }
                        
                        if (jsonItem.has("createTime") && !jsonItem.get("createTime").isJsonNull()) {
                            customer.setCreateTime(jsonItem.get("createTime").getAsString());
                        }
                        
                        // 解析userID并查询创建人姓名
                        if (jsonItem.has("userID") && !jsonItem.get("userID").isJsonNull()) {
                            // The userID is read as a string and resolved to a local username. The
                            // raw id is kept when no name is found.
                            String userId = jsonItem.get("userID").getAsString();
                            String creatorName = resolveCreatorName(userId);
                            customer.setCreatorName(creatorName);
                        }
                        
                        Logger.info("解析第" + i + "条: content=" + customer.getContent() + ", createTime=" + customer.getCreateTime());
                        list.add(customer);
                    } else {
                        Logger.error("第" + i + "个元素不是JsonObject");
                    }
                }
                Logger.info("成功解析 " + list.size() + " 条跟踪记录");
            } else {
                Logger.error("result.results不是JsonArray或为null");
            }
        } catch (Exception e) {
            Logger.error("解析合同跟踪数据异常: " + e.getMessage());
        }
        
        return list;
    }

    public List<Contract> listLocalContracts(final String customerUuid) {
        return contractDao.listVisibleByCustomer(customerUuid);
    }

    public Contract findContractLocal(final String serialNumber) {
        return contractDao.findBySerialNumberLike(serialNumber);
    }

    public List<FileEntity> listFileEntities() {
        return fileEntityDao.listPendingUpload();
    }

    public List<FileRelationships> listFileRelationships(final String uuid) {
        // Each relationship gets the file entity with the same file name, or null when none
        // exists. A null or empty list is returned as is.
        final List<FileRelationships> l = fileRelationshipDao.listByForeignUUID(uuid);
        if (l != null && !l.isEmpty()) {
            for (final FileRelationships f : l) {
                final FileEntity ff = fileEntityDao.getByFileName(f.getFileName());
                f.setFileEntity(ff);
            }
        }
        return l;
    }

    /**
     * Returns, in this order: total fee, received, unreceived, amount to be received, and invoiced
     * amount. The argument is passed to the first two queries as the customer filter, with an
     * empty date.
     */
    public double[] getContractStats(final String contractUUID) {

        final double total = contractDao.sumFeeByDateAndCustomer("", contractUUID);

        final double received = receiverDao.sumFeeByCustomer("", contractUUID);

        // Unreceived is total minus received through subtract2. For example, 1000 and 400 give
        // 600.
        final double unreceived = MathUtil.subtract2(total, received);

        // The to-be-received value is queried with an empty string rather than the argument.
        final double tobeReceived = new ReceiverPlanRepository(appContext).sumOutstandingByCustomer("");

        final double issued = sumInvoiceFee(contractUUID);

        return new double[]{total, received, unreceived, tobeReceived, issued};
    }

    /**
     * For each contract that listVisibleByCustomer returns for the argument, adds the invoice fee
     * of every invoice item linked to that contract's guid. Nothing found gives 0.0, boxed.
     */
    public Double sumInvoiceFee(final String contractUUID) {
        double result = 0;
        final List<Contract> l = contractDao.listVisibleByCustomer(contractUUID);
        for (final Contract c : l) {
            final List<InvoicesItems> itemList = invoiceItemDao.findByContractUuid(c.getGuid());
            for (final InvoicesItems i : itemList) {
                result += i.getInvoiceFee();
            }
        }
        return result;
    }

    public String[] getSerialNumbers() {
        return contractDao.getDealTimeRange();
    }

    public List<RemindCheckAccount> listRemindAccounts() {
        return new RemindCheckAccountDao(appContext).emptyAccountList();
    }

    public List<Contract> listAllContracts() {
        return contractDao.emptyList();
    }

    /**
     * 根据 userID 查询创建人姓名
     * @param userId 用户ID
     * @return 用户姓名，如果查询失败则返回原 userID
     */
    public final String resolveCreatorName(String userId) {
        // Null or empty input is returned unchanged. Lookup exceptions are logged and also fall
        // back to the id.
        if (userId == null || userId.isEmpty()) {
            return userId;
        }
        
        try {
            UserTable user = userDao.findUserById(userId);
            if (user != null && user.getUsername() != null && !user.getUsername().isEmpty()) {
                return user.getUsername();
            }
        } catch (Exception e) {
            Logger.error("查询创建人姓名失败: userId=" + userId + ", error=" + e.getMessage());
        }
        
        return userId;
    }

    public int saveContract(final Contract c) {

        // Returns -5 when the serial number is non-blank and a valid contract already uses it.
        // Otherwise the method always returns 1.
        if (StringUtils.notBlank(c.getSerialNumber()) && contractDao.countValidBySerialNumber(c.getSerialNumber()) > 0) {
            return -5;
        }

        // A new random UUID replaces any guid the caller set, so child rows written below link to
        // this value.
        c.setGuid(UUID.randomUUID().toString());

        // For type 2 the prepay amount becomes the fee before the row is written.
        if (c.getContractType() == 2) {
            c.setFee(c.getPrepay());
        }

        // The contract row is written before its cycle, plans and reminders, which all reference
        // its guid.
        contractDao.saveContract(c);

        if (c.getContractType() == 1) {
            final ContractCycle l = c.getContractCycle();
            // For type 1 the cycle and its generated plans are written only when a cycle is
            // attached. Types other than 1 and 2 write only the contract row.
            if (l != null) {
                l.setContractUUID(c.getGuid());
                new ContractCycleStore(appContext).insertCycle(l);
                c.setGuid(c.getGuid());
                generateReceiverPlans(c);
            }
        } else if (c.getContractType() == 2) {
            // For type 2, a prepay above 0 becomes one plan on the prepay date. Reminder accounts
            // are then generated whether or not a prepay exists.
            if (c.getPrepay() > 0) {
                final ReceiverPlanBean plan = new ReceiverPlanBean();
                plan.setMoney(c.getPrepay());
                plan.setDate(c.getPrepaytime());
                plan.setContractId(c.getGuid());
                plan.setRemark("合同预收款");
                receiverPlanDao.addPlan(c.getGuid(), plan);
            }
            generateRemindAccounts(c);
        }

        return 1;
    }

    public Contract saveFromServer(final HaoResult result, final Contract c) {

        // The server reply supplies the uuid and numeric id. A failed parse or a blank uuid
        // returns null before anything is written.
        final ContractsTable parsed = parseContractTable(result);

        if (parsed == null || StringUtils.isBlank(parsed.getUuid())) {
            Logger.error("saveBeanFromServer: 接口返回数据解析失败");
            return null;
        }

        c.setGuid(parsed.getUuid());

        if (c.getContractType() == 2) {
            c.setFee(c.getPrepay());
        }

        // The server id is copied only when it is positive, so the caller's id is kept otherwise.
        if (parsed.getId() != null && parsed.getId() > 0) {
            c.setId(StringUtils.toInt(parsed.getId()));
        }

        // Only the type 1 cycle or the type 2 reminders are written locally here. This method does
        // not save the contract row or generate receiver plans.
        if (c.getContractType() == 1) {
            final ContractCycle cycle = c.getContractCycle();
            if (cycle != null) {
                cycle.setContractUUID(c.getGuid());
                new ContractCycleStore(appContext).insertCycle(cycle);
            }
        } else if (c.getContractType() == 2) {
            generateRemindAccounts(c);
        }
        return c;
    }

    public boolean saveAllLocal(final List<ContractsTable> contracts, final boolean isRemote) {
        // Contracts are written first, then each contract's child lists: receivers, plans, cycles,
        // file links, receivables, invoices, invoice items and reminders. isRemote is forwarded to
        // every write, the result is always true, and exceptions propagate to the caller.
        contractDao.replaceTables(contracts, isRemote);
        for (final ContractsTable c : contracts) {
            receiverDao.replaceTables(c.getListReceiverTb(), isRemote);
            receiverPlanDao.replaceAll(c.getListReceiverPlanTb(), isRemote);
            contractCycleDao.saveOrUpdateAll(c.getListContractCycleTb(), isRemote);
            fileRelationshipDao.importTables(c.getListFileRelationshipTb(), isRemote);

            receivableDao.upsertTables(c.getListReceivableTb(), isRemote);
            invoiceDao.saveAll(c.getListInvoiceTb(), isRemote);
            invoiceItemDao.replaceAllTables(c.getListInvoiceItemTb(), isRemote);
            remindCheckDao.upsertTables(c.getListRemindCheckAccountTb(), isRemote);
        }
        return true;
    }

    public long getSyncVersion(int contractType, String createTime) {
        // Returns the count from countByStatusFilter for the given type and create time.
        return contractDao.countByStatusFilter(contractType, createTime);
    }

    public boolean uploadFiles(String contractUUID, List<FileEntity> entities) {
        try {
            // Replaces the files stored for the contract. Existing ones are removed first, then
            // the new list is added with type 1. A null or empty list only clears them, and any
            // exception returns false.
            ExpendLocalStore.getInstance().removeByContract(contractUUID);
            if (entities != null && !entities.isEmpty()) {
                ExpendLocalStore.getInstance().addAllFiles(entities, contractUUID, 1);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return false;
        }
        return true;
    }

    public void deleteContract(Context ctx, String uuid, final ApiCallback callback) {
        // A blank uuid reports onFailure only; onComplete is not called on this path.
        if (StringUtils.isBlank(uuid)) {
            if (callback != null) {
                callback.onFailure(new ApiResponse("合同ID为空"));
            }
            return;
        }

        final String contractUUID = uuid;
        ContractApi.deleteContract(ctx, contractUUID, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                // 本地数据也同步删除
                deleteLocalData(ContractManager.this, contractUUID);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(ApiResponse r) {
                Logger.error("删除合同失败: " + (r != null ? r.getMessage() : ""));
                if (callback != null) {
                    callback.onFailure(r);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public void submitTrack(final Context context, final int contractId, final String track, final ApiCallback callback) {
        Logger.info("提交合同跟踪: contractId=" + contractId);

        // A non-positive id means the contract has not been synced. Only onFailure is reported,
        // and nothing is sent.
        if (contractId <= 0) {
            Logger.error("提交合同跟踪失败: 合同数值ID无效=" + contractId);
            if (callback != null) {
                callback.onFailure(new ApiResponse("合同尚未同步，暂无法提交跟踪信息"));
            }
            return;
        }

        // The caller's callback goes straight to the API call, with no local changes.
        ContractRemarkApi.addRemark(context, contractId, track, callback);
    }

    public void deleteTrack(Context context, ContractTrack contractTrack, ApiCallback callback) {
        // A null track or a non-positive id reports onFailure and sends nothing.
        if (contractTrack == null || contractTrack.getId() <= 0) {
            if (callback != null) {
                callback.onFailure(new ApiResponse("跟踪记录不存在"));
            }
            return;
        }
        
        // The removal request goes through ContractRemarkApi.updateRemark and carries only the
        // track id.
        ContractRemarkApi.updateRemark(context, contractTrack.getId(), callback);
    }

    public final void removeLocalContract(final String uuid) {
        // Marks the contract deleted, then invalidates its invoices, invoice items, plans, project
        // relations and file links by the same uuid. Receivers, cycles, receivables and reminders
        // are not touched here.
        contractDao.markDeleted(uuid);
        new InvoicesManager(appContext).invalidateByContract(uuid);
        new InvoicesItemsRepository(appContext).invalidateByContract(uuid);
        new ReceiverPlanRepository(appContext).invalidateByContract(uuid);
        new ProjectRelationDbHelper(appContext).invalidateByForeignUuid(uuid);
        fileRelationshipDao.invalidateByForeignUUID(uuid);
    }

    public int refreshStatus(Contract contract) {
        // The modify time is updated before the amounts are read back.
        contractDao.updateModifyTime(contract);
        
        final double[] sums = receiverDao.getContractAmounts(contract.getGuid());
        final double feeReceivable = sums[1];
        int status = 0;
        // The status rule: a second sum of 0 means SIGNEDNOW, a first sum not above the second
        // means HASFINISHED, and otherwise HASCHECKEDIN. Example: sums 1000 and 400 give
        // HASCHECKEDIN, with 600 stored as unreceived; 500 and 500 give HASFINISHED.
        if (feeReceivable == 0) {
            status = ContractStatus.SIGNEDNOW.getValue();
        } else {
            final double feeReceived = sums[0];
            if (feeReceived <= feeReceivable) {
                status = ContractStatus.HASFINISHED.getValue();
            } else if (feeReceivable < feeReceived) {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }
        final double feeUnreceived = MathUtil.subtract2(sums[0], sums[1]);
        contractDao.updateAmounts(
                contract.getGuid(),
                status, sums[0], sums[1], feeUnreceived);
        return 1;
    }

    public int updateContractCycle(Contract item) {

        // Amounts and status follow the same rule as refreshStatus. The contract must carry a
        // non-null cycle, because its cycle is used without a null check.
        contractDao.updateModifyTime(item);

        final double[] sums = receiverDao.getContractAmounts(item.getGuid());
        final double feeReceivable = sums[1];
        int status = 0;
        if (feeReceivable == 0) {
            status = ContractStatus.SIGNEDNOW.getValue();
        } else {
            final double feeReceived = sums[0];
            if (feeReceived <= feeReceivable) {
                status = ContractStatus.HASFINISHED.getValue();
            } else if (feeReceivable < feeReceived) {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }
        final double feeUnreceived = MathUtil.subtract2(sums[0], sums[1]);

        contractDao.updateAmounts(item.getGuid(), status, sums[0], sums[1], feeUnreceived);

        // Old cycles are invalidated before the new one is inserted, so only one valid cycle
        // remains. Plans are then regenerated from it.
        new ContractCycleStore(appContext).invalidateByContract(item.getGuid());

        final ContractCycle cycle = item.getContractCycle();
        cycle.setContractUUID(item.getGuid());

        new ContractCycleStore(appContext).insertCycle(cycle);

        generateReceiverPlans(item);

        return 1;
    }

    public Contract abortContract(Contract item) {
        // The contract row is written as aborted before its plans are changed.
        item.setStatus(ContractStatus.ABORT.getValue());
        contractDao.updateContract(item);

        List<ReceiverPlanBean> plans = item.getReceiverPlanBeanList();
        // Plans attached to the item are used as they are. Otherwise they are loaded with the true
        // flag and cached on the item.
        if (plans == null) {
            plans = receiverPlanDao.listByContract(item.getGuid(), true);
            item.setReceiverPlanBeanList(plans);
        }
        for (final ReceiverPlanBean p : plans) {

            // Only unfinished plans take the abort value, but every plan is written back,
            // including those left unchanged.
            if (p.getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue())
                p.setStatus(ContractStatus.ABORT.getValue());

            receiverPlanDao.updateFromBean(p);
        }

        return item;
    }

    public int saveReceiverPlans(Contract item) {
        contractDao.updateModifyTime(item);

        final List<ReceiverPlanTable> l = new ArrayList<>();

        // A prepay above 0 is placed first in the list as its own plan, dated with the prepay
        // time.
        if (item.getPrepay() > 0) {
            ReceiverPlanTable plan = new ReceiverPlanTable();
            plan.setFee(StringUtils.toDouble(item.getPrepay()));
            plan.setReceiveTime(StringUtils.toTrimmedString(item.getPrepaytime()));
            plan.setContractUUID(StringUtils.toTrimmedString(item.getGuid()));
            plan.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            plan.setExtra("合同预收款");

            l.add(plan);
        }

        final List<Receivable> ll = new ReceivableDao(appContext).listReceivablesOfContract(item.getGuid(), false);

        if (ll != null && !ll.isEmpty()) {

            for (final Receivable rec : ll) {

                ReceiverPlanTable plan = new ReceiverPlanTable();
                plan.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
                plan.setFee(StringUtils.toDouble(rec.getFee()));
                plan.setReceiveTime(StringUtils.toTrimmedString(rec.getToreceiveTime()));
                plan.setContractUUID(StringUtils.toTrimmedString(rec.getContractUUID()));

                // A receivable without a remark gets today's date in yyyy.MM.dd form followed by a
                // fixed label.
                if (StringUtils.isBlank(rec.getRemark())) {
                    plan.setExtra(DateUtils.formatNow("yyyy.MM.dd") + "新增");
                } else {
                    plan.setExtra(rec.getRemark());
                }

                l.add(plan);
            }
        }

        // syncByContract receives the whole list built above: the prepay plan first, then one per
        // receivable.
        receiverPlanDao.syncByContract(l, item.getGuid());

        final ReceivableDao receivableDao = new ReceivableDao(appContext);
        final double feeToBeReceive = receivableDao.sumFeeOfContract(item.getGuid());

        // The fee summed from the contract's receivables is passed to addFee before the amounts
        // are read back.
        contractDao.addFee(item.getGuid(), feeToBeReceive);

        final double[] sums = receiverDao.getContractAmounts(item.getGuid());
        final double feeReceivable = sums[1];
        int status = 0;

        if (feeReceivable == 0) {
            status = ContractStatus.SIGNEDNOW.getValue();
        } else {
            final double feeReceived = sums[0];

            // When the first sum is not above the second, types 0 and 1 finish. Type 2 finishes
            // only if its end time is before today; an end time of today or later, or one that
            // cannot be parsed, gives HASCHECKEDIN. Any other type leaves status 0. Example: type
            // 2 with sums 800 and 800 and an end time before today gives HASFINISHED.
            if (feeReceived <= feeReceivable) {

                final int contractType = item.getContractType();
                if (contractType == 0 || contractType == 1) {
                    status = ContractStatus.HASFINISHED.getValue();
                } else if (contractType == 2) {
                    final Date endTime = DateUtils.parseDate(item.getEndTime());
                    if (endTime != null) {
                        if (endTime.before(DateUtils.parseDate(DateUtils.getToday()))) {
                            status = ContractStatus.HASFINISHED.getValue();
                        } else {
                            status = ContractStatus.HASCHECKEDIN.getValue();
                        }
                    } else {
                        status = ContractStatus.HASCHECKEDIN.getValue();
                    }
                }

            } else if (feeReceivable < feeReceived) {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }

        final double feeUnreceived = MathUtil.subtract2(sums[0], sums[1]);
        contractDao.updateAmounts(item.getGuid(), status, sums[0], sums[1], feeUnreceived);

        // Reminder accounts are regenerated after the amounts are stored.
        generateRemindAccounts(item);

        return 1;
    }

    public ContractCycle getContractCycle(String guid) {
        return new ContractCycleStore(appContext).findByContract(guid);
    }

    public void updateContract(Contract c) {
        contractDao.updateContract(c);
    }

    public int countContracts() {
        return contractDao.countByCustomerAndName("", "");
    }

    public int countBySerialNumber(String serialNumber) {
        return contractDao.countValidBySerialNumber(serialNumber);
    }

    public int countFileRelationships(String guid) {
        return fileRelationshipDao.countByForeignUUID(guid);
    }

    public Contract getLastContract() {
        return contractDao.findLatest();
    }

    public int countPendingContracts() {
        return contractDao.countFinished();
    }

    public final void generateReceiverPlans(final Contract contract) {

        // The contract must have a cycle. A period count of 0 or less writes nothing and leaves
        // the existing plans.
        final ContractCycle cycle = contract.getContractCycle();

        final int periodCount = cycle.getCycleCount();
        if (periodCount <= 0) return;

        final Calendar c = Calendar.getInstance();

        int increment = 1;
        int day = 1;

        if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
            increment = 1;

            // Monthly: the target day comes from the cycle's receive day. The first date falls in
            // the deal month if that day has not passed, otherwise in the next month. Example: a
            // deal on the 20th with receive day 15 starts on the 15th of the following month.
            day = StringUtils.toInt(cycle.getMonthReceiveDay());

            final Date date = DateUtils.parseDate(contract.getDealTime());
            if (date == null) return;

            final Calendar dealTime = Calendar.getInstance();
            dealTime.setTime(date);

            // The target day is clamped to the deal month's length. A receive day of 31 in a
            // 30-day month becomes 30.
            int ma = dealTime.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day <= ma) {
                ma = day;
            }

            int dd = dealTime.get(Calendar.DAY_OF_MONTH);
            if (dd <= ma) {
                dealTime.set(Calendar.DAY_OF_MONTH, ma);
            } else {
                dealTime.set(Calendar.DAY_OF_MONTH, ma);
                dealTime.add(Calendar.MONTH, 1);
            }

            c.setTime(dealTime.getTime());

        } else {

            // Quarter, half-year and year step 3, 6 and 12 months. Any other non-monthly type
            // steps 0, which puts every period on the begin date.
            if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue())
                increment = 3;
            else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue())
                increment = 6;
            else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue())
                increment = 12;
            else
                increment = 0;

            // Non-monthly schedules start on the cycle's begin time, and that date's day of month
            // becomes the target day. An unparseable begin time writes nothing.
            final Date date = DateUtils.parseDate(cycle.getBeginTime());
            if (date == null) return;

            c.setTime(date);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        final List<ReceiverPlanTable> plans = new ArrayList<>();

        for (int i = 0; i < periodCount; i++) {

            final ReceiverPlanTable plan = new ReceiverPlanTable();
            // Every period has the same fee. The label names the cycle kind plus the period number
            // written as a Chinese numeral.
            plan.setFee(cycle.getToReceiveFee());
            plan.setReceiveTime(DateUtils.formatDate(c.getTime(), "yyyy-MM-dd"));
            plan.setContractUUID(contract.getGuid());
            plan.setIsValid(CommonEnum.IS_VALID_VALID.getValue());

            String extra = "";

            if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                extra = "月度回款：";
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                extra = "季度回款：";
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                extra = "半年回款：";
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                extra = "年度回款：";
            }

            extra += "第" + StringUtils.toChineseNumber(i + 1) + "期";

            plan.setExtra(extra);

            plans.add(plan);

            // Each step adds the increment and then re-clamps to the original target day. A short
            // month therefore does not shift later dates: quarterly from the 31st gives the 30th
            // in a 30-day month, then the 31st again three months later.
            c.add(Calendar.MONTH, increment);

            int d = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day <= d) {
                d = day;
            }

            c.set(Calendar.DAY_OF_MONTH, d);
        }

        if (!plans.isEmpty()) {
            // The new list is synced as the contract's plans, and then markUnsyncedByUuid is
            // called for the contract.
            receiverPlanDao.syncByContract(plans, contract.getGuid());
            new ContractRepository(appContext).markUnsyncedByUuid(contract.getGuid());
        }
    }

    public final void generateRemindAccounts(final Contract contract) {

        final int day2RemindCount = contract.getRemindCount();
        // A reminder count of 0 or less returns before the old reminders are invalidated, so they
        // stay in place.
        if (day2RemindCount <= 0) return;

        final Calendar checkDate = Calendar.getInstance();

        int increment = 1;
        int day2Remind = 1;

        // Check type 1 uses the same first-date rule as monthly plans, with remindDate as the
        // target day. An unparseable deal time writes nothing.
        if (contract.getRemindCheckType() == 1) {
            day2Remind = StringUtils.toInt(contract.getRemindDate());

            final Date date = DateUtils.parseDate(contract.getDealTime());
            if (date == null) return;

            final Calendar dealTime = Calendar.getInstance();
            dealTime.setTime(date);

            int ma = dealTime.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day2Remind <= ma) {
                ma = day2Remind;
            }

            int dd = dealTime.get(Calendar.DAY_OF_MONTH);
            if (dd <= ma) {
                dealTime.set(Calendar.DAY_OF_MONTH, ma);
            } else {
                dealTime.set(Calendar.DAY_OF_MONTH, ma);
                dealTime.add(Calendar.MONTH, 1);
            }

            checkDate.setTime(dealTime.getTime());

        } else {
            // For other check types the type value itself is the month step. A value of 0 repeats
            // the begin date for every reminder.
            increment = contract.getRemindCheckType();

            final Date date = DateUtils.parseDate(contract.getRemindBeginTime());
            if (date == null) return;

            checkDate.setTime(date);
            day2Remind = checkDate.get(Calendar.DAY_OF_MONTH);
        }

        final LinkedList<RemindCheckAccount> plans = new LinkedList<>();

        // Every reminder belongs to the current user, whose id is turned into a string. A current
        // user must therefore be available.
        final String currentUserId = AppContext.getInstance().getCurrentUser().getId() + "";

        for (int i = 0; i < day2RemindCount; i++) {

            final RemindCheckAccount plan = new RemindCheckAccount();
            plan.setContractUUID(contract.getGuid());
            plan.setRemindTime(DateUtils.formatDate(checkDate.getTime(), "yyyy-MM-dd"));
            plan.setUserId(currentUserId);

            plans.add(plan);

            checkDate.add(Calendar.MONTH, increment);

            int d = checkDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day2Remind <= d) d = day2Remind;
            checkDate.set(Calendar.DAY_OF_MONTH, d);
        }

        // Existing reminders are invalidated just before the new ones are inserted, so the
        // schedule is replaced rather than added to.
        remindCheckDao.invalidateByContract(contract.getGuid());

        if (!plans.isEmpty()) remindCheckDao.insertAccounts(plans);
    }

}
