/*
 * Reacts to share results with toasts. A success also calls updateUsePercent(-2), logs the
 * platform and shows a favorite message for WEIXIN_FAVORITE and a share message otherwise.
 */
package app.share;

import com.sylatia.revenue.AppContext;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util2.Logger;
import app.util2.ToastUtils;

/**
 * 分享监听
 */
public class ShareListener implements UMShareListener {

    @Override
    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        AppContext.getInstance().updateUsePercent(-2);
        Logger.log("plat","platform"+ share_media);
        // The check compares the enum constant name, so only WEIXIN_FAVORITE gets the favorite
        // toast.
        if(share_media.name().equals("WEIXIN_FAVORITE")){
            ToastUtils.show(" 收藏成功啦");
        }else {
            ToastUtils.show(" 分享成功啦");
        }

    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
        // A null throwable message is appended as the text null.
        ToastUtils.show( "分享失败啦"+throwable.getMessage());
        Logger.log("throw","throw:"+throwable.getMessage());
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        ToastUtils.show( "分享取消了");
    }
}
