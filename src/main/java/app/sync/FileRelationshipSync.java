/*
 * Keeps file-relationship rows in step with the server. Pages of 30 rows newer than a starting
 * subversion are downloaded and upserted locally, and the full local table is then posted back in
 * one batch. The call order is execute, startSync, fetchPage once per page, and finally
 * uploadBatch, which alone clears the FILE_RELATIONSHIP_TABLE stored value and reports success.
 * Each page request also posts a bus event. A failed list or upload request goes to onSyncError
 * and stops further steps.
 */
package app.sync;

import android.content.Context;

import app.dao.FileRelationshipsDbHelper;
import app.event.GlobalEventBus;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;
import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileRelationshipSync extends SyncTask {

    /**
     * Replaced with a new helper by every startSync; null before the first run.
     */
    public FileRelationshipsDbHelper dao;

    /**
     * One-based page counter; reset per run and advanced only after a full page.
     */
    public int page;

    /**
     * Set by both constructors and checked by execute.
     */
    public Context context;

    public FileRelationshipSync(Context context) {
        this.context = context;
    }

    /**
     * Only deletes; the stored value and the success report are handled by uploadBatch afterwards.
     */
    private void clearLocal() {
        dao.deleteInvalid();
    }

    /**
     * Called when paging ends; every local row is posted, not only the ones just downloaded.
     */
    private void uploadBatch(final Context context) {
        Map<String, Object> p = new HashMap<>();
        List<FileRelationshipTable> fields = dao.loadAll();
        // With nothing to upload, the invalid-row cleanup runs, the run completes and no request is sent.
        if (fields.isEmpty()) {
            clearLocal();
            clearStoredValue("FILE_RELATIONSHIP_TABLE");
            onSyncSuccess();
        } else {
            Gson gson = new Gson();
            // Gson writes the list as one JSON array string for the content parameter.
            String json = gson.toJson(fields);
            p.put("content", json);
            ApiClient.request("file_relationships/backup_batch", p, "post", new HttpCallback<HaoResult>() {
                @Override
                public void onFailure(HaoResult e, String message) {
                    onSyncError(e, message);
                }

                @Override
                public void onSuccess(HaoResult e) {
                    // Saves the server-side maximum subversion of the batch before the cleanup.
                    dao.setSubversion(e.findAsInt("extraInfo>subversionMax"));
                    clearLocal();
                    clearStoredValue("FILE_RELATIONSHIP_TABLE");
                    onSyncSuccess();
                }
            }, context);
        }
    }

    @Override
    public int getCode() {
        return 2020;
    }

    @Override
    public void execute(final SyncCallback callback) {
        if (null != context) {
            startSync(context, callback);
        } else {
            Logger.log("[Async] need init with context");
        }
    }

    /**
     * callback and dao must be ready before fetchPage, since its response handlers call
     * onSyncError, upsertAll and uploadBatch.
     */
    public void startSync(Context context, final SyncCallback callback) {
        this.callback = callback;
        this.page = 1;
        this.dao = new FileRelationshipsDbHelper(context);

        long subversionMax = dao.getLatestSubversion();

        // loadOrStore gets the local latest subversion under FILE_RELATIONSHIP_TABLE, and its
        // result is the filter for the whole run.
        subversionMax = loadOrStore("FILE_RELATIONSHIP_TABLE", subversionMax);

        fetchPage(subversionMax, context);
    }

    @Override
    public void fetchPage(final long subversion, final Context context) {
        // The base-class hook runs before each page, including the recursive calls.
        super.fetchPage(subversion, context);

        // Uses the same number getCode returns and is posted once per page request.
        GlobalEventBus.postEvents(2020);

        Map<String, Object> p = new HashMap<>();
        p.put("page", page);
        // Has to match the 30 in the size check below, which marks the final page.
        p.put("size", 30);
        p.put("subversion_after", subversion);
        p.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("file_relationships/list", p, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String message) {
                onSyncError(result, message);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> array = result.findAsList("results>");
                List<FileRelationshipTable> fields = toEntities(array);
                // Written before the check, so earlier pages stay stored if a later request fails.
                dao.upsertAll(fields);
                // Example: 45 rows come back as 30 then 15, so page 2 starts the upload; 30 rows
                // need an empty second page to stop.
                if (fields.size() < 30) {
                    // The resume point is cleared and success reported once the upload completes.
                    uploadBatch(context);
                } else {
                    page++;
                    // Only page advances; the same subversion filter is sent again.
                    fetchPage(subversion, context);
                }
            }
        }, context);
    }

    /**
     * Null or empty input gives an empty list, which the caller takes as the last page. Each value
     * is read by key and converted through StringUtils to the type its setter takes.
     */
    public List<FileRelationshipTable> toEntities(List<HaoResult> array) {
        List<FileRelationshipTable> fields = new ArrayList<>();
        if (null != array && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                FileRelationshipTable field = new FileRelationshipTable();
                HaoResult pJSON = array.get(i);
                field.setId(StringUtils.toLong(pJSON.find("id")));
                field.setUuid(StringUtils.toTrimmedString(pJSON.find("uuid")));
                field.setAuthCode(StringUtils.toTrimmedString(pJSON.find("authCode")));
                field.setUserUUID(StringUtils.toTrimmedString(pJSON.find("userUUID")));
                field.setFileType(StringUtils.toInt(pJSON.find("fileType")));
                field.setForeignUUID(StringUtils.toTrimmedString(pJSON.find("foreignUUID")));
                field.setFileName(StringUtils.toTrimmedString(pJSON.find("fileName")));
                field.setCreateTime(StringUtils.toTrimmedString(pJSON.find("createTime")));
                field.setLastModifyTime(StringUtils.toTrimmedString(pJSON.find("lastModifyTime")));
                field.setContractUUID(StringUtils.toTrimmedString(pJSON.find("contractUUID")));
                field.setUserID(StringUtils.toLong(pJSON.find("userID")));
                field.setOpUserID(StringUtils.toLong(pJSON.find("opUserID")));
                field.setSubversion(StringUtils.toInt(pJSON.find("subversion")));
                field.setIsValid(StringUtils.toInt(pJSON.find("isValid")));
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * startSync replaces this callback with the one it receives.
     */
    public FileRelationshipSync(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
