/*
 * Pulls project relation rows from the server page by page, stores each page with upsertAll, then
 * uploads what the repository's loadAll returns in one batch and calls deleteInvalid. execute
 * needs the constructor's context and hands off to startProjectRelationSync, which resets page,
 * opens the repository and reads the starting subversion. fetchPage then calls itself from its own
 * success callback until a page of fewer than 30 rows arrives. The page, repository and callback
 * fields are shared by these callbacks, so a second run on the same instance would reset page
 * under the first.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ProjectRelationTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ProjectRelationDbHelper;
import app.util.StringUtils;
import app.util2.Logger;
import app.net.ApiClient;
import app.net.HttpCallback;

/**
 * 项目关联表同步任务
 */
public class ProjectRelationSyncTask extends SyncTask {
    public int page;
    public Context context;
    /**
     * Null until startProjectRelationSync runs; fetchPage's success callback uses it, so fetchPage
     * must not be called first.
     */
    public ProjectRelationDbHelper repository;

    public ProjectRelationSyncTask(Context context){this.context = context;}
    /**
     * The callback given here is replaced when execute passes its own to startProjectRelationSync.
     */
    public ProjectRelationSyncTask(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCode() {
        return 2023;
    }

    @Override
    public void fetchPage(long lastSubVersion, Context context) {
        super.fetchPage(lastSubVersion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size",30);
        // lastSubVersion stays the same for every page of one run; only page advances between
        // requests.
        params.put("subversion_after",lastSubVersion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("project_relation/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> itemList = result.findAsList("results>");
                List<ProjectRelationTable> pis = parseProjectRelations(itemList);
                repository.upsertAll(pis);
                // a page shorter than the page size is the last one: upload local rows and finish
                if (pis.size() < 30) {
                    // With 65 new rows the pages hold 30, 30 and 5, so the upload starts after
                    // page 3; with exactly 60, page 3 is empty and 0 is still below 30.
                    uploadProjectRelationBatch(context);
                    // Called right after the upload is started, outside its callback, so it runs
                    // whatever the upload's outcome.
                    clearStoredValue("PROJECT_RELATION_TABLE");
                    return;
                }
                page += 1;
                fetchPage(lastSubVersion, context);
            }
        }, context);
    }

    @Override
    public void execute(SyncCallback callback) {
        // Without a context only a warning is logged and nothing is fetched.
        if(context!=null)
            startProjectRelationSync(context, callback);
        else
            Logger.warn("[ProjectRelationTask] need init with context");
    }

    public void startProjectRelationSync(Context context, SyncCallback callback){
        this.callback = callback;
        page = 1;
        repository = new ProjectRelationDbHelper(context);
        long lastSubVersion = loadOrStore("PROJECT_RELATION_TABLE", repository.getLatestSubversion());
        fetchPage(lastSubVersion, context);
    }

    public List<ProjectRelationTable> parseProjectRelations(List<HaoResult> results) {
        List<ProjectRelationTable> prs = new ArrayList<>();
        // A null or empty list yields no rows, which fetchPage treats as the last page.
        if (results == null || results.size() <= 0)
            return prs;
        for(int i = 0; i < results.size(); i++){
            ProjectRelationTable pr = new ProjectRelationTable();
            HaoResult result = results.get(i);
            pr.setId(StringUtils.toLong(result.find("id")));
            pr.setUuid(StringUtils.toTrimmedString(result.find("uuid")));
            pr.setProjectUUID(StringUtils.toTrimmedString(result.find("projectUUID")));
            pr.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
            pr.setRelationType(StringUtils.toInt(result.find("relationType")));
            pr.setForeignUUID(StringUtils.toTrimmedString(result.find("foreignUUID")));
            pr.setOpUserID(StringUtils.toInt(result.find("opUserID")));
            pr.setUserID(StringUtils.toInt(result.find("userID")));
            pr.setSubversion(StringUtils.toInt(result.find("subversion")));
            pr.setCreateTime(StringUtils.toTrimmedString(result.find("createTime")));
            pr.setLastModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
            pr.setIsValid(StringUtils.toInt(result.find("isValid")));
            prs.add(pr);
        }
        return prs;
    }
    private void uploadProjectRelationBatch(Context context){
        Map<String, Object> params = new HashMap<>();
        List<ProjectRelationTable> prs = repository.loadAll();
        // With nothing to send, the run finishes without a network request.
        if(prs.isEmpty()){
            finishProjectRelationSync();
            return;
        }
        Gson gson = new Gson();
        // The whole list goes as one JSON array string in the content parameter.
        String content = gson.toJson(prs);
        params.put("content", content);
        ApiClient.request("project_relation/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                int subversion = result.findAsInt("extraInfo>subversionMax");
                repository.setSubversion(subversion);
                finishProjectRelationSync();
            }
        }, context);
    }

    private void finishProjectRelationSync(){
        // deleteInvalid is called before onSyncSuccess, so anything reacting to success runs after
        // pruning.
        repository.deleteInvalid();
        onSyncSuccess();
    }
}
