/*
 * Receives callbacks from the push SDK for pass-through payloads, notification arrivals and
 * clicks, the client ID, online state, service pid and command results. Pass-through messages and
 * arrived notifications first go through isDuplicateMessage, which records each message ID in
 * preferences, so a repeated ID is dropped. A new payload triggers a feedback report and is passed
 * as text to AppContext.removeMessage; a new notification passes its title and content to
 * configShare. Command results are routed by action to a set-tag handler, which maps result codes
 * to string resources, or to a feedback logger; the remaining callbacks only log.
 */
package com.sylatia.revenue.service;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import app.util.StringUtils;

import app.util2.PrefsUtils;
import app.util2.Logger;

public class PushIntentService extends GTIntentService {
    public static final String LOG_TAG = "JYSPush";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        String appid = msg.getAppid();

        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // The duplicate check comes before the feedback call, so a repeated message ID sends no
        // feedback and logs nothing.
        if (isDuplicateMessage(msg.getMessageId())) {
            return;
        }

        // Reports receipt for this task and message with action ID 90001; the returned boolean is
        // only logged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        Logger.debugWithTag(LOG_TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logger.debugWithTag(LOG_TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nmessageid = " + messageId + "\npkg = "
                + pkg + "\ncid = " + cid);

        if (payload == null) {
            Logger.warnWithTag(LOG_TAG, "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String data = new String(payload);
            Logger.debugWithTag(LOG_TAG, "receiver payload = " + data);
            AppContext.removeMessage(data);
        }

        Logger.debugWithTag(LOG_TAG, "----------------------------------------------------------------------------------------------");
    }

    /**
     * Returns true if a non-blank value is already stored under the message ID. Otherwise it
     * stores "done" under that ID and returns false, so the first call claims the ID and later
     * calls report a duplicate. Pass-through messages and notifications share this key space, and
     * nothing here removes the entries.
     */
    public final boolean isDuplicateMessage(String messageId) {
        String existMsg = PrefsUtils.getString(messageId);
        if (StringUtils.notBlank(existMsg)) {
            return true;
        } else {
            PrefsUtils.putString(messageId, "done");
        }
        return false;
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.debugWithTag(LOG_TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.debugWithTag(LOG_TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.debugWithTag(LOG_TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.debugWithTag(LOG_TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // Action 10009 is treated as a set-tag result and 10006 as a feedback result, each cast to
        // its message type; any other action is only logged.
        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Logger.debugWithTag(LOG_TAG, "onNotificationMessageArrived -> " + msg);
        if (isDuplicateMessage(msg.getMessageId())) {
            return;
        }
        // Runs only for the first arrival of a given message ID.
        AppContext.getInstance().configShare(msg.getTitle(), msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // A click is only logged; this class opens no screen for it.
        Logger.debugWithTag(LOG_TAG, "onNotificationMessageClicked -> " + msg);
    }

    public final void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
        Logger.debugWithTag(LOG_TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
                + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Maps the SDK result code to a localized text and only logs it. Codes not listed keep the
     * default unknown-error text, which 20005 also selects explicitly. Integer.valueOf needs code
     * to be a decimal integer string; anything else throws NumberFormatException.
     */
    public final void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String seq = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        String text = AppContext.getInstance().getString(R.string.push_tag_unknown_error);

        switch (Integer.valueOf(code)) {
            case 0:
                text = AppContext.getInstance().getString(R.string.push_tag_success);
                break;
            case 20001:
                text = AppContext.getInstance().getString(R.string.push_tag_count_exceed);
                break;
            case 20002:
                text = AppContext.getInstance().getString(R.string.push_tag_frequency);
                break;
            case 20003:
                text = AppContext.getInstance().getString(R.string.push_tag_repeat);
                break;
            case 20004:
                text = AppContext.getInstance().getString(R.string.push_tag_unbind);
                break;
            case 20005:
                text = AppContext.getInstance().getString(R.string.push_tag_unknown_error);
                break;
            case 20006:
                text = AppContext.getInstance().getString(R.string.push_tag_null);
                break;
            case 20008:
                text = AppContext.getInstance().getString(R.string.push_not_login);
                break;
            case 20009:
                text = AppContext.getInstance().getString(R.string.push_tag_blacklist);
                break;
            case 20010:
                text = AppContext.getInstance().getString(R.string.push_tag_limit_exceed);
                break;
            default:
                break;
        }

        Logger.debugWithTag(LOG_TAG, "settag result sn = " + seq + ", code = " + code + ", text = " + text);
    }
}
