/*
 * Handles messages on the main looper. Message what 6000 carries a client id whose text is saved
 * in preferences, set on ApiClient and registered with PushRegistrar. Every other message goes to
 * AppContext.dispatchMessage.
 */
package app.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.api.PushRegistrar;

import com.sylatia.revenue.AppContext;

import app.util2.PrefsUtils;

import app.net.ApiClient;

public class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 6000) {
            Object dataObj = msg.obj;
            // A 6000 message without obj is dropped.
            if(dataObj==null){
                return;
            }
            String data =  dataObj.toString();
            PrefsUtils.putString("Client_ID", data);
            ApiClient.setClientId(data);
            PushRegistrar.getInstance(AppContext.getInstance()).registerDeviceToken(data);
        }else{
            AppContext.dispatchMessage(msg);
        }
    }
}
