/*
 * Builds a bottom popup with a grid of four share targets and a cancel button, and dims the host
 * activity while the popup is open. The constructor fills the target list and creates the popup
 * once. Callers then set the title, content, target URL and listener before calling show. Tapping
 * a cell closes the popup and then acts by position: the first two cells share through Umeng's
 * ShareAction, the third copies the URL to the clipboard and the fourth opens it in the system
 * browser.
 */
package com.sylatia.jihetong.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.ShareAdapter;
import com.sylatia.jihetong.entity.Icons;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareView {

    private GridView mGridView;
    //自定义的弹出框类
    private MPopView mPopView;
    private View sharView;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private String title;
    private String content;
    private UMShareListener umShareListener;
    private String targetUrl;
    /**
     * Share targets in grid order; show dispatches on this order.
     */
    private List<Icons> mDatas = new ArrayList<>();
    private Button btn_cancel;

    public ShareView(Activity activity) {
        mActivity = activity;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initData();
        initView();
    }

    /**
     * 设置分享给微信好友、QQ好友时显示的标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    private void initData() {
        // Order matters. Positions 0 and 1 supply their SHARE_MEDIA as the share platform, while
        // the actions for positions 2 and 3 are fixed in show and do not read it.
        mDatas.clear();
        mDatas.add(new Icons("微信好友", R.mipmap.weixin, SHARE_MEDIA.WEIXIN));
        mDatas.add(new Icons("QQ好友", R.mipmap.qq, SHARE_MEDIA.QQ));
        mDatas.add(new Icons("复制链接", R.mipmap.chaining, SHARE_MEDIA.SINA));
        mDatas.add(new Icons("浏览器打开", R.mipmap.browser, SHARE_MEDIA.QZONE));
    }

    private void initView() {
        // The inflated view is kept, so a repeat call reuses it and only rewires the listeners,
        // the adapter and the popup.
        if (sharView == null) {
            sharView = mInflater.inflate(R.layout.layout_share_view, null);
            mGridView = (GridView) sharView.findViewById(R.id.mGridView);
            btn_cancel = (Button) sharView.findViewById(R.id.btn_cancel);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopView.dismiss();
            }
        });
        ShareAdapter mApater = new ShareAdapter(mActivity, mDatas);
        mGridView.setAdapter(mApater);
        // The popup spans the full width and wraps its content height.
        mPopView = new MPopView(sharView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopView.setAnimationStyle(R.style.anim_popup_wheel);
        // Every dismissal, whether by cancel, by an item tap or otherwise, undoes the dimming that
        // show applies.
        mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIHelper.removeWindowAlpha(mActivity);
            }
        });
    }

    /**
     * 显示
     */
    public void show() {
        // The listener is set again on each show. It reads the title, content, targetUrl and
        // umShareListener at tap time, so values set after show still apply.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first restores the window alpha through the dismiss listener.
                mPopView.dismiss();
                if (position < 2) {
                    //微信、QQ
                    UMImage image = new UMImage(mActivity, BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher));//资源文件
                    new ShareAction(mActivity)
                            .setPlatform(mDatas.get(position).getShare_media())
                            .withMedia(image)
                            .withTargetUrl(targetUrl)
                            .withText(content)
                            .withTitle(title)
                            .setCallback(umShareListener)
                            .share();
                } else if (position == 2) {
                    //复制链接
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The URL goes onto the clipboard as plain text.
                    cm.setText(targetUrl);
                    Toast.makeText(mActivity, "复制成功", Toast.LENGTH_LONG).show();
                } else if (position == 3) {
                    //系统浏览器打开
                    UIHelper.startSystemWebUrl(mActivity, targetUrl);
                }
            }
        });
        // The popup is anchored to the bottom of the decor view with no offset, and dimming is
        // applied after it is shown.
        mPopView.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        UIHelper.setWindowAlpha(mActivity);
    }

    public void dismiss() {
        mPopView.dismiss();
    }

}
