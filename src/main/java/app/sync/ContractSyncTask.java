/*
 * Syncs contracts together with the child records nested in each one. execute hands the
 * constructor's context to startSync, which resets page to 1, creates store3 and fixes the
 * starting subversion. fetchPage then requests contract/list 30 rows at a time, logs each page's
 * size, upserts the parsed contracts, and keeps paging until a page holds fewer than 30.
 * parseContracts fills each ContractsTable's scalar fields; for eight optional nested arrays it
 * builds the matching sync task only to call its parser, then attaches the result as a child list.
 * After the last page, all of store3 is uploaded to contract/backup_batch, and flushStore ends the
 * run with onSyncSuccess.
 */
package app.sync;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ContractRepository;
import base.BaseEntity;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

/**
 * 合约数据同步逻辑。
 */
public class ContractSyncTask extends SyncTask<BaseEntity> {
    /**
     * Created by startSync; fetchPage's handler, uploadBackup and flushStore dereference it, so
     * startSync must run before them.
     */
    public ContractRepository store3;
    /**
     * 1 after startSync, incremented for each full page of 30.
     */
    public int page;
    /**
     * Set once by the only constructor; if it is null, execute starts nothing.
     */
    public final Context context;


    /** 默认构造函数，使用实例化上下文 */
    public ContractSyncTask(Context context) {
        // No constructor takes a callback here; the callback arrives only through execute and
        // startSync.
        this.context = context;
    }

    /** 拉取远端合约实体数据，逐页解析并备份 */
    @Override
    public void fetchPage(final long value, final Context context) {
        // The base class body is empty, so this call has no effect.
        super.fetchPage(value, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Has to stay equal to the 30 in the last-page check of the success handler.
        params.put("size", 30);
        // The same value goes out for every page of a run; only page changes.
        params.put("subversion_after", value);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("contract/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String msg) {
                ContractSyncTask.this.onSyncError(result, msg);
            }

            @Override
            public void onSuccess(HaoResult result) {
                ArrayList items = result.findAsList("results>");
                // A null list is counted as 0 for the log line; parseContracts also treats null as
                // empty, so such a page ends the loop.
                int listSize = items == null ? 0 : items.size();
                Logger.debug("同步合约: 本页返回" + listSize + "条");
                // The first raw item is logged only when it is an instance of com.google.gson.JsonElement.
                if (items != null && !items.isEmpty() && items.get(0) instanceof com.google.gson.JsonElement) {
                    Logger.debug("同步合约首条原始数据: " + items.get(0).toString());
                }
                // Each row is expanded together with its nested child lists before it is stored.
                List<ContractsTable> tables = ContractSyncTask.this.parseContracts(items);
                // Upserted per page, so a failure on a later page leaves earlier contracts stored.
                ContractSyncTask.this.store3.upsertAll(tables);
                if (tables.size() < 30) {
                    // Success is reported by the upload once it completes or is skipped.
                    ContractSyncTask.backupAll(ContractSyncTask.this, context);
                    // Runs once backupAll returns and overwrites the CONTRACTS_TABLE value that
                    // loadOrStore read or saved in startSync.
                    ContractSyncTask.this.clearStoredValue("CONTRACTS_TABLE");
                } else {
                    ContractSyncTask.setPage(ContractSyncTask.this, ContractSyncTask.getPage(ContractSyncTask.this) + 1);
                    // Example: 95 rows arrive as three pages of 30 and a fourth of 5, which starts
                    // the backup. 90 rows need a fourth, empty page to finish.
                    ContractSyncTask.this.fetchPage(value, context);
                }
            }
        }, context);
    }

    /** 初始化，逐页同步 */
    public void startSync(Context context, SyncCallback callback) {
        this.callback = callback;
        // Every run restarts at page 1.
        page = 1;
        store3 = new ContractRepository(context);
        // Keeps a saved CONTRACTS_TABLE value if one exists, otherwise saves and uses store3's
        // latest subversion; either way it becomes subversion_after for all pages of the run.
        long currentValue = loadOrStore("CONTRACTS_TABLE", store3.getLatestSubversion());
        fetchPage(currentValue, context);
    }

    /** 删除逻辑已删除的数据 */
    private void flushStore() {
        // Deletion happens first, so the scheduler hears of success only after local cleanup.
        store3.deleteInvalid();
        onSyncSuccess();
    }

    /**
     * 2003 is what SyncState.completeStep and the scheduler's logs record for this task.
     */
    @Override public int getCode() { return 2003; }

    /**
     * 将远端列表 JSON 解析为 ContractsTable 实体集合
     *
     * 每笔合约内部解析 received、receivePlan、contractCycles、fileRelationships、
     * receivables、invoices、invoicesItems、remindCheckAccount 等 8 类子表并归入 setListXxx 集合。
     */
    public List<ContractsTable> parseContracts(List<HaoResult> list) {
        List<ContractsTable> tables = new ArrayList<>();
        // Null or empty input gives an empty list, which fetchPage treats as a last page.
        if (list == null || list.isEmpty()) { return tables; }

        for (int i = 0; i < list.size(); i++) {
            // One ContractsTable per row, in server order; scalar fields come from StringUtils
            // conversions of the value under the same key.
            ContractsTable table = new ContractsTable();
            HaoResult value = list.get(i);
            table.setId(StringUtils.toLong(value.find("id")));
            table.setUuid(StringUtils.toTrimmedString(value.find("uuid")));
            Logger.debug("同步合约: uuid=" + table.getUuid() + ", 服务器id=" + table.getId());
            table.setCompanyID(StringUtils.toLong(value.find("companyID")));
            table.setCustomerID(StringUtils.toLong(value.find("customerID")));
            table.setSalesID(StringUtils.toLong(value.find("salesID")));
            table.setName(StringUtils.toTrimmedString(value.find("name")));
            table.setSerialNumber(StringUtils.toTrimmedString(value.find("serialNumber")));
            table.setFee(StringUtils.toDouble(value.find("fee")));
            table.setFeeReceived(StringUtils.toDouble(value.find("feeReceived")));
            table.setDealTime(StringUtils.toTrimmedString(value.find("dealTime")));
            table.setCreateTime(StringUtils.toTrimmedString(value.find("createTime")));
            table.setStatus(StringUtils.toInt(value.find("status")));
            table.setLastModifyTime(StringUtils.toTrimmedString(value.find("lastModifyTime")));
            table.setAuthCode(StringUtils.toTrimmedString(value.find("authCode")));
            table.setCustomerUUID(StringUtils.toTrimmedString(value.find("customerUUID")));
            // The received field is kept here as trimmed text and, when present, is also parsed as
            // a nested list further down.
            table.setReceived(StringUtils.toTrimmedString(value.find("received")));
            table.setFeeUnreceived(StringUtils.toDouble(value.find("feeUnreceived")));
            table.setContractType(StringUtils.toInt(value.find("contractType")));
            table.setEndTime(StringUtils.toTrimmedString(value.find("endTime")));
            table.setRemindExpire(StringUtils.toInt(value.find("remindExpire")));
            table.setRemark(StringUtils.toTrimmedString(value.find("remark")));
            table.setSubversion(StringUtils.toInt(value.find("subversion")));
            table.setPrepay(StringUtils.toDouble(value.find("prepay")));
            table.setPrepaytime(StringUtils.toTrimmedString(value.find("prepaytime")));
            table.setRemindCheck(StringUtils.toInt(value.find("remindCheck")));
            table.setRemindBeginTime(StringUtils.toTrimmedString(value.find("remindBeginTime")));
            table.setRemindDate(StringUtils.toInt(value.find("remindDate")));
            table.setRemindCheckType(StringUtils.toInt(value.find("remindCheckType")));
            table.setOpUserID(StringUtils.toInt(value.find("opUserID")));
            // Validity is taken from the server's isValid field rather than set to a fixed value.
            table.setIsValid(StringUtils.toInt(value.find("isValid")));
            table.setAutoResign(StringUtils.toInt(value.find("autoResign")));
            // 逐字段可选嵌套对象解析
            String fieldKey;
            // fieldKey and fieldObj are reused for each of the eight nested arrays below. Each
            // block reads the field once to test it and again with findAsList to parse it.
            Object fieldObj;
            fieldKey = "received";
            fieldObj = value.find(fieldKey);
            // A child list is parsed only when the field exists, is not the empty string, and is
            // not a com.google.gson.JsonNull. Otherwise that child list is left unset on the table.
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                // Each block builds a sync task with the application context only to reach its
                // parser; none of these tasks is enqueued or executed here.
                ReceiverSyncTask syncTask = new ReceiverSyncTask(AppContext.getInstance());
                table.setListReceiverTb(syncTask.parseReceivers(items));
            }
            fieldKey = "receivePlan";
            fieldObj = value.find(fieldKey);
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                ReceiverPlanSyncTask syncTask = new ReceiverPlanSyncTask(AppContext.getInstance());
                table.setListReceiverPlanTb(syncTask.parseReceiverPlans(items));
            }
            fieldKey = "contractCycles";
            fieldObj = value.find(fieldKey);
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                // This constructor only stores the context, and parseContractCycles does not use
                // store2, so no store is opened for this parse.
                ContractCycleSyncTask syncTask = new ContractCycleSyncTask(AppContext.getInstance());
                table.setListContractCycleTb(syncTask.parseContractCycles(items));
            }
            fieldKey = "fileRelationships";
            fieldObj = value.find(fieldKey);
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                FileRelationshipSync syncTask = new FileRelationshipSync(AppContext.getInstance());
                table.setListFileRelationshipTb(syncTask.toEntities(items));
            }
            fieldKey = "receivables";
            fieldObj = value.find(fieldKey);
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                ReceivablesSyncTask syncTask = new ReceivablesSyncTask(AppContext.getInstance());
                table.setListReceivableTb(syncTask.parseReceivables(items));
            }
            fieldKey = "invoices";
            fieldObj = value.find(fieldKey);
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                InvoicesSync syncTask = new InvoicesSync(AppContext.getInstance());
                table.setListInvoiceTb(syncTask.toInvoicesTables(items));
            }
            fieldKey = "invoicesItems";
            fieldObj = value.find(fieldKey);
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                InvoicesItemsSyncTask syncTask = new InvoicesItemsSyncTask(AppContext.getInstance());
                table.setListInvoiceItemTb(syncTask.parseInvoicesItems(items));
            }
            fieldKey = "remindCheckAccount";
            fieldObj = value.find(fieldKey);
            if (fieldObj != null && !(fieldObj instanceof com.google.gson.JsonNull) && !fieldObj.equals("")) {
                ArrayList items = value.findAsList(fieldKey);
                RemindCheckAccountSync syncTask = new RemindCheckAccountSync(AppContext.getInstance());
                table.setListRemindCheckAccountTb(syncTask.parseAccounts(items));
            }
            // Added whether or not any nested list was set; absent lists stay unset rather than
            // empty.
            tables.add(table);
        }
        return tables;
    }

    /** 备份完成后清理本地无效数据 */
    public static void completeBackup(ContractSyncTask self) {
        // Static bridge used by the upload's success handler; it leads to flushStore and the
        // success report.
        self.flushStore();
    }

    /** uploadBackup 全量备份 */
    private void uploadBackup(final Context context) {
        Map<String, Object> params = new HashMap<>();
        // Loads every stored contract, so the backup covers the whole store, not just this run's
        // pages.
        List<ContractsTable> allItems = store3.loadAll();
        if (allItems.isEmpty()) {
            // With no rows, the request is skipped and the run finishes through flushStore.
            flushStore();
            return;
        }
        // Gson turns the full list into one JSON string, passed as content.
        String buildContent = new com.google.gson.Gson().toJson(allItems);
        params.put("content", buildContent);
        ApiClient.request("contract/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String msg) {
                // An upload failure goes through onSyncError. Depending on errorCode it shows a
                // toast; it calls onRetry on the callback and marks the step failed.
                ContractSyncTask.this.onSyncError(result, msg);
            }

            @Override
            public void onSuccess(HaoResult result) {
                // Stores the server's extraInfo>subversionMax in store3; completeBackup then
                // cleans up and reports success.
                ContractSyncTask.this.store3.setSubversion(result.findAsInt("extraInfo>subversionMax"));
                ContractSyncTask.completeBackup(ContractSyncTask.this);
            }
        }, context);
    }

    /** 读取页码 */
    public static int getPage(ContractSyncTask self) { return self.page; }

    /** 设置页码 */
    public static void setPage(ContractSyncTask self, int value) { self.page = value; }

    /** 上传本地全部合约数据备份 */
    public static void backupAll(ContractSyncTask self, Context context) { self.uploadBackup(context); }

    /** 同步合约实体数据 */
    @Override
    public void execute(SyncCallback callback) {
        // Without a context nothing starts and neither callback method runs, so the scheduler
        // keeps this task at the head with syncing still set.
        if (context != null) {
            ContractSyncTask.this.startSync(context, callback);
        } else {
            Logger.warn("[Async] need init with context");
        }
    }

}
