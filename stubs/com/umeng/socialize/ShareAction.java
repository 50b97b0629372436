// Stand-in for Umeng share SDK (com.umeng.socialize, not served). Sharing is an outside service:
// no platform is reachable here, so share() reports onStart then onError to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public final Activity activity;
    public SHARE_MEDIA platform;
    public UMWeb web;
    public UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            // Both calls come at once inside share(); the SDK reports a result only after the
            // platform answers.
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException(platform + " sharing is not available"));
        }
    }
}
