/*
 * Pulls pact records from the server in pages of 30, turns each JSON row into a PactTable along
 * with its nested child lists, stores them, and after the last page uploads the full local table
 * as a backup. begin must be called first, since it builds the repository, resets page and sets
 * the subversion cursor that stays fixed for every page request. fetchPage calls itself while
 * pages are full. A short page leads to uploadBackup, which finishes by pruning invalid rows and
 * reporting success, while any failed request reports an error instead. toPactTables hands each
 * nested array to a converter method of another sync class.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactTable;

import app.dao.PactDao;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同
 */

public class PactSync extends SyncTask {

    /**
     * Assigned only in begin. fetchPage, uploadBackup and finishSync all depend on it being set.
     */
    public PactDao repository;
    /**
     * Advanced only by a full page and reset only by begin, so a retry after a failure must go
     * through begin to start at page 1 again.
     */
    public int page;
    public Context context;

    public PactSync(Context context) {
        this.context = context;
    }

    public PactSync(Context context, SyncCallback syncCallback) {
        this.context = context;
        this.callback = syncCallback;
    }

    /**
     * The cursor chosen here is captured once and reused for every page of this run.
     */
    public void begin(Context context, SyncCallback syncCallback) {
        this.callback = syncCallback;
        page = 1;
        repository = new PactDao(context);
        long subversionAfter = loadOrStore("PACT_TABLE", repository.getLatestSubversion());
        fetchPage(subversionAfter, context);
    }

    @Override
    public void fetchPage(final long subversionAfter, final Context context) {
        super.fetchPage(subversionAfter, context);

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);
        params.put("subversion_after", subversionAfter);
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("pact/list", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errStr) {
                onSyncError(result,errStr);
            }

            @Override
            public void onSuccess(HaoResult hr) {
                ArrayList list = hr.findAsList("results>");
                List<PactTable> pactTables = toPactTables(list);
                // Each page is upserted before the size check, so pages stored before a failure
                // are kept.
                repository.upsertAll(pactTables);

                // a short page means everything has been pulled
                if (pactTables.size() < 30) {
                    // For an empty local table, success is reported inside uploadBackup before the
                    // stored cursor is cleared on the next line. Otherwise the clear runs
                    // regardless of how the backup request ends.
                    uploadBackup(context);
                    // Success is reported by the backup once it completes or is skipped.
                    clearStoredValue("PACT_TABLE");
                }else {
                    // Example: with 90 changed pacts, pages 1 to 3 are full and page 4 returns
                    // none, so the empty fourth page ends the loop.
                    page++;
                    fetchPage(subversionAfter,context);
                }
            }
        }, context);
    }

    private void finishSync() {
        repository.deleteInvalid();
        onSyncSuccess();
    }

    private void uploadBackup(Context context) {
        Map<String, Object> params = new HashMap<>();
        // The backup covers everything loadAll returns, not just this run's pages.
        List<PactTable> entities = repository.loadAll();

        // An empty table skips the upload, so the repository subversion is not updated in that
        // case.
        if (entities.isEmpty()) {
            finishSync();
            return;
        }

        params.put("content", new Gson().toJson(entities));
        ApiClient.request("pact/backup_batch", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String errStr) {
                onSyncError(result,errStr);
            }

            @Override
            public void onSuccess(HaoResult hr) {

                // The maximum subversion from the response's extraInfo is saved, then invalid rows
                // are deleted and success is reported.
                repository.setSubversion(hr.findAsInt("extraInfo>subversionMax"));
                finishSync();
            }
        }, context);
    }

    public List<PactTable> toPactTables(List<HaoResult> list) {
        List<PactTable> pactTbs = new ArrayList<>();

        // A null or empty list gives back an empty list, which fetchPage treats as the last page.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PactTable pactTb = new PactTable();
                HaoResult hz = list.get(i);

                // Scalar fields are copied key by key. id, companyID, customerID, salesID and
                // subversion are parsed as longs; fee, feeExpend, feeUnexpendd and prepay as
                // doubles; status, type, reminder and flag fields as ints; time, text and UUID
                // fields as trimmed strings.
                pactTb.setId(StringUtils.toLong((hz.find("id"))));
                pactTb.setCompanyID(StringUtils.toLong((hz.find("companyID"))));
                pactTb.setCustomerID(StringUtils.toLong((hz.find("customerID"))));
                pactTb.setSalesID(StringUtils.toLong((hz.find("salesID"))));
                pactTb.setName(StringUtils.toTrimmedString((hz.find("name"))));
                pactTb.setSerialNumber(StringUtils.toTrimmedString((hz.find("serialNumber"))));

                pactTb.setFee(StringUtils.toDouble((hz.find("fee"))));
                pactTb.setFeeExpend(StringUtils.toDouble((hz.find("feeExpend"))));
                pactTb.setDealTime(StringUtils.toTrimmedString((hz.find("dealTime"))));
                pactTb.setCreateTime(StringUtils.toTrimmedString((hz.find("createTime"))));

                pactTb.setStatus(StringUtils.toInt((hz.find("status"))));
                pactTb.setCategoryUUID(StringUtils.toTrimmedString((hz.find("categoryUUID"))));
                pactTb.setLastModifyTime(StringUtils.toTrimmedString((hz.find("lastModifyTime"))));
                pactTb.setAuthCode(StringUtils.toTrimmedString((hz.find("authCode"))));
                pactTb.setCustomerUUID(StringUtils.toTrimmedString((hz.find("customerUUID"))));

                pactTb.setUuid(StringUtils.toTrimmedString((hz.find("uuid"))));
                pactTb.setSalesUUID(StringUtils.toTrimmedString((hz.find("salesUUID"))));
                pactTb.setExpendd(StringUtils.toTrimmedString((hz.find("expendd"))));
                pactTb.setFeeUnexpendd(StringUtils.toDouble((hz.find("feeUnexpendd"))));
                pactTb.setPactType(StringUtils.toInt((hz.find("pactType"))));

                pactTb.setEndTime(StringUtils.toTrimmedString((hz.find("endTime"))));
                pactTb.setRemindExpire(StringUtils.toInt((hz.find("remindExpire"))));
                pactTb.setRemark(StringUtils.toTrimmedString((hz.find("remark"))));
                pactTb.setSubversion(StringUtils.toLong((hz.find("subversion"))));
                pactTb.setPrepay(StringUtils.toDouble((hz.find("prepay"))));

                pactTb.setPrepaytime(StringUtils.toTrimmedString((hz.find("prepaytime"))));
                pactTb.setRemindCheck(StringUtils.toInt((hz.find("remindCheck"))));
                pactTb.setRemindBeginTime(StringUtils.toTrimmedString((hz.find("remindBeginTime"))));
                pactTb.setRemindDate(StringUtils.toInt((hz.find("remindDate"))));
                pactTb.setRemindCheckType(StringUtils.toInt((hz.find("remindCheckType"))));

                pactTb.setOpUserID(StringUtils.toInt((hz.find("opUserID"))));
                pactTb.setIsValid(StringUtils.toInt((hz.find("isValid"))));

                //合同费用
                Object expend = hz.find("expend");
                // A nested list is parsed only when the key is present, is not a Gson JsonNull and
                // is not an empty string. Otherwise the child setter is never called and that
                // field keeps its PactTable default.
                if (expend != null && !(expend instanceof JsonNull) && !(expend.equals(""))) {
                    // findAsList reads the same key as the check above, so the guard and the
                    // parsed list refer to one field.
                    ArrayList expends = hz.findAsList("expend");
                    // A new ExpendSync is built for each pact row with the application context,
                    // and only its toEntities method is called on it; execute is not.
                    pactTb.setListExpendTb(new ExpendSync(AppContext.getInstance()).toEntities(expends));
                }

                //合同费用计划
                Object expendPlanPlan = hz.find("expendPlanPlan");
                // Same three-way guard as expend, applied to the expendPlanPlan key.
                if (expendPlanPlan != null && !(expendPlanPlan instanceof JsonNull) &&
                        !(expendPlanPlan.equals(""))) {
                    ArrayList expendPlans = hz.findAsList("expendPlanPlan");
                    pactTb.setListExpendPlanTb(
                            new ExpendPlanSync(AppContext.getInstance())
                                    .toEntities(expendPlans));
                }

                //附件
                Object fileRelationships = hz.find("fileRelationships");
                // File relationship rows use the same guard and are converted by
                // FileRelationshipSync.toEntities.
                if (fileRelationships != null && !(fileRelationships instanceof JsonNull) &&
                        !(fileRelationships.equals(""))) {
                    ArrayList fileRelationship = hz.findAsList("fileRelationships");
                    pactTb.setListFileRelationshipTb(
                            new FileRelationshipSync(AppContext.getInstance())
                                    .toEntities(fileRelationship));
                }

                //合同提醒
                Object remindCheckPact = hz.find("remindCheckPact");
                // Reminder rows go through parsePacts rather than toEntities, but receive the same
                // raw list from findAsList.
                if (remindCheckPact != null && !(remindCheckPact instanceof JsonNull) &&
                        !(remindCheckPact.equals(""))) {
                    ArrayList peminds = hz.findAsList("remindCheckPact");
                    pactTb.setListRemindCheckPactTb(
                            new RemindCheckPactSync(AppContext.getInstance())
                                    .parsePacts(peminds));
                }

                //耗材
                Object expendables = hz.find("expendables");
                if (expendables != null && !(expendables instanceof JsonNull) &&
                        !(expendables.equals(""))) {
                    ArrayList expends = hz.findAsList("expendables");
                    pactTb.setListExpendableTb(
                            new ExpendablesSync(AppContext.getInstance())
                                    .toEntities(expends));
                }

                //发票合同
                Object invoicesPact = hz.find("invoicesPact");
                // Invoice pact rows are converted by parseInvoicesPacts on a fresh
                // InvoicesPactSyncTask.
                if (invoicesPact != null && !(invoicesPact instanceof JsonNull) &&
                        !(invoicesPact.equals(""))) {
                    ArrayList invoices = hz.findAsList("invoicesPact");
                    pactTb.setListInvoicePactTb(
                            new InvoicesPactSyncTask(AppContext.getInstance())
                                    .parseInvoicesPacts(invoices));
                }

                //发票合同条目
                Object invoicesItemsPact = hz.find("invoicesItemsPact");
                // Invoice item rows follow the same guard and are converted by
                // parseInvoicesItemsPacts.
                if (invoicesItemsPact != null && !(invoicesItemsPact instanceof JsonNull) &&
                        !(invoicesItemsPact.equals(""))) {
                    ArrayList invoiceItems = hz.findAsList("invoicesItemsPact");
                    pactTb.setListInvoiceItemPactTb(
                            new InvoicesItemsPactSyncTask(AppContext.getInstance())
                                    .parseInvoicesItemsPacts(invoiceItems));
                }

                // The pact is added even when every nested key is absent, so each child list is
                // optional per row.
                pactTbs.add(pactTb);
            }
        }
        return pactTbs;
    }

    @Override
    public int getCode() {
        return 2009;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        // Only a constructor sets this.context. If it is null, only a log line is written and the
        // callback is not invoked here.
        if (this.context != null) {
            begin(this.context, syncCallback);
        } else {
            Logger.log("[Async] need init with context");
        }
    }
}
