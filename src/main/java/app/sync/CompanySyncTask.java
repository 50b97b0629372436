/*
 * Pulls company records from company/list in pages of 30 newer than a saved subversion and writes
 * each page into a CompanyTableRepository. Once a short page arrives, it uploads every stored
 * company to company/backup_batch. startSync must run first, because it sets the callback, resets
 * page to 1 and creates companyStore, all of which fetchPage and uploadBackup use. Each page's
 * success handler either calls fetchPage again for the next page or starts the backup. The
 * backup's success saves the server's subversionMax and ends in flushStore, which reports success
 * to the scheduler; any request failure goes to onSyncError instead.
 */
package app.sync;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CompanyTable;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.CompanyTableRepository;
import app.event.GlobalEventBus;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

/**
 * 公司实体数据同步逻辑。
 *
 * 增量拉取流程：
 *   fetchPage 分页循环拉取 → 逐页回调内部解析 → 存入 store → 到底后触发全量备份
 * 全量备份流程：
 *   loadAll 读取本地全部实例 → uploadBackup POST 至服务器 → 服务器返回最大版本号再次回写
 */
public class CompanySyncTask extends SyncTask {
    /**
     * Handed to startSync by execute; when it is null execute only logs a warning and neither
     * callback method is called.
     */
    public Context context;
    /**
     * Created anew by every startSync; fetchPage's handler, uploadBackup and flushStore all
     * dereference it, so they need startSync to have run.
     */
    public CompanyTableRepository companyStore;
    /**
     * Page number sent with each list request: 1 after startSync, raised by one after every full
     * page of 30.
     */
    public int page;

    /** context 必须已经初始化 */
    public CompanySyncTask(Context context) {
        this.context = context;
    }

    public CompanySyncTask(Context context, SyncCallback callback) {
        this.context = context;
        // startSync later replaces this callback with the one passed to execute.
        this.callback = callback;
    }

    /** 同步公司实体数据 */
    @Override
    public void execute(SyncCallback callback) {
        if (context != null) {
            CompanySyncTask.this.startSync(context, callback);
        } else {
            Logger.warn("[Async] need init with context");
        }
    }

    /** 根据服务器版本下载公司实体数据，逐页解析并备份 */
    @Override
    public void fetchPage(final long subversionAfter, final Context context) {
        // The base fetchPage body is empty, so this call has no effect.
        super.fetchPage(subversionAfter, context);
        // Posts code 2001 on every page request, so listeners get one event per page rather than
        // one per run.
        GlobalEventBus.postEvents(getCode());
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Page size 30 must match the 30 in the success handler's last-page test; changing one
        // without the other breaks the paging loop.
        params.put("size", 30);
        // subversionAfter stays the same for every page of a run; only page changes between
        // requests.
        params.put("subversion_after", subversionAfter);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("company/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String msg) {
                CompanySyncTask.this.onSyncError(result, msg);
            }

            @Override
            public void onSuccess(HaoResult result) {
                // Rows sit under the results key; toCompanyTables turns a null or empty array into
                // an empty list, which counts as a short page and ends the loop.
                ArrayList<Object> jsonArr = result.findAsList("results>");
                List<CompanyTable> companies = CompanySyncTask.toCompanyTables(CompanySyncTask.this, jsonArr);
                // Rows are stored page by page, so a failure on a later page leaves earlier pages
                // already written.
                CompanySyncTask.this.companyStore.upsertAll(companies);
                // 分页规模未填满即为最后一页，进入后续步骤；否则继续拉取
                if (companies.size() < 30) {
                    // Success is reported by the upload once it completes or is skipped.
                    CompanySyncTask.backupAll(CompanySyncTask.this, context);
                    // Runs after backupAll returns and overwrites the saved COMPANY_TABLE value
                    // that startSync's loadOrStore read or saved.
                    CompanySyncTask.this.clearStoredValue("COMPANY_TABLE");
                } else {
                    // The next page is requested with the same subversionAfter. Example: 75 new
                    // rows arrive as 30, 30, then 15, and the third page starts the backup. With
                    // exactly 60 rows, page 3 comes back empty and ends the run the same way.
                    CompanySyncTask.setPage(CompanySyncTask.this, CompanySyncTask.getPage(CompanySyncTask.this) + 1);
                    CompanySyncTask.this.fetchPage(subversionAfter, context);
                }
            }
        }, context);
    }

    /** 读取页码 */
    public static int getPage(CompanySyncTask self) {
        return self.page;
    }

    /** 设置页码 */
    public static void setPage(CompanySyncTask self, int v) {
        self.page = v;
    }

    /** 初始化 CompanyTableRepository 以及首次拉取远端公司实体数据 */
    public void startSync(Context context, SyncCallback callback) {
        // Stored first so onSyncSuccess and onSyncError, reached from later request callbacks,
        // report to the scheduler that started this run.
        this.callback = callback;
        // Each run restarts at page 1, even if an earlier run stopped partway.
        page = 1;
        companyStore = new CompanyTableRepository(context);
        // Returns the saved COMPANY_TABLE value if one exists; otherwise it saves and returns the
        // repository's latest subversion. Example: with nothing saved and latest subversion 42,
        // every page asks for rows after 42.
        long currentVersion = loadOrStore("COMPANY_TABLE", companyStore.getLatestSubversion());
        fetchPage(currentVersion, context);
    }

    /** 上传本地全部公司数据备份 */
    public static void backupAll(CompanySyncTask self, Context context) {
        // Static bridge used from the anonymous page handler; it only forwards to uploadBackup.
        self.uploadBackup(context);
    }

    /**
     * 2001 identifies this task in the per-page event, in the scheduler's logs and in
     * SyncState.completeStep.
     */
    @Override public int getCode() { return 2001; }

    /**
     * 将远端列表 JSON 解析为 CompanyTable 实体集合
     * 列表为空时返回空集合而非 null
     */
    private List<CompanyTable> parseCompanies(List<HaoResult> results) {
        List<CompanyTable> companies = new ArrayList<>();
        if (results == null || results.size() <= 0) { return companies; }

        for (int i = 0; i < results.size(); i++) {
            // One entity per server row, in server order; each field is converted by StringUtils
            // from the raw value found under the same key.
            CompanyTable company = new CompanyTable();
            HaoResult value = results.get(i);
            company.setId(StringUtils.toLong(value.find("id")));
            company.setStatus(StringUtils.toInt(value.find("status")));
            company.setName(StringUtils.toTrimmedString(value.find("name")));
            company.setTelephone(StringUtils.toTrimmedString(value.find("telephone")));
            company.setContactPerson(StringUtils.toTrimmedString(value.find("contactPerson")));
            company.setType(StringUtils.toInt(value.find("type")));
            company.setAvatar(StringUtils.toTrimmedString(value.find("avatar")));
            company.setAccountNumber(StringUtils.toTrimmedString(value.find("accountNumber")));
            company.setBankName(StringUtils.toTrimmedString(value.find("bankName")));
            company.setAccountTitle(StringUtils.toTrimmedString(value.find("accountTitle")));
            company.setAccountKey(StringUtils.toTrimmedString(value.find("accountKey")));
            company.setAddress(StringUtils.toTrimmedString(value.find("address")));
            company.setAuthCode(StringUtils.toTrimmedString(value.find("authCode")));
            company.setCreateTime(StringUtils.toTrimmedString(value.find("createTime")));
            company.setLastModifyTime(StringUtils.toTrimmedString(value.find("lastModifyTime")));
            company.setCashFlow(StringUtils.toDouble(value.find("cashFlow")));
            company.setCashTime(StringUtils.toTrimmedString(value.find("cashTime")));
            company.setClientType(StringUtils.toTrimmedString(value.find("clientType")));
            company.setUserID(StringUtils.toLong(value.find("userID")));
            company.setOpUserID(StringUtils.toLong(value.find("opUserID")));
            company.setIsAuth(StringUtils.toTrimmedString(value.find("isAuth")));
            company.setSubversion(StringUtils.toInt(value.find("subversion")));
            // Validity is not read from the server: every parsed company is marked IS_VALID_VALID.
            company.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            companies.add(company);
        }
        return companies;
    }

    /** 全量 POST 至 /company/backup_batch */
    public final void uploadBackup(final Context context) {
        Map<String, Object> params = new HashMap<>();
        // Reads every stored company, not only this run's pages, so the upload is a full backup of
        // the repository.
        List<CompanyTable> allCompanies = companyStore.loadAll();
        // With nothing stored, no request is made and the run goes straight to cleanup and the
        // success report.
        if (allCompanies.isEmpty()) {
            flushStore();
            return;
        }
        // Gson serializes the whole list into one JSON string, sent as the content parameter.
        String buildContent = new com.google.gson.Gson().toJson(allCompanies);
        params.put("content", buildContent);
        ApiClient.request("company/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String msg) {
                // An upload failure goes through onSyncError, which logs it, calls onRetry on the
                // callback and marks the step failed.
                CompanySyncTask.this.onSyncError(result, msg);
            }

            @Override
            public void onSuccess(HaoResult result) {
                /** 同步完成，更新版本号 */
                CompanySyncTask.this.companyStore.setSubversion(result.findAsInt("extraInfo>subversionMax"));
                // The subversion from extraInfo>subversionMax is saved before completeBackup leads
                // on to flushStore and the success report.
                CompanySyncTask.completeBackup(CompanySyncTask.this);
            }
        }, context);
    }

    /** companyStore 删除所有逻辑已删除实例 */
    public final void flushStore() {
        // Local deletion precedes the success report, so the scheduler moves on only after this
        // step's cleanup has run.
        companyStore.deleteInvalid();
        // Both the empty-store path and the upload's success path reach success only through here.
        onSyncSuccess();
    }

    /** 备份完成后清理本地无效数据 */
    public static void completeBackup(CompanySyncTask self) {
        self.flushStore();
    }

    /** 将远端列表 JSON 解析为公司实体集合 */
    public static List toCompanyTables(CompanySyncTask self, List callbackArgs) {
        // The raw list is passed on unchecked; parseCompanies reads each element as a HaoResult.
        return self.parseCompanies(callbackArgs);
    }
}
