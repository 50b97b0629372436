/*
 * Shows a popup grid of share targets at the bottom of an activity and acts on the target that is
 * tapped. The constructor fills the target list before building the views, because initView passes
 * that list to the grid adapter. show2 attaches the item click handler, shows the popup and dims
 * the window; dismissing the popup restores the window. The share title, description, URL,
 * thumbnail and listener fall back to defaults the first time their getters find them blank or
 * null. Those defaults are stored in the fields, and a later setter simply replaces them.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.GridImageAdapter;
import com.sylatia.revenue.entity.GridImage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.api3.ServerConfig;
import app.share.ShareListener;
import com.sylatia.revenue.widget.FeePopupWindow;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareBuilder {


    public static final String key = "YOUR_DINGTALK_APP_ID";


    /**
     * Share targets in display order. The grid adapter and onItemClick both read this same list,
     * so a grid position indexes it directly.
     */
    public  List<GridImage> gridItems=new ArrayList<>();

    public FeePopupWindow popupWindow;
    public View contentView;
    public GridView gridView;
    public Button cancelButton;
    public Activity activity;
    public LayoutInflater inflater;

    public String shareDesc;
    public String shareTitle;
    public String shareUrl;
    public Bitmap shareThumb;
    public UMShareListener shareListener;

    public ShareBuilder(Activity context) {
        this.activity = context;
        // The inflater must be set, and the targets built, before initView runs, since initView
        // uses both.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initGridItems();
        initView();
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public String getShareDesc() {
        // The default is written back to the field, so it is built once, and later calls return
        // the stored text until setShareDesc replaces it.
        if(StringUtils.isBlank(shareDesc)){
            shareDesc="1. 定时代发付（催）款短信\n" +
                    "2. 收款到帐微信自动提醒\n" +
                    "3. 定时提醒逾期、应收回款";
        }
        return shareDesc;
    }

    public Bitmap getShareThumb() {
        if(shareThumb==null){
            // The thumbnail is decoded once and cached, so every later share reuses the same
            // bitmap.
            shareThumb=BitmapFactory.decodeResource(activity.getResources(), R.mipmap.shareicon);
        }
        return shareThumb;
    }

    public String getShareUrl() {
        if(StringUtils.isBlank(shareUrl)){
            // The URL is built from the mobile host on first read and then kept, so later reads
            // return the stored value.
            shareUrl= "http://"+ServerConfig.getMobileHost()+"/load/index.html";
        }
        return shareUrl;
    }

    public String getShareTitle() {
        if(StringUtils.isBlank(shareTitle)){
            shareTitle= AppContext.getBuildType()+" - 解决中小企业收款难题";
        }
        return shareTitle;
    }

    public UMShareListener getShareListener() {
        if(shareListener==null){
            shareListener=new ShareListener();
        }
        return shareListener;
    }

    public final void initGridItems(){
        // The list is cleared first, so a repeated call does not duplicate targets.
        gridItems.clear();

        gridItems.add(new GridImage("微信好友", R.mipmap.weixin, SHARE_MEDIA.WEIXIN));
        gridItems.add(new GridImage("朋友圈", R.mipmap.pengyou, SHARE_MEDIA.WEIXIN_CIRCLE));
        gridItems.add(new GridImage("QQ好友", R.mipmap.qq, SHARE_MEDIA.QQ));
        // The copy-link and browser entries use SHARE_MEDIA.LINKEDIN and SHARE_MEDIA.MORE as
        // markers; onItemClick handles these two values locally instead of passing them to
        // ShareAction.
        gridItems.add(new GridImage("复制链接", R.mipmap.chaining, SHARE_MEDIA.LINKEDIN));
        gridItems.add(new GridImage("浏览器打开",R.mipmap.browser,SHARE_MEDIA.MORE));
    }

    public final void initView(){
        // Views are inflated only once. Later calls reuse them, but still set a new adapter and
        // create a new popup.
        if(contentView==null)
        {
            contentView = inflater.inflate(R.layout.layout_share_view, null);
             gridView = (GridView)contentView. findViewById(R.id.mGridView);
             cancelButton = (Button)contentView. findViewById(R.id.btn_cancel);
        }
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        gridView.setAdapter(new GridImageAdapter(activity , gridItems));

        // The popup is focusable, full width, and as tall as its content.
        popupWindow = new FeePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(com.sylatia.revenue.R.style.anim_popup_wheel);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window that show2 dimmed whenever the popup closes, including
                // through the cancel button and item taps.
                DialogUtils.restoreWindow(activity);
            }
        });
    }

    public final void onCancelClick(View pView) {

        popupWindow.dismiss();
    }

    public final void onItemClick (AdapterView<?> parent, View view, int position, long id) {

        // The popup is dismissed first, so the window is restored before the browser, copy or
        // share action runs.
        popupWindow.dismiss();

        GridImage item = gridItems.get(position);
        SHARE_MEDIA sm = item.getShare_media();
        // MORE opens the URL in a browser, and LINKEDIN copies the URL to the clipboard. DINGTALK
        // does nothing. Every other target sends a web link with a title, thumbnail and
        // description through ShareAction.
        switch (sm){
            case MORE:
                DialogUtils.openUrlInBrowser(activity,getShareUrl());
                break;
            case LINKEDIN:
                DialogUtils.copyToClipboard(activity,getShareUrl());
                Toast.makeText(activity,"复制成功",Toast.LENGTH_LONG).show();
                break;
            case DINGTALK:
                break;
            default:
                UMImage image = new UMImage(activity, getShareThumb());
                UMWeb web = new UMWeb(getShareUrl());
                web.setTitle(getShareTitle());
                web.setThumb(image);
                web.setDescription(getShareDesc());
                new ShareAction(activity).setPlatform(sm).
                        withMedia(web)
                        .setCallback(getShareListener())
                        .share();
                break;
        }
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }


    public  void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public  void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public  void setShareListener(UMShareListener listener) {
        this.shareListener = listener;
    }

    public  void show2() {
        // The item listener is attached here rather than in initView, so grid taps have an effect
        // only once show2 has run. The popup is anchored to the bottom of the activity's decor
        // view.
        gridView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        popupWindow.showAtLocation(
                activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        DialogUtils.dimWindow(activity);
    }
}
