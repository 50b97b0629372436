/*
 * Writes a downloaded batch of customers to the local table through DownCustomerDbHelper, using a
 * lazily created shared instance.
 */
package com.sylatia.jihetong.data.remote;

import android.content.Context;

import com.sylatia.jihetong.data.local.db.dbhelper.download.DownCustomerDbHelper;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public class DownCustomerDataSource {
    private static DownCustomerDataSource instance;
    private Context mContext;
    private DownCustomerDbHelper dbHelper;

    public DownCustomerDataSource(Context context) {
        mContext = context;
        dbHelper = new DownCustomerDbHelper(context);
    }

    public static synchronized DownCustomerDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new DownCustomerDataSource(context);
        }
        return instance;
    }


    /**
     * Returns whatever insertBatch reports, passing the same true flag that the contract
     * datasource uses.
     */
    public boolean saveBatchDemo(List<Customer> list){
        return dbHelper.insertBatch(list,true);
    }
}
