/*
 * Exposes the local contract table through ContractDbHelper as a lazily created singleton, with
 * receivers read through ReceiverDbHelper. It supports paged queries, detail lookups with or
 * without receivers, and monthly totals. Saves return 1 on success or -1 when another contract of
 * the same customer has the same name. New contracts, whose guid is empty, are inserted, and
 * contracts that already have a guid are updated.
 */
package com.sylatia.jihetong.data.local;

import android.content.Context;
import android.text.TextUtils;

import com.sylatia.jihetong.data.DataSource;
import com.sylatia.jihetong.data.local.db.dbhelper.local.ContractDbHelper;
import com.sylatia.jihetong.data.local.db.dbhelper.local.ReceiverDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Receiver;

import java.util.List;

public class ContractDataSource implements DataSource<Contract> {
    private static ContractDataSource instance;
    private Context mContext;
    private ContractDbHelper dbHelper;
    private ReceiverDbHelper receiverDbHelper;

    private ContractDataSource(Context context) {
        mContext = context;
        dbHelper = new ContractDbHelper(context);
        receiverDbHelper = new ReceiverDbHelper(context);
    }

    public synchronized static ContractDataSource getInstance(Context context){
        if(instance == null) {
            instance = new ContractDataSource(context);
        }
        return instance;
    }


    @Override
    public List<Contract> loadList(int off, Contract condition) {
        return dbHelper.query(off, condition);
    }

    /**
     * Filters only by the condition's name, so condition must not be null.
     */
    public List<Contract> loadListToSelect(int off, Contract condition) {
        return dbHelper.queryToSelect(off, condition.getName());
    }

    @Override
    public Contract loadDetail(String id) {
        // Full detail: receivers for the contract id are attached with setList, using a fresh
        // ReceiverDbHelper on each call.
        Contract contractVo = dbHelper.findSingle(id);
        if (contractVo != null) {
            ReceiverDbHelper receiverDbHelper = new ReceiverDbHelper(mContext);
            List<Receiver> charges = receiverDbHelper.query(id);
            contractVo.setList(charges);
        }
        return contractVo;
    }

    /**
     * Same lookup without loading receivers.
     */
    public Contract loadOnlyDetail(String id) {
        return dbHelper.findSingle(id);
    }

    public double loadToReceivedTotal(String month) {
        return dbHelper.queryToReceivedTotal(month);
    }

    public double loadCurrMonthAdded(String month) {
        return dbHelper.queryNewAddCurrMonth(month);
    }

    /**
     * Passes an empty month to both queries. The outstanding amount is computed after scaling by
     * 100, e.g. added 1500.5 and received 300.25 give (150050 − 30025) / 100 = 1200.25.
     */
    public double[] queryHeadData() {
        double added = dbHelper.queryNewAddCurrMonth("");
        double received = receiverDbHelper.queryCurrMonthReceived("");
        double toReceived = (added * 100 - received * 100) / 100;
        return new double[]{added,received,toReceived};
    }

    public int findCount() {
        return dbHelper.findCount("","");
    }

    /**
     * Only new items are checked for duplicates, and item.getCustomer() must be non-null for them;
     * updates here skip the check and return 1.
     */
    @Override
    public int saveEntity(Contract item) {
        int rs =  1;
        if (TextUtils.isEmpty(item.getGuid())) {
            int count = dbHelper.findCount(item.getCustomer().getGuid(), item.getName());
            if (count > 0) {
                rs = -1;
            } else {
                dbHelper.insert(item);
            }
        } else {
            dbHelper.update(item);
       }
       return rs;
    }

    public Contract findLatest(){
        return dbHelper.findLatest();
    }

    public int updateEntity(Contract item) {
        // Duplicate check that excludes the contract's own guid, so renaming to a free name
        // succeeds and a clash returns -1 before any write.
        int count = dbHelper.findExistsExceptMe(item.getGuid(), item.getCustomer().getGuid(), item.getName());
        if (count > 0)  return -1;
        dbHelper.update(item);
        return 1;
    }

    /**
     * Always returns 1, whatever the helper did.
     */
    public int delete(String guid) {
        dbHelper.delete(guid);
        return 1;
    }

    public List<Contract> queryByDate(String date) {
        return dbHelper.queryByDate(date);
    }

    public void resetData() {
        dbHelper.reset();
    }
}
