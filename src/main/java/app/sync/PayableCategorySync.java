/*
 * Syncs payable category records: fetches changed rows page by page, stores them, then uploads the
 * whole local category table as a backup, prunes invalid rows and reports success. begin must come
 * first to build the repository, reset page and fix the subversion cursor. fetchPage then repeats
 * itself while 30-row pages keep arriving and hands off to uploadBackup on a short one. Every page
 * request also posts an event carrying the same number that getCode returns.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;

import app.dao.PayableCategoryRepository;
import app.event.GlobalEventBus;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应付种类
 */

public class PayableCategorySync extends SyncTask {

    /**
     * Built in begin and shared by the fetch, backup and finish steps, so it stays null until
     * begin has run.
     */
    public PayableCategoryRepository repository;
    public int page;
    public Context context;

    public PayableCategorySync(Context context) {
        this.context = context;
    }

    public PayableCategorySync(Context context, SyncCallback syncCallback) {
        this.context = context;
        this.callback = syncCallback;
    }

    public void begin(Context context, SyncCallback syncCallback) {
        this.callback = syncCallback;
        page = 1;
        repository = new PayableCategoryRepository(context);
        long subversionAfter = loadOrStore("PAYABLE_CATEGORY_TABLE", repository.getLatestSubversion());
        fetchPage(subversionAfter, context);
    }

    @Override
    public void fetchPage(final long subversionAfter, final Context context) {
        super.fetchPage(subversionAfter, context);
        // Posted once per page rather than once per run, so a run fetching 3 pages posts it 3
        // times, and before the request's outcome is known.
        GlobalEventBus.postEvents(2007);

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);
        params.put("subversion_after", subversionAfter);
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("payable_category/list", params, "get",
                new HttpCallback<HaoResult>() {
                    @Override
                    public void onFailure(HaoResult result, String errStr) {
                        onSyncError(result,errStr);
                    }

                    @Override
                    public void onSuccess(HaoResult hr) {
                        ArrayList list = hr.findAsList("results>");
                        List<PayableCategoryTable> categoryTables = toCategoryTables(list);
                        // Rows are upserted before the page-size check, so pages fetched before a
                        // failure remain stored.
                        repository.upsertAll(categoryTables);

                        // a short page means everything has been pulled
                        if (categoryTables.size() < 30) {
                            // If the local table is empty, uploadBackup reports success before the
                            // stored cursor is cleared on the next line. Otherwise the clear runs
                            // whatever the backup request's outcome.
                            uploadBackup(context);
                            // Success is reported by the backup once it completes or is skipped.
                            clearStoredValue("PAYABLE_CATEGORY_TABLE");
                        }else {
                            // Example: 45 changed categories come as 30 then 15, so page reaches 2
                            // and the second response starts the backup.
                            page++;
                            fetchPage(subversionAfter,context);
                        }

                    }
                }, context);
    }


    private void finishSync(){
        repository.deleteInvalid();
        onSyncSuccess();
    }

    private void uploadBackup(Context context) {
        Map<String, Object> params = new HashMap<>();
        List<PayableCategoryTable> entities = repository.loadAll();

        // No upload is made for an empty table, and the repository subversion keeps its value.
        if (entities.isEmpty()) {
            finishSync();
            return;
        }

        params.put("content", new Gson().toJson(entities));
        ApiClient.request("payable_category/backup_batch",
                params, "post",
                new HttpCallback<HaoResult>() {

                    @Override
                    public void onFailure(HaoResult result, String errStr) {
                        onSyncError(result,errStr);
                    }

                    @Override
                    public void onSuccess(HaoResult hr) {
                        // The maximum subversion reported by the backup response is saved before
                        // invalid rows are deleted and success is reported.
                        repository.setSubversion(hr.findAsInt("extraInfo>subversionMax"));
                        finishSync();
                    }
                },
                context);
    }

    public List<PayableCategoryTable> toCategoryTables(List<HaoResult> list) {
        List<PayableCategoryTable> tables = new ArrayList<>();
        // The list is iterated directly, so it must not be null. An empty list gives an empty
        // result, which fetchPage reads as a short page.
        for (HaoResult hz : list) {
            PayableCategoryTable table = new PayableCategoryTable();

            table.setId(StringUtils.toLong((hz.find("id"))));
            table.setUuid(StringUtils.toTrimmedString((hz.find("uuid"))));
            table.setName(StringUtils.toTrimmedString((hz.find("name"))));
            table.setIsSelected(StringUtils.toInt((hz.find("isSelected"))));
            table.setIsLocked(StringUtils.toInt((hz.find("isLocked"))));
            table.setAuthCode(StringUtils.toTrimmedString((hz.find("authCode"))));
            table.setCreateTime(StringUtils.toTrimmedString((hz.find("createTime"))));
            table.setLastModifyTime(StringUtils.toTrimmedString((hz.find("lastModifyTime"))));
            table.setStatus(StringUtils.toInt((hz.find("status"))));
            table.setIsValid(StringUtils.toInt((hz.find("isValid"))));
            table.setSubversion(StringUtils.toLong((hz.find("subversion"))));

            tables.add(table);
        }
        return tables;
    }

    @Override
    public int getCode() {
        return 2007;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        // this.context is set only by a constructor. When it is null, the run is skipped with a
        // log line and no callback is called from here.
        if (this.context != null) {
            begin(this.context, syncCallback);
        } else {
            Logger.log("[Async] need init with context");
        }
    }
}
