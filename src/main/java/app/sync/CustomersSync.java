/*
 * Pulls customer records from the server page by page into the local store, then uploads every
 * locally held customer row as one batch. execute needs the constructor's context and hands off to
 * startSync, which resets page to 1, opens a fresh repository and works out the starting
 * subversion. fetchPage requests 30 rows at a time and calls itself again from its own callback
 * until a short page arrives. uploadBatch then posts the whole local table, and on success stores
 * the server's subversionMax and finishes through clearLocal. Any failed request goes to
 * onSyncError, which ends the chain.
 */
package app.sync;

import android.content.Context;

import app.dao.CustomerRepository;
import app.event.CustomerUpdateEvent;
import app.event.GlobalEventBus;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;
import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CustomersTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomersSync extends SyncTask {

    /**
     * Created anew by each startSync, so it is null until a run has begun.
     */
    public CustomerRepository dao;

    /**
     * One-based page index sent to the list endpoint; startSync resets it and it advances only
     * after a full page.
     */
    public int page;

    /**
     * Set by both constructors; execute will not start a run while it is null.
     */
    public Context context;

    public CustomersSync(Context context) {
        this.context = context;
    }

    /**
     * Ends the success path: deleteInvalid runs first and onSyncSuccess second, so success is
     * reported only after the local deletion.
     */
    private void clearLocal() {
        dao.deleteInvalid();
        onSyncSuccess();
    }

    /**
     * Runs once paging ends and sends the whole local table, not only the rows fetched in this
     * run.
     */
    private void uploadBatch(final Context context) {
        Map<String, Object> p = new HashMap<>();
        List<CustomersTable> fields = dao.loadAll();
        // With no local rows there is nothing to post, so the run finishes at once through
        // clearLocal.
        if (fields.isEmpty()) {
            clearLocal();
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(fields);
            p.put("content", json);
            ApiClient.request("customer/backup_batch", p, "post", new HttpCallback<HaoResult>() {
                @Override
                public void onFailure(HaoResult e, String message) {
                    onSyncError(e, message);
                }

                @Override
                public void onSuccess(HaoResult e) {
                    // Records the highest subversion the server reports for the batch before
                    // cleanup and the success report.
                    dao.setSubversion(e.findAsInt("extraInfo>subversionMax"));
                    clearLocal();
                }
            }, context);
        }
    }

    @Override
    public int getCode() {
        return 2002;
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
     * callback and dao must be set before fetchPage, because its response handlers call
     * onSyncError, dao.upsertAll and uploadBatch.
     */
    public void startSync(Context context, final SyncCallback callback) {
        this.callback = callback;
        this.page = 1;
        this.dao = new CustomerRepository(context);

        Long subversionMax = dao.getLatestSubversion();

        // loadOrStore receives the local latest subversion under the CUSTOMERS_TABLE key, and its
        // result becomes the filter for every page of the run.
        subversionMax = loadOrStore("CUSTOMERS_TABLE", subversionMax);

        fetchPage(subversionMax, context);
    }

    @Override
    public void fetchPage(final long subversion, final Context context) {
        super.fetchPage(subversion, context);

        Map<String, Object> p = new HashMap<>();
        p.put("page", page);
        // The size of 30 must match the fields.size() check in onSuccess, which treats any shorter
        // page as the last one.
        p.put("size", 30);
        p.put("subversion_after", subversion);
        p.put("auth_code", AppContext.getInstance().getAuthCode());

        ApiClient.request("customer/list", p, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult result, String message) {
                onSyncError(result, message);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(HaoResult result) {
                ArrayList<HaoResult> array = result.findAsList("results>");
                List<CustomersTable> fields = toEntities(array);
                // Rows are written before the code decides whether to continue, so pages already
                // stored are kept if a later request fails.
                dao.upsertAll(fields);
                // Example: 65 matching rows come back as 30, 30 and 5, and the third page ends
                // paging. With exactly 60, page 3 comes back empty and ends it.
                if (fields.size() < 30) {
                    uploadBatch(context);
                    // The stored value is cleared and the event posted as soon as uploadBatch has
                    // started its request, without waiting for the upload's answer.
                    clearStoredValue("CUSTOMERS_TABLE");

                    // 發送事件
                    GlobalEventBus.postEvent(1, CustomerUpdateEvent.class.getName());
                } else {
                    page++;
                    // The subversion filter stays the same on every page; only page moves forward.
                    fetchPage(subversion, context);
                }
            }
        }, context);
    }

    /**
     * Null or empty input gives an empty list, which the caller counts as a short page. Each
     * item's values are read by key and converted through StringUtils to the types the setters
     * take.
     */
    public List<CustomersTable> toEntities(List<HaoResult> array) {
        List<CustomersTable> fields = new ArrayList<>();
        if (null != array && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                CustomersTable field = new CustomersTable();
                HaoResult pJSON = array.get(i);
                field.setId(StringUtils.toLong(pJSON.find("id")));
                field.setName(StringUtils.toTrimmedString(pJSON.find("name")));
                field.setAddTime(StringUtils.toTrimmedString(pJSON.find("addTime")));
                field.setTelephone(StringUtils.toTrimmedString(pJSON.find("telephone")));
                field.setMobile(StringUtils.toTrimmedString(pJSON.find("mobile")));
                field.setLastModifyTime(StringUtils.toTrimmedString(pJSON.find("lastModifyTime")));
                field.setStatus(StringUtils.toInt(pJSON.find("status")));
                field.setAuthCode(StringUtils.toTrimmedString(pJSON.find("authCode")));
                field.setUuid(StringUtils.toTrimmedString(pJSON.find("uuid")));
                field.setCompanyID(StringUtils.toInt(pJSON.find("companyID")));
                field.setContact(StringUtils.toTrimmedString(pJSON.find("contact")));
                field.setRemark(StringUtils.toTrimmedString(pJSON.find("remark")));
                field.setSubversion(StringUtils.toInt(pJSON.find("subversion")));
                field.setAddress(StringUtils.toTrimmedString(pJSON.find("address")));
                field.setUserID(StringUtils.toInt(pJSON.find("userID")));
                field.setOpUserID(StringUtils.toInt(pJSON.find("opUserID")));
                field.setIsValid(StringUtils.toInt(pJSON.find("isValid")));
                field.setBankName(StringUtils.toTrimmedString(pJSON.find("bankName")));
                field.setAccountKey(StringUtils.toTrimmedString(pJSON.find("accountKey")));
                field.setAccountNumber(StringUtils.toTrimmedString(pJSON.find("accountNumber")));
                field.setContact2(StringUtils.toTrimmedString(pJSON.find("contact2")));
                field.setTelephone2(StringUtils.toTrimmedString(pJSON.find("telephone2")));
                field.setType(StringUtils.toInt(pJSON.find("type")));
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Also presets callback, but startSync replaces it with the callback it is given.
     */
    public CustomersSync(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
