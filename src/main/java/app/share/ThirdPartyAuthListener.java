/*
 * Turns a social-login result into an event on the host activity. onComplete trims uid, openid and
 * name from the result map into fields. It asks for platform info when no uid came back on action
 * code 0, and otherwise forwards the platform code and full map to the activity as an
 * EventCallback. Two static methods convert between the app's string login codes and SHARE_MEDIA
 * values. Errors and cancels only show toasts.
 */
package app.share;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.ui.user.EventCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.util.StringUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

/**
 * 三方登录回调：仅负责平台授权结果转发，不直接创建第三方登录页，也不直接处理宿主导航。
 */
public class ThirdPartyAuthListener implements UMAuthListener {

    public AppCompatActivity activity;
    public String uid;
    public String openId;
    public String userName;

    /**
     * Blank or unknown codes give GENERIC, and codes 4 and 7 both give WEIXIN.
     */
    public static SHARE_MEDIA toShareMedia(String authType){
        if (StringUtils.isBlank(authType)){
            return SHARE_MEDIA.GENERIC;
        }
        switch (authType){
            case "4":
            case "7":
                return SHARE_MEDIA.WEIXIN;
            case "2":
                return SHARE_MEDIA.QQ;
            case "3":
                return SHARE_MEDIA.SINA;
            case "5":
                return SHARE_MEDIA.DINGTALK;
            default:
                return SHARE_MEDIA.GENERIC;
        }
    }

    /**
     * Only WEIXIN, QQ and SINA have codes; DINGTALK and every other value give 0. So code 5 maps
     * to DINGTALK but not back, and code 7 comes back as 4.
     */
    public static String toPlatformCode(SHARE_MEDIA media){
        switch (media){
            case WEIXIN:
                return "4";
            case QQ:
                return "2";
            case SINA:
                return "3";
            default:
                return "0";
        }
    }

    /**
     * activity must be set and must implement EventCallback, or the cast fails here.
     */
    public final void sendAuthInfo(SHARE_MEDIA platform, Map<String,String> data){
        ((EventCallback)activity).onEvent(toPlatformCode(platform),data);
    }

    public String getUserName() {
        return userName;
    }

    public String getUid() {
        return uid;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (map == null) {
            return;
        }
        try {
            uid = StringUtils.toTrimmedString(map.get("uid"));
            openId = StringUtils.toTrimmedString(map.get("openid"));
            userName = StringUtils.toTrimmedString(map.get("name"));
            // 只记录返回的字段名，避免令牌等敏感值写入日志
            Logger.i("Authorize succeed", map.keySet().toString());
            if (StringUtils.isBlank(uid) && i == 0) {
                // This listener is passed in, so the platform info result comes back through
                // onComplete and fills the fields again.
                UMShareAPI.get(AppContext.getInstance()).getPlatformInfo(activity, share_media, this);
            } else {
                if (StringUtils.notBlank(uid)) {
                    sendAuthInfo(share_media,map);
                } else {
                    ToastUtils.show("未获取到授权，请重新尝试");
                }
            }
        }catch (Exception e){
            Logger.e(e.getMessage(), e);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastUtils.show("绑定出错："+throwable.getLocalizedMessage()+"，请重试！");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtils.show("绑定被取消，请重试！");
    }
}
