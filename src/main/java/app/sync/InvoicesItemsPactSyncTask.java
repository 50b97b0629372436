/*
 * Pulls invoice-item-pact rows changed after a starting subversion from the server page by page,
 * upserts them locally, then posts the whole local table back as a backup batch. startWithContext
 * creates the DAO, resets the page to 1 and passes the latest local subversion through loadOrStore
 * under a per-table key before the first fetchPage. fetchPage requests the next page while full
 * pages of 30 arrive. A short page ends paging: the backup is sent, its response sets the local
 * subversion, invalid rows are deleted and success is reported. Any request error goes to
 * onSyncError and stops the chain.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.InvoiceItemPactDbHelper;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

public class InvoicesItemsPactSyncTask extends SyncTask {

    public static final int TASK_ID = 2019;

    /**
     * Page requested next; startWithContext resets it to 1 and each full page advances it.
     */
    public int currentPage;

    public Context context;
    public InvoiceItemPactDbHelper invoicesItemsPactDao;


    /**
     * Final step of a sync: invalid rows are deleted through the DAO before success is reported.
     */
    private void onSyncComplete() {
        this.invoicesItemsPactDao.deleteInvalid();
        onSyncSuccess();
    }

    private void uploadBackupBatch(final Context context) {
        Map<String, Object> params = new HashMap<>();
        List<InvoicesItemsPactTable> all = this.invoicesItemsPactDao.loadAll();
        // An empty local table skips the upload and finishes the sync at once.
        if (all.isEmpty()) {
            onSyncComplete();
            return;
        }
        // All local rows, not only the ones fetched in this sync, are serialized to JSON as the
        // content field.
        params.put("content", new Gson().toJson(all));
        ApiClient.request("invoices_items_pact/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onSuccess(HaoResult hs) {
                // The server's maximum subversion from extraInfo is saved through the DAO before
                // the sync completes.
                invoicesItemsPactDao.setSubversion(hs.findAsInt("extraInfo>subversionMax"));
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
        // subVersion stays fixed across every page of one sync; only currentPage changes between
        // requests.
        super.fetchPage(subVersion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("size", 30);
        params.put("subversion_after", subVersion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("invoices_items_pact/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onSuccess(HaoResult hs) {
                ArrayList datas = hs.findAsList("results>");
                List<InvoicesItemsPactTable> items = parseInvoicesItemsPacts(datas);
                invoicesItemsPactDao.upsertAll(items);

                // A page shorter than the requested 30 is the last. Example: 65 changed rows
                // arrive as 30, 30 and 5, and the third ends paging; 60 rows need a third, empty
                // page to stop.
                if (items.size() < 30) {
                    // Success is reported by the backup once it completes or is skipped.
                    InvoicesItemsPactSyncTask.this.uploadBackupBatch(context);

                    // The stored starting value is cleared right after the backup request is
                    // issued, without waiting for its result.
                    InvoicesItemsPactSyncTask.this.clearStoredValue("INVOICES_ITEMS_PACT_TABLE");
                } else {
                    currentPage += 1;
                    fetchPage(subVersion, context);
                }
            }

            @Override
            public void onError(HaoResult hs, String exc) {
                // An error on any page stops paging; rows upserted from earlier pages stay.
                onSyncError(hs, exc);
            }
        }, context);
    }

    public InvoicesItemsPactSyncTask(Context context) {
        this.context = context;
    }

    public InvoicesItemsPactSyncTask(Context context, SyncCallback syncCallback) {
        this.context = context;
        this.callback = syncCallback;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        // Without a context nothing starts and the callback is never invoked; only an error is
        // logged.
        if (this.context != null) {
            startWithContext(context, syncCallback);
        } else {
            Logger.error("[Async] need init with context");
        }
    }

    /**
     * Builds one row per raw result, converting each field through StringUtils; a null or empty
     * list yields an empty list, which fetchPage treats as the last page.
     */
    public List<InvoicesItemsPactTable> parseInvoicesItemsPacts(List<HaoResult> datas) {
        List<InvoicesItemsPactTable> items = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                HaoResult hs = datas.get(i);
                InvoicesItemsPactTable d = new InvoicesItemsPactTable();
                d.setId(StringUtils.toLong(hs.find("id")));
                d.setUuid(StringUtils.toTrimmedString(hs.find("uuid")));
                d.setInvoiceDate(StringUtils.toTrimmedString(hs.find("invoiceDate")));
                d.setInvoiceFee(StringUtils.toDouble(hs.find("invoiceFee")));
                d.setInvoiceNumber(StringUtils.toTrimmedString(hs.find("invoiceNumber")));
                d.setAuthCode(StringUtils.toTrimmedString(hs.find("authCode")));
                d.setInvoicesUUID(StringUtils.toTrimmedString(hs.find("invoicesUUID")));
                d.setPactUUID(StringUtils.toTrimmedString(hs.find("pactUUID")));
                d.setCreateTime(StringUtils.toTrimmedString(hs.find("createTime")));
                d.setLastModifyTime(StringUtils.toTrimmedString(hs.find("lastModifyTime")));
                d.setUserID(StringUtils.toLong(hs.find("userID")));
                d.setOpUserID(StringUtils.toLong(hs.find("opUserID")));
                d.setSubversion(StringUtils.toInt(hs.find("subversion")));
                d.setIsValid(StringUtils.toInt(hs.find("isValid")));
                items.add(d);
            }
        }
        return items;
    }

    public void startWithContext(Context context, SyncCallback syncCallback) {
        this.callback = syncCallback;
        // The DAO is created here, so fetchPage and the backup depend on this method running
        // first.
        this.invoicesItemsPactDao = new InvoiceItemPactDbHelper(context);
        this.currentPage = 1;
        long subVersion = this.invoicesItemsPactDao.getLatestSubversion();
        subVersion = loadOrStore("INVOICES_ITEMS_PACT_TABLE", subVersion);
        fetchPage(subVersion, context);
    }
}
