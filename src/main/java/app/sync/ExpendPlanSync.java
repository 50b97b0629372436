/*
 * Keeps expenditure-plan rows in step with the server. Rows changed after a starting subversion
 * are downloaded in pages of 30 and upserted locally, and then the full local table is posted back
 * in one batch. startSync prepares the page counter, repository and subversion filter. fetchPage
 * repeats itself through its response callback until a page comes back short. uploadBatch ends the
 * run: on success it stores the server's subversionMax, deletes through deleteInvalid, clears the
 * EXPEND_PLAN_TABLE stored value and reports success. A failure at any request goes to
 * onSyncError, and no later step runs.
 */
package app.sync;

import android.content.Context;

import app.dao.ExpendPlanRepository;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;
import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpendPlanSync extends SyncTask {

    /**
     * Created anew in startSync; null before the first run.
     */
    public ExpendPlanRepository dao;

    /**
     * One-based page number; reset per run and advanced only after a full page.
     */
    public int page;

    /**
     * Required by execute; both constructors set it.
     */
    public Context context;

    public ExpendPlanSync(Context context) {
        this.context = context;
    }

    /**
     * Only deletes; clearing the stored value and reporting success are left to uploadBatch's two
     * branches.
     */
    private void clearLocal() {
        dao.deleteInvalid();
    }

    /**
     * Sends every locally held plan row, whether or not this run fetched it.
     */
    private void uploadBatch(final Context context) {
        Map<String, Object> p = new HashMap<>();
        List<ExpendPlanTable> fields = dao.loadAll();
        // With nothing to upload, the invalid-row cleanup runs and no request is sent.
        if (fields.isEmpty()) {
            clearLocal();
            clearStoredValue("EXPEND_PLAN_TABLE");
            onSyncSuccess();
        } else {
            Gson gson = new Gson();
            // Gson turns the entity list into one JSON array string, sent as the content
            // parameter.
            String json = gson.toJson(fields);
            p.put("content", json);
            ApiClient.request("expend_plan/backup_batch", p, "post", new HttpCallback<HaoResult>() {
                @Override
                public void onFailure(HaoResult e, String message) {
                    onSyncError(e, message);
                }

                @Override
                public void onSuccess(HaoResult e) {
                    // Saves the server's highest subversion for the batch, so that later runs can
                    // start from it.
                    dao.setSubversion(e.findAsInt("extraInfo>subversionMax"));
                    clearLocal();
                    clearStoredValue("EXPEND_PLAN_TABLE");
                    onSyncSuccess();
                }
            }, context);
        }
    }

    @Override
    public int getCode() {
        return 2006;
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
     * callback and dao are assigned before fetchPage because the response handlers use both.
     */
    public void startSync(Context context, final SyncCallback callback) {
        this.callback = callback;
        this.page = 1;
        this.dao = new ExpendPlanRepository(context);

        Long subversionMax = dao.getLatestSubversion();

        // The local latest subversion is passed through loadOrStore under EXPEND_PLAN_TABLE, and
        // the result stays the filter for all pages of this run.
        subversionMax = loadOrStore("EXPEND_PLAN_TABLE", subversionMax);

        fetchPage(subversionMax, context);
    }

    @Override
    public void fetchPage(final long subversion, final Context context) {
        // The SyncTask hook runs before every page request, including the recursive ones.
        super.fetchPage(subversion, context);

        Map<String, Object> p = new HashMap<>();
        p.put("page", page);
        // This 30 and the check in onSuccess must agree, or paging stops too early or asks for one
        // page too many.
        p.put("size", 30);
        p.put("subversion_after", subversion);
        p.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("expend_plan/list", p, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String message) {
                onSyncError(result, message);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> array = result.findAsList("results>");
                List<ExpendPlanTable> fields = toEntities(array);
                // Rows are stored before the continue-or-finish check, so earlier pages stay
                // written if a later request fails.
                dao.upsertAll(fields);
                // Example: 61 matching rows give pages of 30, 30 and 1, so page 3 triggers the
                // upload; 60 rows need a fourth, empty page to stop.
                if (fields.size() < 30) {
                    // The resume point is cleared and success reported once the upload answers.
                    uploadBatch(context);
                } else {
                    // Only the page number changes; the same subversion is sent again.
                    page++;
                    fetchPage(subversion, context);
                }
            }
        }, context);
    }

    public List<ExpendPlanTable> toEntities(List<HaoResult> array) {
        List<ExpendPlanTable> fields = new ArrayList<>();
        if (null != array && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                ExpendPlanTable field = new ExpendPlanTable();
                HaoResult pJSON = array.get(i);
                field.setId(StringUtils.toLong(pJSON.find("id")));
                field.setFee(StringUtils.toDouble(pJSON.find("fee")));
                field.setFeeExpend(StringUtils.toDouble(pJSON.find("feeExpend")));
                field.setExpendTime(StringUtils.toTrimmedString(pJSON.find("expendTime")));
                field.setStatus(StringUtils.toInt(pJSON.find("status")));
                field.setExtra(StringUtils.toTrimmedString(pJSON.find("extra")));
                field.setUuid(StringUtils.toTrimmedString(pJSON.find("uuid")));
                field.setAuthCode(StringUtils.toTrimmedString(pJSON.find("authCode")));
                field.setPactUUID(StringUtils.toTrimmedString(pJSON.find("pactUUID")));
                field.setCreateTime(StringUtils.toTrimmedString(pJSON.find("createTime")));
                field.setLastModifyTime(StringUtils.toTrimmedString(pJSON.find("lastModifyTime")));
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
     * The callback set here is replaced by the one startSync receives.
     */
    public ExpendPlanSync(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
