/*
 * Synchronises receivable records: it requests changes since a starting subversion in pages of 30,
 * stores them with upsertAll, and after the last page backs up what loadAll returns before calling
 * deleteInvalid. Steps are chained through HttpCallback handlers rather than loops: each
 * successful page either requests the next or, when it is short, starts the batch upload, whose
 * success finishes the run. The page, repository and callback fields carry state between those
 * handlers, and any failed request goes to onSyncError.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ReceivableDao;
import app.util.StringUtils;
import app.util2.Logger;
import app.net.ApiClient;
import app.net.HttpCallback;

/**
 * 应收账款同步任务
 */
public class ReceivablesSyncTask extends SyncTask {
    public int page;
    public Context context;
    /**
     * Created by startReceivablesSync; fetchPage and the upload both depend on it being set.
     */
    public ReceivableDao repository;

    public ReceivablesSyncTask(Context context) {
        this.context = context;
    }

    public ReceivablesSyncTask(Context context, SyncCallback callback) {
        this.context = context;
        // execute overwrites this callback with its own argument.
        this.callback = callback;
    }

    @Override
    public int getCode() {
        return 2012;
    }

    @Override
    public void fetchPage(long lastSubVersion, Context context) {
        super.fetchPage(lastSubVersion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);
        params.put("subversion_after", lastSubVersion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("receivables/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> itemList = result.findAsList("results>");
                List<ReceivablesTable> ps = parseReceivables(itemList);
                repository.upsertAll(ps);
                // a page shorter than the page size is the last one: upload local rows and finish
                if (ps.size() < 30) {
                    // Example: a first page of 12 rows is below 30, so no second page is requested
                    // and the upload begins at once.
                    uploadReceivablesBatch(context);
                    clearStoredValue("RECEIVABLES_TABLE");
                    return;
                }
                // Exactly 30 rows means more may follow, so page 2 is requested with the same
                // lastSubVersion.
                page += 1;
                fetchPage(lastSubVersion, context);
            }
        }, context);
    }

    @Override
    public void execute(SyncCallback callback) {
        // The callback passed here becomes the active one; a missing context makes this a no-op
        // apart from the warning.
        if(context!=null)
            startReceivablesSync(context, callback);
        else
            Logger.warn("[Async] need init with context");
    }

    public void startReceivablesSync(Context context, SyncCallback callback) {
        this.callback = callback;
        // Resetting page lets the same instance run again after a previous run advanced it.
        page = 1;
        repository = new ReceivableDao(context);
        long lastSubVersion = loadOrStore("RECEIVABLES_TABLE", repository.getLatestSubversion());
        fetchPage(lastSubVersion, context);
    }

    public List<ReceivablesTable> parseReceivables(List<HaoResult> results) {
        List<ReceivablesTable> ps = new ArrayList<>();
        // An empty result produces an empty list rather than null, so callers can always use
        // size().
        if (results == null || results.size() <= 0)
            return ps;
        for(int i = 0; i < results.size(); i++){
            ReceivablesTable p = new ReceivablesTable();
            HaoResult result = results.get(i);
            p.setId(StringUtils.toLong(result.find("id")));
            p.setUuid(StringUtils.toTrimmedString(result.find("uuid")));
            // fee is read as a double; user, operator and subversion fields as long; isValid as
            // int.
            p.setFee(StringUtils.toDouble(result.find("fee")));
            p.setToreceiveTime(StringUtils.toTrimmedString(result.find("toreceiveTime")));
            p.setRemark(StringUtils.toTrimmedString(result.find("remark")));
            p.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
            p.setContractUUID(StringUtils.toTrimmedString(result.find("contractUUID")));
            p.setCreateTime(StringUtils.toTrimmedString(result.find("createTime")));
            p.setLastModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
            p.setUserID(StringUtils.toLong(result.find("userID")));
            p.setOpUserID(StringUtils.toLong(result.find("opUserID")));
            p.setBusinessTime(StringUtils.toTrimmedString(result.find("businessTime")));
            p.setSubversion(StringUtils.toLong(result.find("subversion")));
            p.setIsValid(StringUtils.toInt(result.find("isValid")));
            ps.add(p);
        }
        return ps;
    }
    private void uploadReceivablesBatch(Context context){
        Map<String, Object> params = new HashMap<>();
        // Everything loadAll returns is sent, including rows that were just downloaded.
        List<ReceivablesTable> ps = repository.loadAll();
        if(ps.isEmpty()){
            finishReceivablesSync();
            return;
        }
        Gson gson = new Gson();
        String content = gson.toJson(ps);
        params.put("content", content);
        ApiClient.request("receivables/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                // subversionMax from the response's extraInfo goes to repository.setSubversion.
                int subversion = result.findAsInt("extraInfo>subversionMax");
                repository.setSubversion(subversion);
                finishReceivablesSync();
            }
        }, context);
    }

    private void finishReceivablesSync(){
        // deleteInvalid runs on both finishing paths, with or without an upload.
        repository.deleteInvalid();
        onSyncSuccess();
    }
}
