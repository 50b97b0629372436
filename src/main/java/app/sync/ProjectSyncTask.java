/*
 * Keeps the local project table in step with the server: it downloads changed projects in pages of
 * 30, stores each page with upsertAll, and when the list runs out uploads what loadAll returns and
 * calls deleteInvalid. Control runs execute, then startProjectSync, then fetchPage repeated from
 * its own success callback, then uploadProjectBatch and finishProjectSync. Every request failure
 * ends in onSyncError, and onSyncSuccess is reached only through finishProjectSync.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ProjectTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ProjectDbHelper;
import app.util.StringUtils;
import app.util2.Logger;
import app.net.ApiClient;
import app.net.HttpCallback;

public class ProjectSyncTask extends SyncTask {
    /**
     * Shared between successive callbacks; starts at 1 for each run and grows by one per full
     * page.
     */
    public int page;
    public Context context;
    public ProjectDbHelper repository;

    public ProjectSyncTask(Context context){this.context = context;}
    public ProjectSyncTask(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCode() {
        // Fixed task code; each sync task in this package returns a different one.
        return 2022;
    }

    @Override
    public void fetchPage(long lastSubVersion, Context context) {
        super.fetchPage(lastSubVersion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size",30);
        params.put("subversion_after",lastSubVersion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("project/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> itemList = result.findAsList("results>");
                List<ProjectTable> ps = parseProjects(itemList);
                // Rows are stored before the end check so the final, shorter page is kept too.
                repository.upsertAll(ps);
                // a page shorter than the page size is the last one: upload local rows and finish
                if (ps.size() < 30) {
                    // The upload starts with the repository already holding this last page's rows.
                    uploadProjectBatch(context);
                    clearStoredValue("PROJECT_TABLE");
                    return;
                }
                page += 1;
                // The next request is made only from inside this success callback, so pages are
                // fetched strictly one after another.
                fetchPage(lastSubVersion, context);
            }
        }, context);
    }

    @Override
    public void execute(SyncCallback callback) {
        // A task built without a context logs a warning and does no work.
        if(context!=null)
            startProjectSync(context, callback);
        else
            Logger.warn("[ProjectTask] need init with context");
    }

    public void startProjectSync(Context context, SyncCallback callback){
        this.callback = callback;
        page = 1;
        repository = new ProjectDbHelper(context);
        // The starting subversion is read through loadOrStore under PROJECT_TABLE, given the
        // newest local subversion; fetchPage clears that key after the last page.
        long lastSubVersion = loadOrStore("PROJECT_TABLE", repository.getLatestSubversion());
        fetchPage(lastSubVersion, context);
    }

    public List<ProjectTable> parseProjects(List<HaoResult> results) {
        List<ProjectTable> ps = new ArrayList<>();
        if (results == null || results.size() <= 0)
            return ps;
        for(int i = 0; i < results.size(); i++){
            ProjectTable p = new ProjectTable();
            HaoResult result = results.get(i);
            // Numeric fields go through StringUtils.toLong or toInt and text through
            // toTrimmedString; each uses the server field of the same name.
            p.setId(StringUtils.toLong(result.find("id")));
            p.setCompanyID(StringUtils.toInt(result.find("companyID")));
            p.setSalesID(StringUtils.toInt(result.find("salesID")));
            p.setOpUserID(StringUtils.toInt(result.find("opUserID")));
            p.setName(StringUtils.toTrimmedString(result.find("name")));
            p.setSerialNumber(StringUtils.toTrimmedString(result.find("serialNumber")));
            p.setDescription(StringUtils.toTrimmedString(result.find("description")));
            p.setUuid(StringUtils.toTrimmedString(result.find("uuid")));
            p.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
            p.setStatus(StringUtils.toInt(result.find("status")));
            p.setSubversion(StringUtils.toInt(result.find("subversion")));
            p.setCreateTime(StringUtils.toTrimmedString(result.find("createTime")));
            p.setLastModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
            p.setIsValid(StringUtils.toInt(result.find("isValid")));
            ps.add(p);
        }
        return ps;
    }
    private void uploadProjectBatch(Context context){
        Map<String, Object> params = new HashMap<>();
        // The batch is whatever loadAll returns, not just the rows received in this run.
        List<ProjectTable> ps = repository.loadAll();
        if(ps.isEmpty()){
            finishProjectSync();
            return;
        }
        Gson gson = new Gson();
        String content = gson.toJson(ps);
        params.put("content", content);
        ApiClient.request("project/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                // The largest subversion reported under extraInfo is passed to the repository
                // before finishing.
                int subversion = result.findAsInt("extraInfo>subversionMax");
                repository.setSubversion(subversion);
                finishProjectSync();
            }
        }, context);
    }

    private void finishProjectSync(){
        // Pruning happens before onSyncSuccess is called.
        repository.deleteInvalid();
        onSyncSuccess();
    }
}
