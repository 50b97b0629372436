/*
 * Turns server notices into navigation and dialogs. Notices arrive in three ways: as a JSON string
 * {t,v} through parseJsonMessage, as t and v query parameters of a VIEW deep link through
 * handleDeepLink, or as Messages through handleMessage. The first two end in handleErrorCode, and
 * the last in an alert or showMessageDialog on the top Activity of ActivityStack.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;

import app.util.ActivityStack;
import app.util.DialogUtils;

import app.util2.Logger;

import org.json.JSONObject;

/**
 * 服务器消息处理器
 */

public class ServerMessageHandler {
    public static ServerMessageHandler instance;
    public static synchronized ServerMessageHandler getInstance(){
        // Created lazily on first use; the method is synchronized so concurrent first calls share
        // one instance.
        if (instance == null){
            instance = new ServerMessageHandler();
        }
        return instance;
    }
    /**
     * 判断消息对应的错误码
     * @param title 消息标题
     * @param msg 消息内容
     * @return int
     */
    public int classifyErrorCode(String title, String msg) {
        // Same ordered keyword checks as CompanyDialogHelper.classifyErrorCode: the first match
        // wins, so 邀请认证 (6003) is tested before 团队审核 (6002), and no match gives 0.
        int result = 0;
        final String KEY_RELOGIN = "重新登录";
        final String KEY_ERROR =  "邀请认证";
        final String KEY_AUDIT = "团队审核";
        final String KEY_EDIT = "修改认证";
        if (title.contains(KEY_RELOGIN) || msg.contains(KEY_RELOGIN)){
            result = 6001; //重新登录
        } else if (title.contains(KEY_ERROR) ||msg.contains(KEY_ERROR)){
            result = 6003; //邀请认证
        } else if (title.contains(KEY_AUDIT)||msg.contains(KEY_AUDIT)){
            result = 6002; //团队审核
        } else if (title.contains(KEY_EDIT)||msg.contains(KEY_EDIT)){
            result = 6004; //修改认证
        }
        return result;
    }
    
    /**
     * 根据服务器返回的错误码，处理提示
     * @param code 错误码
     * @param value 内容
     */
    public void handleErrorCode(int code, String value){
    	// Only code 13 acts, opening the company certificate screen from the application context;
    	// every other code is ignored.
    	switch (code) {
		case 13:
			AppContext app = AppContext.getInstance();
			DialogUtils.startActivity(app, CompanyCertificateActivity.class);
			return;
		default:
			break;
    	}
    }
    
    /**
     * 解析消息，
     * 消息格式：{"t":错误码,"v":内容}
     * @param msg
     */
    public void parseJsonMessage(String msg){
    	try {
    		// Missing keys, a non-integer t or malformed JSON throw inside the try and are only
    		// logged. Example: {"t":13,"v":"x"} opens the certificate screen.
    		JSONObject jsonObject = new JSONObject(msg);
	    	int code = jsonObject.getInt("t");
	    	String value = jsonObject.getString("v");
	    	handleErrorCode(code, value);
    	} catch (Exception e) {
    		Logger.error(e.getMessage(), e);
		}
    }
    
    /**
     * 解析 deeplink 中的 t、v 参数
     * @param intent
     */
    public void handleDeepLink(Intent intent) {
    	String action = intent.getAction();
    	if (!Intent.ACTION_VIEW.equals(action)) {
			return;
		}
    	// The action is rewritten to MAIN so the same Intent passed here again returns at the
    	// check above instead of acting twice.
    	intent.setAction(Intent.ACTION_MAIN);
    	
        Uri data = intent.getData();
        if (data == null) {
        	return;
        }
    	
    	String code = data.getQueryParameter("t");
    	String value = data.getQueryParameter("v");

    	// A missing or non-numeric "t" is only logged.
    	try {
    		handleErrorCode(Integer.parseInt(code), value);
    	} catch (NumberFormatException e) {
    		Logger.error(e.getMessage(), e);
    	}
    }

    public void sendMessageToUi() {
        String cid = AppContext.getInstance().getPushClientId();
        Message msg = Message.obtain();
        // Code 6000 carries the push client id as a String; handleMessage has no case for it, so
        // there it only reaches the default branch.
        msg.what = 6000;
        msg.obj = cid;
        AppContext.getInstance().sendToMainHandler(msg);
    }
    /**
     * Messages 6001 to 6004 must carry a String[] in obj, as showErrorMessage builds; any other
     * obj type fails the cast. Nothing is shown when no Activity is on the stack.
     */
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        Object data =msg.obj;
        if( data == null){
            return;
        }

        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        String message = data.toString();
        switch (msg.what) {
            case 6001: // 重新登录
                final String[] msgArray = (String[])data;
                // The relogin alert shows the message entry when the array has two entries and the
                // sole entry otherwise; confirming passes this Activity to bindContext.
                DialogUtils.showAlertDialog(activity, activity.getString(R.string.btn_relogin),
                        (msgArray.length > 1) ? msgArray[1] : msgArray[0],
                        new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                AppContext.getInstance().bindContext(activity);
                            }
                        });
                break;
            case 6002: //团队审核
                showMessageDialog(data, activity.getString(R.string.btn_audit_now), TeamManageActivity.class);
                break;
            case 6003: //邀请认证
                showMessageDialog(data, activity.getString(R.string.btn_certify_now), CompanyCertificateActivity.class);
                break;
            case 6004: //修改认证
                showMessageDialog(data, activity.getString(R.string.btn_go_check), CompanyCertificateActivity.class);
                break;
            default:
                break;
        }
    }
    public final void showMessageDialog(Object data, String pImtBtnStr, final Class targetClass) {
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        final String[] vals = (String[])data;
        DialogUtils.ConfirmCallback confirm = new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                DialogUtils.startActivity(activity, targetClass);
            }
        };

        // A one-entry array is treated as the message only, with the default heading; with two or
        // more entries, index 0 is the title and index 1 the message. Example: {"团队审核"} gives
        // title 温馨提示 and message 团队审核.
        String msg = vals[0];
        String title = "温馨提示";
        if (vals.length >= 2) {
            msg = vals[1];
            title = vals[0];
        }

        // The later button has no callback; the positive button, labelled by the caller, opens
        // targetClass from the Activity fetched above.
        DialogUtils.showConfirmDialog(activity, title, msg, activity.getString(R.string.btn_later), null, pImtBtnStr, confirm);
    }

}
