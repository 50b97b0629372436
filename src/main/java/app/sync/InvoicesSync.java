/*
 * Pulls changed invoice rows from the server 30 at a time, saves each page locally, then uploads
 * the whole local invoice table as a backup and reports the result through the inherited callback
 * methods. execute or begin must run first, because begin creates the repository, resets page to 1
 * and picks the subversion cursor. fetchPage then calls itself from its own success callback until
 * a page comes back short. The short page hands over to uploadBackup, which ends in finishSync
 * whether it uploads or finds nothing to send. Any failed request ends in onSyncError instead and
 * leaves page where it stopped.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesTable;

import app.dao.InvoicesManager;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoicesSync extends SyncTask {

    public Context context;
    public InvoicesManager repository;
    /**
     * 1-based page number sent with each request. Only begin resets it and only the success path
     * of fetchPage advances it, so every request of one run shares it.
     */
    public int page;

    public InvoicesSync(Context context) {
        this.context = context;
    }

    /**
     * The callback stored here is replaced when execute passes its own argument on to begin.
     */
    public InvoicesSync(Context context,SyncCallback syncCallback) {
        this.context = context;
        this.callback = syncCallback;
    }

    /**
     * Always restarts from page 1. The cursor comes from loadOrStore, so a value stored under
     * "INVOICES_TABLE" by an unfinished run is used before the repository's own subversion.
     */
    public void begin(Context context, SyncCallback syncCallback) {
        this.callback = syncCallback;
        page = 1;
        repository = new InvoicesManager(context);
        long subversionAfter = loadOrStore("INVOICES_TABLE", repository.getLatestSubversion());
        fetchPage(subversionAfter,context);
    }

    @Override
    public void fetchPage(final long subversionAfter, final Context context) {
        super.fetchPage(subversionAfter, context);

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);
        // The same cursor is passed unchanged to every page of one run, so only page differs
        // between the requests of a run.
        params.put("subversion_after", subversionAfter);
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("invoices/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errStr) {
                onSyncError(result,errStr);
            }

            @Override
            public void onSuccess(HaoResult hr) {
                // findAsList gives a raw list that goes on unchecked as List<HaoResult>. Each
                // element must be a HaoResult, or the implicit cast fails inside toInvoicesTables.
                ArrayList list = hr.findAsList("results>");
                List<InvoicesTable> tables = toInvoicesTables(list);
                // Rows are written before the page-size check, so a run that fails later keeps
                // every page already fetched.
                repository.upsertAll(tables);

                // a short page means everything has been pulled
                if (tables.size() < 30) {
                    // Success is reported by the backup once it completes or is skipped.
                    uploadBackup(context);
                    // The stored cursor is cleared once uploadBackup returns, whatever the
                    // backup's outcome. With an empty local table, finishSync and the success
                    // report have already run by this point.
                    clearStoredValue("INVOICES_TABLE");
                }else {
                    // Example: 65 changed rows arrive as 30, 30 and 5, so page reaches 3 and the
                    // third response ends the loop. Exactly 60 rows need a third request that
                    // returns an empty page.
                    page++;
                    fetchPage(subversionAfter,context);
                }
            }
        },context);
    }

    private void uploadBackup(Context context) {
        Map<String, Object> params = new HashMap<>();
        // The backup holds every row the repository loads, not only the rows fetched in this run.
        List<InvoicesTable> invoices = repository.loadAll();

        // With an empty table no request is made and the repository subversion is left unchanged.
        if (invoices.isEmpty()) {
            finishSync();
            return;
        }
        params.put("content", new Gson().toJson(invoices));
        ApiClient.request("invoices/backup_batch", params, "post",
                new HttpCallback<HaoResult>() {
                    @Override
                    public void onFailure(HaoResult result, String errStr) {
                        onSyncError(result,errStr);
                    }

                    @Override
                    public void onSuccess(HaoResult hr) {
                        // The maximum subversion read from the backup response is stored in the
                        // repository before rows are pruned and success is reported.
                        repository.setSubversion(hr.findAsInt("extraInfo>subversionMax"));
                        finishSync();
                    }
                }, context);
    }

    private void finishSync(){
        // Deletion happens after the backup content was read, so the pruning does not change what
        // was uploaded.
        repository.deleteInvalid();
        onSyncSuccess();
    }

    public List<InvoicesTable> toInvoicesTables(List<HaoResult> list) {
        List<InvoicesTable> tables = new ArrayList<>();
        // A null or empty list yields an empty result, which fetchPage treats as a short page that
        // ends the paging.
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                InvoicesTable table = new InvoicesTable();
                HaoResult hz = list.get(i);
                table.setId(StringUtils.toLong((hz.find("id"))));
                table.setUuid(StringUtils.toTrimmedString((hz.find("uuid"))));
                table.setInvoiceRate(StringUtils.toInt((hz.find("invoiceRate"))));
                table.setInvoiceType(StringUtils.toInt((hz.find("invoiceType"))));
                table.setAuthCode(StringUtils.toTrimmedString((hz.find("authCode"))));
                table.setContractUUID(StringUtils.toTrimmedString((hz.find("contractUUID"))));
                table.setToReceivedUUID(StringUtils.toTrimmedString((hz.find("toReceivedUUID"))));
                table.setInvoiceDate(StringUtils.toTrimmedString((hz.find("invoiceDate"))));
                table.setCreateTime(StringUtils.toTrimmedString((hz.find("createTime"))));
                table.setLastModifyTime(StringUtils.toTrimmedString((hz.find("lastModifyTime"))));
                table.setSubversion(StringUtils.toInt((hz.find("subversion"))));
                table.setIsValid(StringUtils.toInt((hz.find("isValid"))));
                tables.add(table);
            }
        }
        return tables;
    }

    @Override
    public int getCode() {
        return 2016;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        // Only the constructors set this.context. Without it the run never starts, a log line is
        // written, and the callback is not called from here.
        if (this.context != null) {
            begin(this.context, syncCallback);
        } else {
            Logger.log("[Async] need init with context");
        }
    }
}
