// Stand-in for Getui push SDK (com.igexin.sdk, not served). Push is an outside service: this keeps
// what the app registers, and hands out no client id (none is assigned without the service).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public Class<?> serviceClass;
    public Class<?> intentServiceClass;
    public boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> service) {
        this.serviceClass = service;
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentServiceClass = intentService;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        // Always false here; the Getui SDK sends the report and returns whether it went out.
        return false;
    }

    public String getClientid(Context context) {
        return null;
    }
}
