/*
 * Turns a list of Contract entities into one ContentValues row each and hands the whole array to
 * the base helper's insertBatch for the contracts table, reporting success as a boolean. Each row
 * gets createdTime stamped at insert time, isdeleted set to 0, and uid taken from the logged-in
 * user or "0".
 */
package com.sylatia.jihetong.data.local.db.dbhelper.download;

import android.content.ContentValues;
import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.jihetong.data.local.db.dbhelper.BassDbHelper;
import com.sylatia.revenue.entity.Contract;
import app.util2.DateUtils;

import java.util.List;

public class DownContractDbHelper extends BassDbHelper {

    public DownContractDbHelper(Context context) {
        super(context);
    }

    /**
     * Returns false when the base insert throws; exceptions raised while building the rows are not
     * caught, and an empty list still calls the insert with a zero-length array.
     */
    public boolean insertBatch(List<Contract> datas, boolean isdemo) {
        ContentValues[] contValuesArr = new ContentValues[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            Contract data = datas.get(i);

            ContentValues contValues = new ContentValues();
            contValues.put("uuid", data.getGuid());
            // A contract without a customer leaves customerId out of the row instead of writing
            // null.
            if(data.getCustomer()!=null) {
                contValues.put("customerId", data.getCustomer().getGuid());
            }
            contValues.put("name", data.getName());

            contValues.put("fee", StringUtils.toFloat2String(data.getFee()));
            contValues.put("receivedFee", StringUtils.toFloat2String(data.getReceivedFee()));
            contValues.put("dealTime", data.getDealTime());
            contValues.put("status", data.getStatus());

            contValues.put("companyId", data.getAuthCode());
            contValues.put("createdTime", DateUtils.now());
            contValues.put("lastModifyTime", data.getModifyTime());
            contValues.put("isdeleted", 0);

            // The login state is checked again for every row; for example, a logged-in user with
            // id 42 is stored as "42".
            contValues.put("uid", AppContext.getInstance().isUserLoggedIn() ? "" + AppContext.getInstance().getLoginUser().getId() : "0");

            contValuesArr[i] = contValues;
        }
        try {
            insertBatch("contracts", contValuesArr);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
