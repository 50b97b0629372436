/*
 * Syncs expendables records: pages of 30 rows changed after a starting subversion are downloaded
 * and upserted locally, and then every local row is uploaded as one batch. startSync sets up the
 * page counter, a new ExpendableDbHelper and the subversion filter. fetchPage posts a bus event
 * for each page and keeps requesting pages until one comes back short. uploadBatch finishes the
 * run with deleteInvalid, clearing of the EXPENDABLES_TABLE stored value and onSyncSuccess, after
 * storing the server's subversionMax when a request was sent. A failed request at any step goes to
 * onSyncError.
 */
package app.sync;

import android.content.Context;

import app.dao.ExpendableDbHelper;
import app.event.GlobalEventBus;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;
import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendablesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpendablesSync extends SyncTask {

    /**
     * Created in each startSync; null until the first run.
     */
    public ExpendableDbHelper dao;

    /**
     * One-based page number; reset per run and raised only after a full page.
     */
    public int page;

    /**
     * Set by both constructors; execute needs it to start.
     */
    public Context context;

    public ExpendablesSync(Context context) {
        this.context = context;
    }

    /**
     * Deletes only; uploadBatch clears the stored value and reports success afterwards.
     */
    private void clearLocal() {
        dao.deleteInvalid();
    }

    /**
     * Runs after the last page and sends the whole local table, not only this run's rows.
     */
    private void uploadBatch(final Context context) {
        Map<String, Object> p = new HashMap<>();
        List<ExpendablesTable> fields = dao.loadAll();
        // With nothing to upload, the invalid-row cleanup runs and the sync completes without a request.
        if (fields.isEmpty()) {
            clearLocal();
            clearStoredValue("EXPENDABLES_TABLE");
            onSyncSuccess();
        } else {
            Gson gson = new Gson();
            // All rows go out as a single JSON array string in the content parameter.
            String json = gson.toJson(fields);
            p.put("content", json);
            ApiClient.request("expendables/backup_batch", p, "post", new HttpCallback<HaoResult>() {
                @Override
                public void onFailure(HaoResult e, String message) {
                    onSyncError(e, message);
                }

                @Override
                public void onSuccess(HaoResult e) {
                    // Keeps the server's highest subversion for the batch, ahead of the cleanup.
                    dao.setSubversion(e.findAsInt("extraInfo>subversionMax"));
                    clearLocal();
                    clearStoredValue("EXPENDABLES_TABLE");
                    onSyncSuccess();
                }
            }, context);
        }
    }

    @Override
    public int getCode() {
        return 2008;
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
     * callback and dao are assigned before fetchPage because its response handlers use both.
     */
    public void startSync(Context context, final SyncCallback callback) {
        this.callback = callback;
        this.page = 1;
        this.dao = new ExpendableDbHelper(context);

        long subversionMax = dao.getLatestSubversion();

        // The local latest subversion goes through loadOrStore under EXPENDABLES_TABLE, and the
        // result filters every page of the run.
        subversionMax = loadOrStore("EXPENDABLES_TABLE", subversionMax);

        fetchPage(subversionMax, context);
    }

    @Override
    public void fetchPage(final long subversion, final Context context) {
        super.fetchPage(subversion, context);

        // Posted with the same number getCode returns, once for every page request, including the
        // first.
        GlobalEventBus.postEvents(2008);

        Map<String, Object> p = new HashMap<>();
        p.put("page", page);
        // Must equal the 30 in onSuccess's size check, which decides when paging ends.
        p.put("size", 30);
        p.put("subversion_after", subversion);
        p.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("expendables/list", p, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String message) {
                onSyncError(result, message);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> array = result.findAsList("results>");
                List<ExpendablesTable> fields = toEntities(array);
                // Upserted before the size check, so stored pages remain if a later request fails.
                dao.upsertAll(fields);
                // Example: 31 matching rows arrive as 30 then 1, and the second page starts the
                // upload; exactly 30 rows need an empty second page.
                if (fields.size() < 30) {
                    uploadBatch(context);
                } else {
                    page++;
                    // subversion is unchanged; only page differs between requests.
                    fetchPage(subversion, context);
                }
            }
        }, context);
    }

    /**
     * Null or empty input gives an empty list, which the caller reads as the last page. Unlike the
     * other counts, subversion goes through toLong here.
     */
    public List<ExpendablesTable> toEntities(List<HaoResult> array) {
        List<ExpendablesTable> fields = new ArrayList<>();
        if (null != array && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                ExpendablesTable field = new ExpendablesTable();
                HaoResult pJSON = array.get(i);
                field.setId(StringUtils.toLong(pJSON.find("id")));
                field.setUuid(StringUtils.toTrimmedString(pJSON.find("uuid")));
                field.setFee(StringUtils.toDouble(pJSON.find("fee")));
                field.setToexpendTime(StringUtils.toTrimmedString(pJSON.find("toexpendTime")));
                field.setRemark(StringUtils.toTrimmedString(pJSON.find("remark")));
                field.setAuthCode(StringUtils.toTrimmedString(pJSON.find("authCode")));
                field.setPactUUID(StringUtils.toTrimmedString(pJSON.find("pactUUID")));
                field.setCreateTime(StringUtils.toTrimmedString(pJSON.find("createTime")));
                field.setLastModifyTime(StringUtils.toTrimmedString(pJSON.find("lastModifyTime")));
                field.setUserID(StringUtils.toLong(pJSON.find("userID")));
                field.setOpUserID(StringUtils.toLong(pJSON.find("opUserID")));
                field.setBusinessTime(StringUtils.toTrimmedString(pJSON.find("businessTime")));
                field.setIsValid(StringUtils.toInt(pJSON.find("isValid")));
                field.setSubversion(StringUtils.toLong(pJSON.find("subversion")));
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * startSync overwrites this callback with the one it is passed.
     */
    public ExpendablesSync(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
