/*
 * Builds one ContentValues row per Receiver, linking it to its contract through the contract's
 * guid, and inserts all rows into the receivers table with a single call to the base helper's
 * insertBatch. Amounts are stored as strings through StringUtils.toFloat2String, and the result is
 * true unless the insert throws.
 */
package com.sylatia.jihetong.data.local.db.dbhelper.download;

import android.content.ContentValues;
import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.jihetong.data.local.db.dbhelper.BassDbHelper;
import com.sylatia.revenue.entity.Receiver;
import app.util2.DateUtils;

import java.util.List;

public class DownReceiverDbHelper extends BassDbHelper {

    public DownReceiverDbHelper(Context context) {
        super(context);
    }

    public boolean insertBatch(List<Receiver> datas, boolean isdemo) {

        ContentValues[] contValuesArr = new ContentValues[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            Receiver data = datas.get(i);

            ContentValues contValues = new ContentValues();
            contValues.put("uuid", data.getGuid());
            // Each receiver must carry a contract, because this lookup runs outside the try and a
            // null contract throws instead of yielding false.
            contValues.put("contracId", data.getContract().getGuid());
            contValues.put("fee",StringUtils.toFloat2String(data.getFee()));
            contValues.put("currency", data.getCurrency());
            contValues.put("receiveTime", data.getReceiveTime());
            contValues.put("receiveWay", data.getReceivedWay());
            contValues.put("receiveNumber", data.getReceiveNumber());
            contValues.put("companyId", data.getAuthCode());
            contValues.put("createdTime", DateUtils.now());
            contValues.put("lastModifyTime", data.getModifyTime());
            contValues.put("remark", data.getRemark());
            contValues.put("isdeleted", 0);
            // The owner id is the logged-in user's id as text, or "0" when no one is logged in.
            contValues.put("uid",AppContext.getInstance().isUserLoggedIn() ? "" + AppContext.getInstance().getLoginUser().getId() :"0");

            contValuesArr[i] = contValues;
        }

        try {
            insertBatch("receivers", contValuesArr);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
