/*
 * Assembles a BackupData snapshot of the logged-in user's local contracts, their receivers,
 * customers and company, read through the three DB helpers. loadDetail ignores its id argument and
 * reads the user's id, company name and auth code from AppContext. It maps each Contract to a
 * BackupContract with nested BackupReceivers built by addReceivers, and each Customer to a
 * BackupCustomer. Every record is stamped with the user's auth code. A logged-out user or any
 * exception during assembly yields null. findLatestDataTime reports the newest receiver
 * modification time.
 */
package com.sylatia.jihetong.data.local;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.jihetong.data.DataSource;
import com.sylatia.jihetong.data.local.db.dbhelper.local.ContractDbHelper;
import com.sylatia.jihetong.data.local.db.dbhelper.local.CustomerDbHelper;
import com.sylatia.jihetong.data.local.db.dbhelper.local.ReceiverDbHelper;
import com.sylatia.revenue.entity.backup.BackupCompany;
import com.sylatia.revenue.entity.backup.BackupContract;
import com.sylatia.revenue.entity.backup.BackupCustomer;
import com.sylatia.revenue.entity.backup.BackupData;
import com.sylatia.revenue.entity.backup.BackupReceiver;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.User;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the raw DataSource type, so methods take and return Object and callers must cast
 * loadDetail's result to BackupData.
 */
public class BackupLocalDataSource implements DataSource {
    private static BackupLocalDataSource instance;
    private ContractDbHelper contractDbHelper;
    private CustomerDbHelper customerDbHelper;
    private ReceiverDbHelper receiverDbHelper;

    private BackupLocalDataSource(Context context) {
        contractDbHelper = new ContractDbHelper(context);
        customerDbHelper = new CustomerDbHelper(context);
        receiverDbHelper = new ReceiverDbHelper(context);
    }

    /**
     * Lazy singleton: the context given on the first call builds all three helpers, and contexts
     * passed later are ignored.
     */
    public synchronized static BackupLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new BackupLocalDataSource(context);
        }
        return instance;
    }


    /**
     * Listing is not supported here; it always returns null.
     */
    @Override
    public List loadList(int off, Object entity) {
        return null;
    }

    @Override
    public Object loadDetail(@NonNull String id) {
        BackupData data = null;
        // Without a logged-in user no database work is done and null is returned.
        if (AppContext.getInstance().isUserLoggedIn()) {
            User user = AppContext.getInstance().getLoginUser();
            int salesId = user.getId();
            String company = user.getCompanyName();
            String authCode = user.getAuthCode();

            // The object is created before the try so the catch can discard it, and a half-filled
            // snapshot is never returned.
            data = new BackupData();
            try {
                BackupContract dataItem;
                List<BackupContract> contractList = new ArrayList<>();
                List<Contract> contracts = contractDbHelper.queryAll();
                if (contracts != null && contracts.size() > 0) {
                    for (Contract vo : contracts) {
                        dataItem = new BackupContract(vo);
                        dataItem.setName(vo.getName());
                        // Fees are formatted by StringUtils.toFloat2String and the status becomes
                        // its decimal text via string concatenation.
                        dataItem.setFee(StringUtils.toFloat2String(vo.getFee()));
                        dataItem.setDealTime(vo.getDealTime());
                        dataItem.setStatus(vo.getStatus() + "");
                        dataItem.setLastModifyTime(vo.getModifyTime());
                        dataItem.setFeeReceived(StringUtils.toFloat2String(vo.getReceivedFee()));
                        dataItem.setAuthCode(authCode);
                        dataItem.setUuid(vo.getGuid());
                        // A contract with no customer gets an empty customer UUID instead of
                        // failing.
                        dataItem.setCustomerUUID((vo.getCustomer() != null) ? vo.getCustomer().getGuid() : "");
                        dataItem.setSalesID(salesId + "");
                        // Runs one receiver query per contract, keyed by the contract's guid.
                        dataItem.setReceived(addReceivers(authCode, vo));
                        contractList.add(dataItem);
                    }
                }
                data.setContract(contractList);

                BackupCustomer customerItem;
                List<BackupCustomer> customerList = new ArrayList<>();
                List<Customer> customers = customerDbHelper.queryAll();
                for (Customer vo : customers) {
                    customerItem = new BackupCustomer(vo);
                    customerItem.setName(vo.getName());
                    customerItem.setAddTime(vo.getAddTime());
                    // Telephone is set blank and status fixed to "1" here, whatever the Customer
                    // holds.
                    customerItem.setTelephone("");
                    customerItem.setLastModifyTime(vo.getModifyTime());
                    customerItem.setStatus("1");
                    customerItem.setUuid(vo.getGuid());
                    customerItem.setAuthCode(authCode);
                    customerList.add(customerItem);
                }
                data.setCustomer(customerList);

                // The company record carries only the login user's company name and auth code.
                BackupCompany companyVo = new BackupCompany();
                companyVo.setName(company);
                companyVo.setAuthCode(authCode);
                data.setCompany(companyVo);
            } catch (Exception e) {
                data = null;
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Always returns a non-null list, which is empty when the query returns null or nothing.
     */
    private List<BackupReceiver> addReceivers(String authCode, Contract contract) {
        List<Receiver> receiverList = receiverDbHelper.query(contract.getGuid());
        List<BackupReceiver> receivers = new ArrayList<>();
        if (receiverList != null && receiverList.size() > 0) {
            BackupReceiver receiverItem;
            for (Receiver vo : receiverList) {
                receiverItem = new BackupReceiver();
                receiverItem.setFee(StringUtils.toFloat2String(vo.getFee()));
                receiverItem.setCurrency(vo.getCurrency() + "");
                // Values joined with "" become text, so a null field becomes the string "null";
                // getReceiveWay() must not be null.
                receiverItem.setReceiveTime(vo.getReceiveTime() + "");
                receiverItem.setReceiveWay(vo.getReceiveWay().getValue() + "");
                receiverItem.setReceiveNumber(vo.getReceiveNumber() + "");
                receiverItem.setLastModifyTime(vo.getModifyTime() + "");
                receiverItem.setStatus("1");
                receiverItem.setExtra(vo.getRemark() + "");
                receiverItem.setAuthCode(authCode);
                receiverItem.setUuid(vo.getGuid() + "");
                // A receiver with no contract gets an empty contract UUID.
                receiverItem.setContractUUID((vo.getContract() != null) ? vo.getContract().getGuid() : "");
                receivers.add(receiverItem);
            }
            return receivers;
        } else {
            return receivers;
        }
    }

    /**
     * Saving is not supported; it always returns 0.
     */
    @Override
    public int saveEntity(@NonNull Object entity) {
        return 0;
    }

    /**
     * Only the receivers table is consulted, and the result is null when it has no latest modify
     * time.
     */
    public Date findLatestDataTime() {
        Date date = null;
        String receiverModifyTime = receiverDbHelper.findLatest();
        if (!TextUtils.isEmpty(receiverModifyTime)) {
            // The stored text must match the "yyyy-MM-dd HH:mm:ss" pattern to be parsed.
            date = DateUtils.parse(receiverModifyTime, "yyyy-MM-dd HH:mm:ss");
        }
        return date;
    }
}
