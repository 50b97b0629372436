/*
 * Wraps ReceiverDbHelper as a lazily created singleton for receivers, the payments recorded
 * against contracts. saveEntity checks a new payment against the contract's outstanding balance,
 * rejecting overpayment and marking the contract finished when the payment clears it. Paged
 * listing flags the receiver that findLast returns for each finished contract so the UI can show
 * an icon.
 */
package com.sylatia.jihetong.data.local;

import android.content.Context;
import android.text.TextUtils;

import com.sylatia.jihetong.data.DataSource;
import com.sylatia.jihetong.data.local.db.dbhelper.local.ReceiverDbHelper;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.RecordEntity;

import java.util.List;

public class ReceiverDataSource implements DataSource<Receiver> {
    private static ReceiverDataSource instance;
    private ReceiverDbHelper dbHelper;

    private ReceiverDataSource(Context context) {
        dbHelper = new ReceiverDbHelper(context);
    }

    public synchronized static ReceiverDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiverDataSource(context);
        }
        return instance;
    }


    @Override
    public List<Receiver> loadList(int off, Receiver item) {
        List<Receiver> data = dbHelper.query(off, item);
        if (data != null && data.size() > 0) {
            for (Receiver vo : data) {
                if (vo.getContract() != null && vo.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    String receiverId = dbHelper.findLast(vo.getContract().getGuid());
                    if (!TextUtils.isEmpty(vo.getGuid()) && vo.getGuid().equals(receiverId)) {
                        vo.setShowIcon(true);
                    } else {
                        vo.setShowIcon(false);
                    }
                }
            }
        }
        return data;
    }

    public List<Receiver> loadList(String contractId) {
        return dbHelper.query(contractId);
    }

    /**
     * Detail lookup is not supported; it always returns null.
     */
    @Override
    public Receiver loadDetail(String id) {
        return null;
    }

    public double queryCurrMonthReceived(String month){
        return dbHelper.queryCurrMonthReceived(month);
    }

    public double queryHistoryReceived(String month) {
        return dbHelper.queryHistoryReceived(month);
    }

    @Override
    public int saveEntity(Receiver item) {
        int rs = 1;
        if (item.getContract() == null) {
            rs = -1;
        } else if (TextUtils.isEmpty(item.getGuid())) {
            // Element 0 is the contract amount and element 1 the amount already received. For
            // example 1000.0 and 400.25 give 599.75 outstanding: a fee of 600 returns -2, and a
            // fee of 599.75 finishes the contract.
            double[] rcv = dbHelper.getReceived(item.getContract().getGuid());
            // Amounts are compared in whole cents, rounded to the nearest cent.
            long paymentFloat = Math.round(rcv[0] * 100);
            long receivedFloat = Math.round(rcv[1] * 100);
            double toReceived = (paymentFloat - receivedFloat) / 100.0;
            // When nothing is outstanding (toReceived is 0), any fee is accepted.
            if (toReceived != 0 && item.getFee() > toReceived) {
                rs = -2;
            } else {
                // The finished status is set on the in-memory contract before insert, and only on
                // an exact match of the fee and the outstanding amount.
                if (item.getFee() == toReceived) item.getContract().setStatus(ContractStatus.HASFINISHED.getValue());
                dbHelper.insert(item);
            }
        } else {
            dbHelper.update(item);
        }
        return  rs;
    }

    public double[] getReceived(String contractId) {
        return dbHelper.getReceived(contractId);
    }

    public List<RecordEntity> queryRecordList(String month) {
        return dbHelper.queryRecordList(month);
    }

    /**
     * Always returns 1; cid is passed to the helper along with the receiver id.
     */
    public int delete(String id, String cid) {
        dbHelper.delete(id, cid);
        return 1;
    }

    public List<Receiver> queryByDay(String dateStr) {
        return dbHelper.queryByDay(dateStr);
    }

    /**
     * Returns the guid text from findLast for the given contract id, the same value loadList
     * compares against.
     */
    public String findLatest(String cId){
        return dbHelper.findLast(cId);
    }

    public void resetData() {
        dbHelper.reset();
    }

}
