/*
 * Synchronizes invoice-item rows with the server in two stages: download changes, then upload a
 * full backup. startWithContext sets up the DAO, resets paging and derives the starting subversion
 * from the local latest value through loadOrStore under its own key. fetchPage upserts each page
 * of up to 30 rows and calls itself for the next page while pages come back full. The first short
 * page triggers uploadBackupBatch, whose reply updates the local subversion before invalid rows
 * are removed and success is reported. A failed request reports through onSyncError and ends the
 * sync.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.InvoicesItemsRepository;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

public class InvoicesItemsSyncTask extends SyncTask {

    public static final int TASK_ID = 2018;

    /**
     * Next page number to request; begins at 1 on each start and grows by one per full page.
     */
    public int currentPage;

    public Context context;
    public InvoicesItemsRepository invoicesItemsDao;

    /**
     * Completion shared by the empty-table path and the backup reply: invalid rows go first, then
     * success is reported.
     */
    private void onSyncComplete() {
        this.invoicesItemsDao.deleteInvalid();
        onSyncSuccess();
    }

    private void uploadBackupBatch(final Context context) {
        Map<String, Object> params = new HashMap<>();
        List<InvoicesItemsTable> all = this.invoicesItemsDao.loadAll();
        // Nothing stored locally means no backup request; the sync completes immediately.
        if (all.isEmpty()) {
            onSyncComplete();
            return;
        }
        // The entire local table is sent as one JSON string, including rows that did not change in
        // this sync.
        params.put("content", new Gson().toJson(all));
        ApiClient.request("invoices_items/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onSuccess(HaoResult hs) {
                // The maximum subversion reported in extraInfo is written back through the DAO.
                invoicesItemsDao.setSubversion(hs.findAsInt("extraInfo>subversionMax"));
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
        // The same subVersion is reused for every page of this sync while the page number
        // advances.
        super.fetchPage(subVersion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("size", 30);
        params.put("subversion_after", subVersion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        ApiClient.request("invoices_items/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onSuccess(HaoResult hs) {
                ArrayList datas = hs.findAsList("results>");
                List<InvoicesItemsTable> items = parseInvoicesItems(datas);
                invoicesItemsDao.upsertAll(items);

                // Fewer than 30 rows marks the last page. Example: 31 changed rows come back as 30
                // then 1, and the page of 1 starts the backup.
                if (items.size() < 30) {
                    // Success is reported by the backup once it completes or is skipped.
                    InvoicesItemsSyncTask.this.uploadBackupBatch(context);

                    // Runs as soon as the backup request is sent, not after it succeeds.
                    InvoicesItemsSyncTask.this.clearStoredValue("INVOICES_ITEMS_TABLE");
                } else {
                    currentPage += 1;
                    fetchPage(subVersion, context);
                }
            }

            @Override
            public void onError(HaoResult hs, String exc) {
                // A failed page ends the chain; earlier pages remain in the local table.
                onSyncError(hs, exc);
            }
        }, context);
    }

    public InvoicesItemsSyncTask(Context context) {
        this.context = context;
    }

    public InvoicesItemsSyncTask(Context context, SyncCallback syncCallback) {
        this.context = context;
        this.callback = syncCallback;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        // The sync is skipped when the task was built without a context, and the callback is not
        // called.
        if (this.context != null) {
            startWithContext(context, syncCallback);
        } else {
            Logger.error("[Async] need init with context");
        }
    }

    /**
     * Maps each raw result to a row field by field through StringUtils conversions; a null or
     * empty input returns an empty list.
     */
    public List<InvoicesItemsTable> parseInvoicesItems(List<HaoResult> datas) {
        List<InvoicesItemsTable> items = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                HaoResult hs = datas.get(i);
                InvoicesItemsTable d = new InvoicesItemsTable();
                d.setId(StringUtils.toLong(hs.find("id")));
                d.setUuid(StringUtils.toTrimmedString(hs.find("uuid")));
                d.setInvoiceDate(StringUtils.toTrimmedString(hs.find("invoiceDate")));
                d.setInvoiceFee(StringUtils.toDouble(hs.find("invoiceFee")));
                d.setInvoiceNumber(StringUtils.toTrimmedString(hs.find("invoiceNumber")));
                d.setAuthCode(StringUtils.toTrimmedString(hs.find("authCode")));
                d.setInvoicesUUID(StringUtils.toTrimmedString(hs.find("invoicesUUID")));
                d.setContractUUID(StringUtils.toTrimmedString(hs.find("contractUUID")));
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
        // A new repository is built on each start, and fetchPage relies on it being set.
        this.invoicesItemsDao = new InvoicesItemsRepository(context);
        this.currentPage = 1;

        long subVersion = this.invoicesItemsDao.getLatestSubversion();
        // The key passed here is the one fetchPage later clears.
        subVersion = loadOrStore("INVOICES_ITEMS_TABLE", subVersion);
        fetchPage(subVersion, context);
    }
}
