// Stand-in for the QQ SDK (com.tencent.tauth, not served). Talking to QQ is an outside service:
// starting a chat reports that QQ is not reachable (returns a non-zero code) and does nothing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    public static final int ERROR_NOT_AVAILABLE = -1;

    public final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // Each call makes a new object here; the QQ SDK keeps and reuses one static instance.
        return new Tencent(appId);
    }

    public int startWPAConversation(Activity activity, String uin, String extMsg) {
        return ERROR_NOT_AVAILABLE;
    }
}
