/*
 * Brings pact cycle records up to date from the server 30 at a time, saves each page locally, and
 * then sends the full local table back as a backup before pruning invalid rows and reporting
 * success. begin has to run before fetchPage, since it creates the repository, resets page and
 * fixes the subversion cursor used by every request of the run. fetchPage loops by calling itself
 * from its success callback while pages come back full. A short page starts uploadBackup, and any
 * request failure is routed to onSyncError.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;

import app.dao.PactCycleStore;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同循环记录
 */
public class PactCyclesSync extends SyncTask {

    /**
     * Created fresh by each begin call and read by fetchPage, uploadBackup and finishSync, so it
     * is null until begin has run.
     */
    public PactCycleStore repository;
    public int page;

    public Context context;

    public PactCyclesSync(Context context) {
        this.context = context;
    }

    public PactCyclesSync(Context context, SyncCallback syncCallback) {
        this.context = context;
        this.callback = syncCallback;
    }

    /**
     * Each run starts at page 1. The cursor is read once here and handed unchanged to every page
     * request.
     */
    public void begin(Context context, SyncCallback syncCallback){
        this.callback = syncCallback;
        page = 1;
        repository = new PactCycleStore(context);
        long subversionAfter = loadOrStore("PACT_CYCLES_TABLE", repository.getLatestSubversion());
        fetchPage(subversionAfter,context);
    }

    @Override
    public void fetchPage(final long subversionAfter, final Context context) {
        super.fetchPage(subversionAfter, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("size", 30);
        params.put("subversion_after", subversionAfter);
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("pact_cycles/list", params, "get",
                new HttpCallback<HaoResult>() {
                    @Override
                    public void onFailure(HaoResult result, String errStr) {
                        onSyncError(result,errStr);
                    }

                    @Override
                    public void onSuccess(HaoResult hr) {
                        // The raw list is handed to toCycleTables as List<HaoResult> unchecked, so
                        // every element must be a HaoResult.
                        ArrayList list = hr.findAsList("results>");

                        List<PactCyclesTable> pactCyclesTableList = toCycleTables(list);
                        // Each page is upserted before the short-page check, so records fetched
                        // before a later failure stay stored.
                        repository.upsertAll(pactCyclesTableList);

                        // a short page means everything has been pulled
                        if (pactCyclesTableList.size() < 30) {
                            // With an empty local table, uploadBackup reports success right away,
                            // before the next line clears the stored cursor. Otherwise the clear
                            // follows the backup call whatever that call's outcome.
                            uploadBackup(context);
                            // Success is reported by the backup once it completes or is skipped.
                            clearStoredValue("PACT_CYCLES_TABLE");
                        }else {
                            // Example: 31 changed records give a full first page and a one-row
                            // second page, so two requests are made and page ends at 2.
                            page++;
                            fetchPage(subversionAfter,context);
                        }
                    }
                }, context);
    }

    /**
     * Invalid rows are removed before success is reported and after the backup content was loaded.
     */
    private void finishSync(){
        repository.deleteInvalid();
        onSyncSuccess();
    }

    private List<PactCyclesTable> toCycleTables(List<HaoResult> list){
        List<PactCyclesTable> tables = new ArrayList<>();
        // A null or empty list returns an empty list, which counts as a short page in fetchPage.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PactCyclesTable pCylTb = new PactCyclesTable();
                HaoResult hz = list.get(i);
                pCylTb.setId(StringUtils.toLong((hz.find("id"))));
                pCylTb.setUuid(StringUtils.toTrimmedString((hz.find("uuid"))));
                pCylTb.setAuthCode(StringUtils.toTrimmedString((hz.find("authCode"))));
                pCylTb.setUserUUID(StringUtils.toTrimmedString((hz.find("userUUID"))));
                pCylTb.setPactUUID(StringUtils.toTrimmedString((hz.find("pactUUID"))));
                pCylTb.setCycleType(StringUtils.toInt((hz.find("cycleType"))));
                pCylTb.setMonthExpendDay(StringUtils.toInt((hz.find("monthExpendDay"))));
                // toExpendFee is the only field parsed as a double. Subversion is read as a long
                // here, and the type and count fields as ints.
                pCylTb.setToExpendFee(StringUtils.toDouble((hz.find("toExpendFee"))));
                pCylTb.setCycleCount(StringUtils.toInt((hz.find("cycleCount"))));
                pCylTb.setBeginTime(StringUtils.toTrimmedString((hz.find("beginTime"))));
                pCylTb.setCreateTime(StringUtils.toTrimmedString((hz.find("createTime"))));
                pCylTb.setLastModifyTime(StringUtils.toTrimmedString((hz.find("lastModifyTime"))));
                pCylTb.setSubversion(StringUtils.toLong((hz.find("subversion"))));
                pCylTb.setIsValid(StringUtils.toInt((hz.find("isValid"))));
                tables.add(pCylTb);
            }
        }
        return tables;
    }

    private void uploadBackup(Context context) {
        Map<String, Object> params = new HashMap<>();
        List<PactCyclesTable> entities = repository.loadAll();

        // Nothing to back up: no request is sent and the stored subversion is left as it was.
        if (entities.isEmpty()) {
            finishSync();
            return;
        }

        params.put("content", new Gson().toJson(entities));
        ApiClient.request("pact_cycles/backup_batch",
                params, "post", new HttpCallback<HaoResult>() {
                    @Override
                    public void onFailure(HaoResult result, String errStr) {
                        onSyncError(result,errStr);
                    }

                    @Override
                    public void onSuccess(HaoResult hr) {
                        // The server-reported maximum subversion is written through the repository
                        // before pruning and the success report.
                        repository.setSubversion(hr.findAsInt("extraInfo>subversionMax"));
                        finishSync();
                    }
                },
                context);
    }

    @Override
    public int getCode() {
        return 2010;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        // this.context comes only from a constructor. When it is null, only a log line is written
        // and no callback fires from here.
        if (this.context != null) {
            begin(this.context, syncCallback);
        } else {
            Logger.log("[Async] need init with context");
        }
    }
}
