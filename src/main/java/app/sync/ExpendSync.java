/*
 * Downloads expenditure records changed after a starting subversion, 30 per request, writes them
 * into the local store, then uploads the whole local table in one batch. The call order is
 * execute, then startSync, then fetchPage repeated for each page, then uploadBatch. fetchPage
 * moves on to the next page from inside its own success callback and stops at the first page
 * holding fewer than 30 rows. The upload's success records the server's subversionMax, runs
 * deleteInvalid, clears the EXPEND_TABLE stored value and reports success. A local table that is
 * already empty skips the request and finishes the same way. Any failed request stops the chain
 * through onSyncError.
 */
package app.sync;

import android.content.Context;

import app.dao.ExpendDao;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;
import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpendSync extends SyncTask {

    /**
     * Built by startSync for each run; every later step reads it.
     */
    public ExpendDao dao;

    /**
     * Current one-based page; reset by startSync and incremented only after a full page.
     */
    public int page;

    /**
     * Context from the constructors, checked by execute before a run starts.
     */
    public Context context;

    public ExpendSync(Context context) {
        this.context = context;
    }

    /**
     * Only deletes; each caller clears the stored value and reports success after it.
     */
    private void clearLocal() {
        dao.deleteInvalid();
    }

    /**
     * Called once per run after the final page; posts all local rows, not just those fetched in
     * this run.
     */
    private void uploadBatch(final Context context) {
        Map<String, Object> p = new HashMap<>();
        List<ExpendTable> fields = dao.loadAll();
        // With nothing to upload, the invalid-row cleanup runs and no request is sent.
        if (fields.isEmpty()) {
            clearLocal();
            clearStoredValue("EXPEND_TABLE");
            onSyncSuccess();
        } else {
            Gson gson = new Gson();
            // The entity list is serialized by Gson into one JSON array string, sent as content.
            String json = gson.toJson(fields);
            p.put("content", json);
            ApiClient.request("expend/backup_batch", p, "post", new HttpCallback<HaoResult>() {
                @Override
                public void onFailure(HaoResult e, String message) {
                    onSyncError(e, message);
                }

                @Override
                public void onSuccess(HaoResult e) {
                    // Stores the subversion the server returns for the batch before the local
                    // cleanup.
                    dao.setSubversion(e.findAsInt("extraInfo>subversionMax"));
                    clearLocal();
                    clearStoredValue("EXPEND_TABLE");
                    onSyncSuccess();
                }
            }, context);
        }
    }

    @Override
    public int getCode() {
        return 2005;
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
     * callback and dao must be set before fetchPage, since its handlers report through
     * callback-based methods and write through dao.
     */
    public void startSync(Context context, final SyncCallback callback) {
        this.callback = callback;
        this.page = 1;
        this.dao = new ExpendDao(context);

        Long subversionMax = dao.getLatestSubversion();

        // loadOrStore takes the local latest subversion under EXPEND_TABLE; its result is the
        // subversion_after value for every page in the run.
        subversionMax = loadOrStore("EXPEND_TABLE", subversionMax);

        fetchPage(subversionMax, context);
    }

    @Override
    public void fetchPage(final long subversion, final Context context) {
        // The base-class hook runs before each page request, on recursion as well.
        super.fetchPage(subversion, context);

        Map<String, Object> p = new HashMap<>();
        p.put("page", page);
        // Tied to the fields.size() < 30 test in onSuccess, which marks the last page.
        p.put("size", 30);
        p.put("subversion_after", subversion);
        p.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("expend/list", p, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String message) {
                onSyncError(result, message);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> array = result.findAsList("results>");
                List<ExpendTable> fields = toEntities(array);
                // Stored before the continue-or-finish check, so pages already written survive a
                // later failure.
                dao.upsertAll(fields);
                // Example: 95 matching rows arrive as 30, 30, 30 and 5; the fourth page starts the
                // upload. 90 rows need an empty fifth page to finish.
                if (fields.size() < 30) {
                    // The stored value is cleared and success is reported inside uploadBatch, only
                    // after its outcome is known.
                    uploadBatch(context);
                } else {
                    // Only the page advances; subversion is passed on unchanged.
                    page++;
                    fetchPage(subversion, context);
                }
            }
        }, context);
    }

    /**
     * A null or empty list gives an empty result, which reads as a short page upstream. Each JSON
     * item's values are read by key and converted through StringUtils to the setters' types.
     */
    public List<ExpendTable> toEntities(List<HaoResult> array) {
        List<ExpendTable> fields = new ArrayList<>();
        if (null != array && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                ExpendTable field = new ExpendTable();
                HaoResult pJSON = array.get(i);
                field.setId(StringUtils.toLong(pJSON.find("id")));
                field.setCompanyID(StringUtils.toLong(pJSON.find("companyID")));
                field.setPactID(StringUtils.toLong(pJSON.find("pactID")));
                field.setFee(StringUtils.toDouble(pJSON.find("fee")));
                field.setCurrency(StringUtils.toInt(pJSON.find("currency")));
                field.setExpendTime(StringUtils.toTrimmedString(pJSON.find("expendTime")));
                field.setCreateTime(StringUtils.toTrimmedString(pJSON.find("createTime")));
                field.setExpendWay(StringUtils.toInt(pJSON.find("expendWay")));
                field.setExpendNumber(StringUtils.toTrimmedString(pJSON.find("expendNumber")));
                field.setCustomerUUID(StringUtils.toTrimmedString(pJSON.find("customerUUID")));
                field.setCategoryUUID(StringUtils.toTrimmedString(pJSON.find("categoryUUID")));
                field.setLastModifyTime(StringUtils.toTrimmedString(pJSON.find("lastModifyTime")));
                field.setStatus(StringUtils.toInt(pJSON.find("status")));
                field.setExtra(StringUtils.toTrimmedString(pJSON.find("extra")));
                field.setAuthCode(StringUtils.toTrimmedString(pJSON.find("authCode")));
                field.setPactUUID(StringUtils.toTrimmedString(pJSON.find("pactUUID")));
                field.setCompanyUUID(StringUtils.toTrimmedString(pJSON.find("companyUUID")));
                field.setUuid(StringUtils.toTrimmedString(pJSON.find("uuid")));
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
     * startSync replaces this callback with its own argument.
     */
    public ExpendSync(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
