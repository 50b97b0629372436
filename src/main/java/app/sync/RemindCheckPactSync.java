/*
 * Syncs remind-check-pact records in two phases: a paged download into the local DAO followed by
 * one batch upload of the local table. startWithContext sets page 1, builds the DAO and derives
 * the starting subversion from the stored key and the DAO; fetchPage requests 30 records after
 * that subversion and upserts them, advancing the page while pages are full. When a short page
 * arrives it starts the backup, which saves the server's subversionMax, removes invalid rows and
 * reports success, or passes request errors to onSyncError.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.RemindCheckPactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.RemindCheckDao;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

public class RemindCheckPactSync extends SyncTask {

    /**
     * Page counter for the current run, starting at 1.
     */
    public int page;

    /**
     * Null until startWithContext runs; every later step uses it.
     */
    public RemindCheckDao dao;

    public Context context;

    public RemindCheckPactSync(Context context){
        this.context = context;
    }

    public RemindCheckPactSync(Context context, SyncCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void execute(SyncCallback callback){
        // If no context was given at construction, the sync is only logged as not started.
        if(context != null){
            this.startWithContext(context, callback);
        }else{
            Logger.log("[Async] need init with context");
        }
    }

    public void startWithContext(final Context context, SyncCallback callback) {
        this.callback = callback;
        page = 1;
        dao = new RemindCheckDao(context);
        // The starting subversion is fixed for the whole run; each page request reuses it.
        long subversion = loadOrStore("REMIND_CHECK_PACT_TABLE",
                dao.getLatestSubversion());

        fetchPage(subversion, context);
    }

    @Override
    public void fetchPage(final long subversion, final Context context) {
        super.fetchPage(subversion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);
        params.put("subversion_after", subversion);
        // Records after the starting subversion are requested, with the auth code taken from
        // AppContext.
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("remind_check_pact/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onError(HaoResult result, String error) {
                onSyncError(result, error);
            }

            @Override
            public void onSuccess(HaoResult result) {
                ArrayList listResult = result.findAsList("results>");

                List<RemindCheckPactTable> entities = parsePacts(listResult);
                dao.upsertAll(entities);
                // A count of 0 to 29 ends paging; 30 means another page may exist, so 30 records
                // take two requests, the second returning 0.
                if (entities.size() < 30) {//实际大小小于请求大小,说明分页结束了
                    // Success or error is reported by the backup once it completes.
                    backupFrom(RemindCheckPactSync.this, context);
                    // The key is cleared as soon as the backup has been started, before its
                    // request returns; backupRemote itself never clears it.
                    clearStoredValue("REMIND_CHECK_PACT_TABLE");
                } else {
                    setPage(RemindCheckPactSync.this, getPage(RemindCheckPactSync.this) + 1);
                    fetchPage(subversion, context);
                }
            }
        }, context);
    }

    @Override
    public int getCode(){
        return 2015;
    }

    private void backupRemote(final Context context) {
        Map<String, Object> params = new HashMap<>();
        List<RemindCheckPactTable> entities = dao.loadAll();
        // With no local rows, no upload is sent and cleanup and success run at once.
        if(entities.isEmpty()){
            finishSync();
            onSyncSuccess();
            return;
        }
        // All local rows are serialized with Gson into one content parameter.
        params.put("content", new Gson().toJson(entities));
        ApiClient.request("remind_check_pact/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onError(HaoResult result, String error) {
                onSyncError(result, error);
            }
            @Override
            public void onSuccess(HaoResult result) {
                dao.setSubversion(result.findAsInt("extraInfo>subversionMax"));
                finishSync();
                onSyncSuccess();
            }
        }, context);
    }

    /**
     * 解析json，从请求结果中解析出实体类
     */
    public List<RemindCheckPactTable> parsePacts(List<HaoResult> result) {
        List<RemindCheckPactTable> listResult = new ArrayList<>();

        // Returns an empty list for null or empty input; id is parsed as a long, subversion and
        // isValid as ints, other fields as trimmed strings.
        if (result != null) {
            if (result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    RemindCheckPactTable model = new RemindCheckPactTable();
                    HaoResult haoResult = result.get(i);
                    model.setId(StringUtils.toLong(haoResult.find("id")));
                    model.setUuid(StringUtils.toTrimmedString(haoResult.find("uuid")));
                    model.setRemindTime(StringUtils.toTrimmedString(haoResult.find("remindTime")));
                    model.setAuthCode(StringUtils.toTrimmedString(haoResult.find("authCode")));
                    model.setPactUUID(StringUtils.toTrimmedString(haoResult.find("pactUUID")));
                    model.setCreateTime(StringUtils.toTrimmedString(haoResult.find("createTime")));
                    model.setLastModifyTime(StringUtils.toTrimmedString(haoResult.find("lastModifyTime")));
                    model.setSubversion(StringUtils.toInt(haoResult.find("subversion")));
                    model.setIsValid(StringUtils.toInt(haoResult.find("isValid")));
                    listResult.add(model);
                }
            }
        }
        return listResult;
    }

    private void finishSync(){
        dao.deleteInvalid();
    }

    /**
     * Static wrappers reach the private cleanup, backup and page counter from outside an instance
     * method.
     */
    public static void finishSyncFrom(RemindCheckPactSync remindCheckPactSync) {
        remindCheckPactSync.finishSync();
    }

    public static void backupFrom(RemindCheckPactSync remindCheckPactSync, Context context) {
        remindCheckPactSync.backupRemote(context);
    }

    public static int getPage(RemindCheckPactSync remindCheckPactSync) {
        return remindCheckPactSync.page;
    }

    public static void setPage(RemindCheckPactSync remindCheckPactSync, int page) {
        remindCheckPactSync.page = page;
    }
}
