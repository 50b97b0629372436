/*
 * Mirrors the server's invoice-pact rows into the local store and then backs the whole store up to
 * the server. startWithContext builds the store, sets the page to 1 and resolves the starting
 * subversion via loadOrStore from the latest local value. fetchPage keeps requesting pages of 30
 * changed rows, upserting each, until a page comes back short. That short page starts
 * uploadBackupBatch, and its reply saves the server's maximum subversion, removes invalid rows and
 * reports success. Errors from either request are passed to onSyncError.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesPactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.InvoicePactStore;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

public class InvoicesPactSyncTask extends SyncTask {

    public static final int TASK_ID = 2017;

    /**
     * Page to fetch next, reset on every start and increased after each full page.
     */
    public int currentPage;

    public Context context;
    public InvoicePactStore invoicesPactDao;

    /**
     * Ends the sync by deleting invalid rows and then reporting success.
     */
    private void onSyncComplete() {
        this.invoicesPactDao.deleteInvalid();
        onSyncSuccess();
    }

    private void uploadBackupBatch(final Context context) {
        Map<String, Object> params = new HashMap<>();
        List<InvoicesPactTable> all = this.invoicesPactDao.loadAll();
        // No rows stored means no upload; completion follows directly.
        if (all.isEmpty()) {
            onSyncComplete();
            return;
        }
        // Every stored row is serialized, so the backup covers the whole table rather than the
        // latest changes.
        params.put("content", new Gson().toJson(all));
        ApiClient.request("invoices_pact/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onSuccess(HaoResult hs) {
                // extraInfo's subversionMax is saved locally once the backup is accepted.
                invoicesPactDao.setSubversion(hs.findAsInt("extraInfo>subversionMax"));
                onSyncComplete();
            }

            @Override
            public void onError(HaoResult hs, String exc) {
                onSyncError(hs, exc);
            }
        }, context);
    }

    @Override
    public int getCode() {
        return TASK_ID;
    }

    @Override
    public void fetchPage(final long subVersion, final Context context) {
        // Only the page number differs between the requests of one sync; subVersion is the value
        // resolved at start.
        super.fetchPage(subVersion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("size", 30);
        params.put("subversion_after", subVersion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("invoices_pact/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onSuccess(HaoResult hs) {
                ArrayList datas = hs.findAsList("results>");
                List<InvoicesPactTable> items = parseInvoicesPacts(datas);
                invoicesPactDao.upsertAll(items);

                // A short page ends paging. Example: with 90 changed rows, pages of 30, 30, 30 and
                // then an empty fourth page are needed before the backup starts.
                if (items.size() < 30) {
                    // Success is reported by the backup once it completes or is skipped.
                    InvoicesPactSyncTask.this.uploadBackupBatch(context);

                    // Cleared once the backup request is sent, independently of whether it later
                    // succeeds.
                    InvoicesPactSyncTask.this.clearStoredValue("INVOICES_PACT_TABLE");
                } else {
                    currentPage += 1;
                    fetchPage(subVersion, context);
                }
            }

            @Override
            public void onError(HaoResult hs, String exc) {
                // Errors stop further pages; already upserted rows are kept.
                onSyncError(hs, exc);
            }
        }, context);
    }

    public InvoicesPactSyncTask(Context context) {
        this.context = context;
    }

    public InvoicesPactSyncTask(Context context, SyncCallback syncCallback) {
        this.context = context;
        this.callback = syncCallback;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        // Without a context only an error is logged and the callback is never reached.
        if (this.context != null) {
            startWithContext(context, syncCallback);
        } else {
            Logger.error("[Async] need init with context");
        }
    }

    /**
     * Produces one row per raw result, with subversion parsed as a long here; null or empty input
     * gives an empty list.
     */
    public List<InvoicesPactTable> parseInvoicesPacts(List<HaoResult> datas) {
        List<InvoicesPactTable> items = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                HaoResult hs = datas.get(i);
                InvoicesPactTable d = new InvoicesPactTable();
                d.setId(StringUtils.toLong(hs.find("id")));
                d.setUuid(StringUtils.toTrimmedString(hs.find("uuid")));
                d.setInvoiceRate(StringUtils.toInt(hs.find("invoiceRate")));
                d.setInvoiceType(StringUtils.toInt(hs.find("invoiceType")));
                d.setAuthCode(StringUtils.toTrimmedString(hs.find("authCode")));
                d.setPactUUID(StringUtils.toTrimmedString(hs.find("pactUUID")));
                d.setToExpendUUID(StringUtils.toTrimmedString(hs.find("toExpendUUID")));
                d.setInvoiceDate(StringUtils.toTrimmedString(hs.find("invoiceDate")));
                d.setCreateTime(StringUtils.toTrimmedString(hs.find("createTime")));
                d.setLastModifyTime(StringUtils.toTrimmedString(hs.find("lastModifyTime")));
                d.setSubversion(StringUtils.toLong(hs.find("subversion")));
                d.setIsValid(StringUtils.toInt(hs.find("isValid")));
                items.add(d);
            }
        }
        return items;
    }

    public void startWithContext(Context context, SyncCallback syncCallback) {
        this.callback = syncCallback;
        // The store is created at each start, before fetchPage or the backup can use it.
        this.invoicesPactDao = new InvoicePactStore(context);
        this.currentPage = 1;
        long subVersion = this.invoicesPactDao.getLatestSubversion();
        subVersion = loadOrStore("INVOICES_PACT_TABLE", subVersion);
        fetchPage(subVersion, context);
    }
}
