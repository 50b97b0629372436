/*
 * Syncs contract cycle records with the same paging scheme as the other tasks. startSync resets
 * page to 1, creates store2 and picks the starting subversion. fetchPage then requests
 * contract_cycles/list 30 rows at a time, upserting each page and requesting the next until a page
 * holds fewer than 30. That short page triggers a full upload of store2 to
 * contract_cycles/backup_batch, whose success saves the returned subversionMax and calls
 * flushStore, which cleans up and reports success. parseContractCycles does not touch store2, so
 * the contract parser reuses it on nested arrays without starting a sync.
 */
package app.sync;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractCyclesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ContractCycleStore;
import app.event.GlobalEventBus;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

/**
 * 合约分期收款实体数据同步逻辑。
 */
public class ContractCycleSyncTask extends SyncTask {
    /**
     * Handed to startSync by execute; when it is null execute only logs a warning and no callback
     * is made.
     */
    public Context context;
    /**
     * Set only in startSync; fetchPage's handler, uploadBackup and flushStore use it, so startSync
     * must run first.
     */
    public ContractCycleStore store2;
    /**
     * 1 at the start of each run and raised by one after every full page.
     */
    public int page;

    /** context 必须已经初始化 */
    public ContractCycleSyncTask(Context context) {
        this.context = context;
    }

    public ContractCycleSyncTask(Context context, SyncCallback callback) {
        this.context = context;
        // Overwritten in startSync by the callback given to execute.
        this.callback = callback;
    }

    /** 同步合约分期收款实体数据 */
    @Override
    public void execute(SyncCallback callback) {
        if (context != null) {
            ContractCycleSyncTask.this.startSync(context, callback);
        } else {
            Logger.warn("[Async] need init with context");
        }
    }

    /** 拉取远端分期收款实体数据，逐页解析并备份 */
    @Override
    public void fetchPage(final long subversionAfter, final Context context) {
        super.fetchPage(subversionAfter, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Must agree with the 30 in the last-page test of the success handler.
        params.put("size", 30);
        params.put("subversion_after", subversionAfter);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("contract_cycles/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String msg) {
                ContractCycleSyncTask.this.onSyncError(result, msg);
            }

            @Override
            public void onSuccess(HaoResult result) {
                // Raw array under results; parseContractCycles turns a null or empty array into an
                // empty list, which counts as a short page.
                ArrayList domains = result.findAsList("results>");
                List<ContractCyclesTable> tables = ContractCycleSyncTask.this.parseContractCycles(domains);
                // Pages are written as they arrive, so rows from earlier pages stay stored even if
                // a later request fails.
                ContractCycleSyncTask.this.store2.upsertAll(tables);
                if (tables.size() < 30) {
                    // Success is reported by the upload once it completes or is skipped.
                    ContractCycleSyncTask.backupAll(ContractCycleSyncTask.this, context);
                    // Reached after backupAll returns; overwrites the CONTRACT_CYCLES_TABLE value
                    // that loadOrStore read or saved at start.
                    ContractCycleSyncTask.this.clearStoredValue("CONTRACT_CYCLES_TABLE");
                } else {
                    ContractCycleSyncTask.setPage(ContractCycleSyncTask.this, ContractCycleSyncTask.getPage(ContractCycleSyncTask.this) + 1);
                    // Example: 64 new rows come as 30, 30, then 4, and the third page triggers the
                    // backup. 60 rows come as 30, 30 and an empty page, which ends the run the
                    // same way.
                    ContractCycleSyncTask.this.fetchPage(subversionAfter, context);
                }
            }
        }, context);
    }

    /** 解析远端分期收款 JSON */
    public List<ContractCyclesTable> parseContractCycles(List<HaoResult> array) {
        List<ContractCyclesTable> tables = new ArrayList<>();
        // Null and empty input both give an empty list rather than null.
        if (array == null || array.size() <= 0) { return tables; }
        for (int i = 0; i < array.size(); i++) {
            ContractCyclesTable table = new ContractCyclesTable();
            HaoResult value = array.get(i);
            table.setId(StringUtils.toLong(value.find("id")));
            table.setUuid(StringUtils.toTrimmedString(value.find("uuid")));
            table.setAuthCode(StringUtils.toTrimmedString(value.find("authCode")));
            table.setUserUUID(StringUtils.toTrimmedString(value.find("userUUID")));
            table.setContractUUID(StringUtils.toTrimmedString(value.find("contractUUID")));
            table.setCycleType(StringUtils.toInt(value.find("cycleType")));
            table.setMonthReceiveDay(StringUtils.toInt(value.find("monthReceiveDay")));
            table.setToReceiveFee(StringUtils.toDouble(value.find("toReceiveFee")));
            table.setCycleCount(StringUtils.toInt(value.find("cycleCount")));
            table.setBeginTime(StringUtils.toTrimmedString(value.find("beginTime")));
            table.setCreateTime(StringUtils.toTrimmedString(value.find("createTime")));
            table.setLastModifyTime(StringUtils.toTrimmedString(value.find("lastModifyTime")));
            // Validity comes from the server's isValid field, unlike the company parser, so each
            // row keeps the server's mark in store2.
            table.setIsValid(StringUtils.toInt(value.find("isValid")));
            table.setSubversion(StringUtils.toInt(value.find("subversion")));
            tables.add(table);
        }
        return tables;
    }

    /** 初始化，处理首次加载 */
    public void startSync(Context context, SyncCallback callback) {
        this.callback = callback;
        // Each run restarts from page 1.
        page = 1;
        store2 = new ContractCycleStore(context);
        // Returns the saved CONTRACT_CYCLES_TABLE value when one exists, else saves store2's
        // latest subversion and returns it; that value is sent as subversion_after on every page.
        long currentValue = loadOrStore("CONTRACT_CYCLES_TABLE", store2.getLatestSubversion());
        // Code 2004 is posted once per run here, before the first page, rather than on each page
        // request.
        GlobalEventBus.postEvents(getCode());
        fetchPage(currentValue, context);
    }

    /** store2 备份 */
    private void uploadBackup(final Context context) {
        Map<String, Object> params = new HashMap<>();
        // All stored rows are uploaded, not only those fetched in this run.
        List<ContractCyclesTable> allItems = store2.loadAll();
        if (allItems.isEmpty()) {
            // With an empty store no request is made, and the run reports success directly through
            // flushStore.
            flushStore();
            return;
        }
        // Gson serializes the full list into one JSON string sent as content.
        String buildContent = new com.google.gson.Gson().toJson(allItems);
        params.put("content", buildContent);
        ApiClient.request("contract_cycles/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String msg) {
                // An upload failure goes through onSyncError. Depending on errorCode it shows a
                // toast; it calls onRetry on the callback and marks the step failed.
                ContractCycleSyncTask.this.onSyncError(result, msg);
            }

            @Override
            public void onSuccess(HaoResult result) {
                // Saves the server's extraInfo>subversionMax into store2 before cleanup and the
                // success report.
                ContractCycleSyncTask.this.store2.setSubversion(result.findAsInt("extraInfo>subversionMax"));
                ContractCycleSyncTask.completeBackup(ContractCycleSyncTask.this);
            }
        }, context);
    }

    /** 删除逻辑已删除的数据 */
    private void flushStore() {
        // Local deletion runs before onSyncSuccess, so the scheduler advances only after it.
        store2.deleteInvalid();
        onSyncSuccess();
    }

    /**
     * 2004 identifies this task in its progress event, in the scheduler's logs and in
     * SyncState.completeStep.
     */
    @Override public int getCode() { return 2004; }

    /** 读取页码 */
    public static int getPage(ContractCycleSyncTask self) { return self.page; }
    /** 设置页码 */
    public static void setPage(ContractCycleSyncTask self, int value) { self.page = value; }
    /** 备份完成后清理本地无效数据 */
    public static void completeBackup(ContractCycleSyncTask self) { self.flushStore(); }
    /** 上传本地全部分期数据备份 */
    public static void backupAll(ContractCycleSyncTask self, Context context) { self.uploadBackup(context); }
}
