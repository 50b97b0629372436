// Stand-in for Getui push SDK (com.igexin.sdk, not served): the SDK's background service; without
// the push service it does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
