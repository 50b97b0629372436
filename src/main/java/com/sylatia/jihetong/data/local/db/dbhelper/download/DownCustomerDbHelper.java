/*
 * Maps each Customer to a ContentValues row for the customers table and inserts the array in one
 * call to the base helper's insertBatch, returning true on success and false when that call
 * throws.
 */
package com.sylatia.jihetong.data.local.db.dbhelper.download;

import android.content.ContentValues;
import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.jihetong.data.local.db.dbhelper.BassDbHelper;
import com.sylatia.revenue.entity.Customer;
import app.util2.DateUtils;

import java.util.List;

public class DownCustomerDbHelper extends BassDbHelper {

    public DownCustomerDbHelper(Context context) {
        super(context);
    }

    public boolean insertBatch(List<Customer> customers, boolean isdemo){
        ContentValues[] contValuesArr = new ContentValues[customers.size()];
        for (int i = 0 ; i < customers.size(); i ++) {
            Customer data = customers.get(i);

            ContentValues contValues = new ContentValues();
            contValues.put("uuid", data.getGuid());
            contValues.put("name",  data.getName());
            contValues.put("addTime", data.getAddTime());

            contValues.put("companyId", data.getAuthCode());
            // createdTime records when the row is written locally, while lastModifyTime copies the
            // entity's own modify time.
            contValues.put("createdTime", DateUtils.now());
            contValues.put("lastModifyTime",  data.getModifyTime());
            contValues.put("isdeleted",  0);

            // A logged-in user's numeric id is stored as text; with no login, the row is owned by
            // "0".
            contValues.put("uid", AppContext.getInstance().isUserLoggedIn() ? "" + AppContext.getInstance().getLoginUser().getId() :"0");

            contValuesArr[i] = contValues;
        }

        try {
            insertBatch("customers", contValuesArr);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
