/*
 * Synchronises receiver plan records the same way as the other sync tasks, but with logging at
 * each step: paged downloads of 30 rows since a starting subversion, an upsert per page, then a
 * batch upload of what loadAll returns and a call to deleteInvalid. Unlike the others, the page
 * handler wraps its work in a try/catch that turns any exception into onSyncError. execute starts
 * a run through startReceiverPlanSync, fetchPage recurses from its success callback, and
 * finishReceiverPlanSync is the only path to onSyncSuccess.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ReceiverPlanRepository;
import app.util.StringUtils;
import app.util2.Logger;
import app.net.ApiClient;
import app.net.HttpCallback;

/**
 * 回款计划同步任务
 */
public class ReceiverPlanSyncTask extends SyncTask {
    public int page;
    public Context context;
    /**
     * Assigned in startReceiverPlanSync before the first fetch; the page handler and the upload
     * both read it.
     */
    public ReceiverPlanRepository repository;

    public ReceiverPlanSyncTask(Context context) {
        this.context = context;
    }

    public ReceiverPlanSyncTask(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCode() {
        return 2013;
    }

    @Override
    public void fetchPage(long lastSubVersion, Context context) {
        super.fetchPage(lastSubVersion, context);
        String authCode = AppContext.getInstance().getAuthCode();
        // Only whether an auth code is present is logged, never the code itself.
        Logger.info("回款计划同步 - hasAuthCode: " + (authCode != null && !authCode.isEmpty()) + ", isLogin: " + AppContext.getInstance().isUserLoggedIn());
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);
        params.put("subversion_after", lastSubVersion);
        // The same auth code read above is sent, so the logged flag matches the request.
        params.put("auth_code", authCode);
        Logger.info("回款计划同步 - 请求参数: page=" + page + ", size=30, subversion=" + lastSubVersion);
        ApiClient.request("receiver_plan/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                Logger.error("回款计划同步失败 - errorCode: " + result.errorCode + ", errorStr: " + result.errorStr + ", errorMsg: " + errorMessage);
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                // The try covers parsing, the upsert and starting the next step, so an exception
                // in any of them ends the run through onSyncError instead of escaping the
                // callback.
                try {
                    ArrayList<HaoResult> itemList = result.findAsList("results>");
                    // itemList may be null here; the log then reports 0 and parseReceiverPlans
                    // returns an empty list for it.
                    Logger.info("回款计划同步 - 收到数据条数: " + (itemList != null ? itemList.size() : 0));
                    List<ReceiverPlanTable> ps = parseReceiverPlans(itemList);
                    Logger.info("回款计划同步 - 解析成功条数: " + ps.size());
                    repository.upsertAll(ps);
                    // a page shorter than the page size is the last one: upload local rows and finish
                    if (ps.size() < 30) {
                        // Example: 75 plan rows arrive as 30, 30 and 15, so this branch runs on
                        // page 3 and no page 4 is requested.
                        uploadReceiverPlanBatch(context);
                        clearStoredValue("RECEIVER_PLAN_TABLE");
                        return;
                    }
                    page += 1;
                    // lastSubVersion is the value captured when the run started; only page changes
                    // between requests.
                    fetchPage(lastSubVersion, context);
                } catch (Exception e) {
                    Logger.error("回款计划同步 - 数据解析异常: " + e.getMessage());
                    Logger.logException(e.getMessage(), e);
                    // The exception text is appended to the message passed to onSyncError.
                    onSyncError(result, "数据解析异常: " + e.getMessage());
                }
            }
        }, context);
    }

    @Override
    public void execute(SyncCallback callback) {
        if(context!=null)
            startReceiverPlanSync(context, callback);
        else
            Logger.warn("[Async] need init with context");
    }

    public void startReceiverPlanSync(Context context, SyncCallback callback) {
        // Replaces any callback given to the constructor.
        this.callback = callback;
        page = 1;
        repository = new ReceiverPlanRepository(context);
        // loadOrStore is given the newest local subversion under the RECEIVER_PLAN_TABLE key, the
        // same key cleared after the last page.
        long lastSubVersion = loadOrStore("RECEIVER_PLAN_TABLE", repository.getLatestSubversion());
        fetchPage(lastSubVersion, context);
    }

    public List<ReceiverPlanTable> parseReceiverPlans(List<HaoResult> results) {
        List<ReceiverPlanTable> ps = new ArrayList<>();
        if (results == null || results.size() <= 0)
            return ps;
        for(int i = 0; i < results.size(); i++){
            ReceiverPlanTable p = new ReceiverPlanTable();
            HaoResult result = results.get(i);
            p.setId(StringUtils.toLong(result.find("id")));
            // fee and feeReceived are doubles; id, user ids, subversion and isValid are read as
            // long here.
            p.setFee(StringUtils.toDouble(result.find("fee")));
            p.setFeeReceived(StringUtils.toDouble(result.find("feeReceived")));
            p.setReceiveTime(StringUtils.toTrimmedString(result.find("receiveTime")));
            p.setStatus(StringUtils.toInt(result.find("status")));
            p.setExtra(StringUtils.toTrimmedString(result.find("extra")));
            p.setUuid(StringUtils.toTrimmedString(result.find("uuid")));
            p.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
            p.setContractUUID(StringUtils.toTrimmedString(result.find("contractUUID")));
            p.setCreateTime(StringUtils.toTrimmedString(result.find("createTime")));
            p.setLastModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
            p.setUserID(StringUtils.toLong(result.find("userID")));
            p.setOpUserID(StringUtils.toLong(result.find("opUserID")));
            p.setSubversion(StringUtils.toLong(result.find("subversion")));
            p.setIsValid(StringUtils.toLong(result.find("isValid")));
            ps.add(p);
        }
        return ps;
    }
    private void uploadReceiverPlanBatch(Context context){
        Map<String, Object> params = new HashMap<>();
        List<ReceiverPlanTable> ps = repository.loadAll();
        Logger.info("回款计划上传 - 待上传条数: " + ps.size());
        // An empty result from loadAll skips the upload request and goes straight to finishing.
        if(ps.isEmpty()){
            finishReceiverPlanSync();
            return;
        }
        Gson gson = new Gson();
        String content = gson.toJson(ps);
        params.put("content", content);
        Logger.info("回款计划上传 - 开始上传，数据大小: " + content.length() + " bytes");
        ApiClient.request("receiver_plan/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                Logger.error("回款计划上传失败 - errorCode: " + result.errorCode + ", errorStr: " + result.errorStr + ", errorMsg: " + errorMessage);
                onSyncError(result, errorMessage);
            }
            @Override
            public void onSuccess(HaoResult result) {
                Logger.info("回款计划上传 - 上传成功");
                // The subversionMax under extraInfo is handed to the repository before
                // deleteInvalid is called.
                int subversion = result.findAsInt("extraInfo>subversionMax");
                repository.setSubversion(subversion);
                finishReceiverPlanSync();
            }
        }, context);
    }

    private void finishReceiverPlanSync(){
        // Runs after a successful upload or when there was nothing to upload.
        repository.deleteInvalid();
        onSyncSuccess();
    }
}
