/*
 * Stores a downloaded batch of contracts, and then their nested receivers, in local tables.
 * Contracts go to DownContractDbHelper in one batch. The receivers of all contracts are gathered
 * into one list and written by a new DownReceiverDbHelper in a second batch.
 */
package com.sylatia.jihetong.data.remote;

import android.content.Context;

import com.sylatia.jihetong.data.local.db.dbhelper.download.DownContractDbHelper;
import com.sylatia.jihetong.data.local.db.dbhelper.download.DownReceiverDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Receiver;

import java.util.ArrayList;
import java.util.List;

public class DownContractDatasource {
    private static DownContractDatasource instance;
    private Context mContext;
    private DownContractDbHelper dbHelper;

    public DownContractDatasource(Context context) {
        mContext = context;
        dbHelper = new DownContractDbHelper(context);
    }

    public static synchronized DownContractDatasource getInstance(Context context) {
        if (instance == null) {
            instance = new DownContractDatasource(context);
        }
        return instance;
    }

    /**
     * Always returns true, whatever the two inserts do. The contract batch is written before the
     * list is checked, so a null or empty list still reaches insertBatch. A contract whose
     * receiver list is null or empty adds nothing to the second batch.
     */
    public boolean saveDemoEntityList(List<Contract> list){
        dbHelper.insertBatch(list,true);
        if (list != null && list.size() > 0){
            List<Receiver> listReceivers = new ArrayList<Receiver>();
            for (int i = 0;i<list.size();i++){
                List<Receiver> listR = list.get(i).getList();
                if (listR != null && listR.size() > 0){
                    listReceivers.addAll(listR);
                }
            }
            if (listReceivers != null && listReceivers.size() > 0){
                new DownReceiverDbHelper(mContext).insertBatch(listReceivers,true);
            }
        }
        return true;
    }
}
