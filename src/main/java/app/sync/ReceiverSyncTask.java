/*
 * Keeps local receiver records in step with the server. A run is started by execute, which
 * requires the constructor's context, and proceeds through startReceiverSync, then a chain of
 * fetchPage calls each triggered from the previous page's success callback, then
 * uploadReceiverBatch once a page holds fewer than 30 rows, and finally finishReceiverSync.
 * Downloaded rows are stored with upsertAll, what loadAll returns is sent back as one JSON batch,
 * and deleteInvalid is called before onSyncSuccess. Every failed request is routed to onSyncError.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ReceiversTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ReceiverRepository;
import app.util.StringUtils;
import app.util2.Logger;
import app.net.ApiClient;
import app.net.HttpCallback;

/**
 * 收款同步任务
 */
public class ReceiverSyncTask extends SyncTask {
    /**
     * Reset to 1 at the start of each run; a page counter shared by successive callbacks.
     */
    public int page;
    public Context context;
    public ReceiverRepository repository;

    public ReceiverSyncTask(Context context) {
        this.context = context;
    }

    public ReceiverSyncTask(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCode() {
        // Fixed code that differs from every other sync task in this package.
        return 2011;
    }

    @Override
    public void fetchPage(long lastSubVersion, Context context) {
        super.fetchPage(lastSubVersion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);
        params.put("subversion_after", lastSubVersion);
        // The auth code is read again on every page request.
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("receiver/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> itemList = result.findAsList("results>");
                List<ReceiversTable> ps = parseReceivers(itemList);
                // The page is stored even when it is the last one, before the size check.
                repository.upsertAll(ps);
                // a page shorter than the page size is the last one: upload local rows and finish
                if (ps.size() < 30) {
                    // Example: 30 rows on page 1 and 0 on page 2 stops here on page 2, because an
                    // empty page counts as short.
                    uploadReceiverBatch(context);
                    // Cleared immediately after the upload is started, not from its callback.
                    clearStoredValue("RECEIVERS_TABLE");
                    return;
                }
                page += 1;
                fetchPage(lastSubVersion, context);
            }
        }, context);
    }

    @Override
    public void execute(SyncCallback callback) {
        if(context!=null)
            startReceiverSync(context, callback);
        else
            Logger.warn("[Async] need init with context");
    }

    public void startReceiverSync(Context context, SyncCallback callback) {
        this.callback = callback;
        page = 1;
        // A new repository is created per run, so the upload and pruning act on this run's
        // instance.
        repository = new ReceiverRepository(context);
        long lastSubVersion = loadOrStore("RECEIVERS_TABLE", repository.getLatestSubversion());
        fetchPage(lastSubVersion, context);
    }

    public List<ReceiversTable> parseReceivers(List<HaoResult> results) {
        List<ReceiversTable> ps = new ArrayList<>();
        // Null or empty input returns an empty, non-null list.
        if (results == null || results.size() <= 0)
            return ps;
        for(int i = 0; i < results.size(); i++){
            ReceiversTable p = new ReceiversTable();
            HaoResult result = results.get(i);
            p.setId(StringUtils.toLong(result.find("id")));
            // companyID and contractID are kept as trimmed strings here, while fee is a double and
            // user ids are longs.
            p.setCompanyID(StringUtils.toTrimmedString(result.find("companyID")));
            p.setContractID(StringUtils.toTrimmedString(result.find("contractID")));
            p.setFee(StringUtils.toDouble(result.find("fee")));
            p.setCurrency(StringUtils.toInt(result.find("currency")));
            p.setReceiveTime(StringUtils.toTrimmedString(result.find("receiveTime")));
            p.setCreateTime(StringUtils.toTrimmedString(result.find("createTime")));
            p.setReceiveWay(StringUtils.toInt(result.find("receiveWay")));
            p.setReceiveNumber(StringUtils.toTrimmedString(result.find("receiveNumber")));
            p.setLastModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
            p.setStatus(StringUtils.toInt(result.find("status")));
            p.setExtra(StringUtils.toTrimmedString(result.find("extra")));
            p.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
            p.setContractUUID(StringUtils.toTrimmedString(result.find("contractUUID")));
            p.setCompanyUUID(StringUtils.toTrimmedString(result.find("companyUUID")));
            p.setUuid(StringUtils.toTrimmedString(result.find("uuid")));
            p.setUserID(StringUtils.toLong(result.find("userID")));
            p.setOpUserID(StringUtils.toLong(result.find("opUserID")));
            p.setSubversion(StringUtils.toLong(result.find("subversion")));
            p.setIsValid(StringUtils.toInt(result.find("isValid")));
            ps.add(p);
        }
        return ps;
    }
    private void uploadReceiverBatch(Context context){
        Map<String, Object> params = new HashMap<>();
        // Whatever loadAll returns is sent in one request; an empty result ends the run without a
        // request.
        List<ReceiversTable> ps = repository.loadAll();
        if(ps.isEmpty()){
            finishReceiverSync();
            return;
        }
        Gson gson = new Gson();
        String content = gson.toJson(ps);
        params.put("content", content);
        ApiClient.request("receiver/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                // The server's subversionMax from extraInfo is passed to setSubversion before
                // finishing.
                int subversion = result.findAsInt("extraInfo>subversionMax");
                repository.setSubversion(subversion);
                finishReceiverSync();
            }
        }, context);
    }

    private void finishReceiverSync(){
        // deleteInvalid is called before onSyncSuccess on both finishing paths.
        repository.deleteInvalid();
        onSyncSuccess();
    }
}
