/*
 * Shows a web page whose address and title arrive in the launching intent's extras, and lets the
 * user share that address. initViews sets the layout and binds views, then configures the
 * WebView's settings, its navigation client and its chrome client in that order. initData then
 * reads the extras, shows the share button and loads the page. The navigation client shows the
 * progress bar when a page starts and hides it when the page finishes. onActivityResult forwards
 * results to the share SDK.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.image.ShareBuilder;
import app.share.ShareListener;

/**
 * 显示并分享付款通知网页
 */

public class NoticeActivity extends AppBaseActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public String url;
    /**
     * This default header title is kept only when the intent has no extras. When extras exist,
     * both title and url take the bundle's values, which are null for keys that are absent.
     */
    public String title = "通知";

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("KEY_WEB_VIEW_URL");
        }
        // Runs after initViews has set up the WebView. A null url is passed straight to
        // loadUrl.
        setHeaderTitle(title);
        // The header's right icon becomes the share button, and its click reaches share through
        // the ButterKnife binding.
        ImageView shareBt = findViewById(R.id.iv_right);
        shareBt.setImageResource(R.mipmap.ic_send_active);
        shareBt.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        findViews();
        initWebSettings();
        initWebViewClient();
        initWebChromeClient();
    }

    public final void findViews() {
        webView = findViewById(R.id.wv_content);
        progressBar = findViewById(R.id.pb_progress);
        // The bar stays hidden until onPageStarted shows it for the first load.
        progressBar.setVisibility(View.GONE);
    }


    public final void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The static accessor reaches the activity's progress bar from inside the
                // anonymous client.
                NoticeActivity.getProgressBar(NoticeActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                NoticeActivity.getProgressBar(NoticeActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView and returning true keeps every navigation
                // inside this screen instead of handing it to another app. This String overload is
                // called on older platform versions, and the request-based overload below on newer
                // ones.
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
    }

    public final void initWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
    }


    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();

        // This gives the WebView focus even in touch mode, so input fields in the page can take
        // keyboard input.
        webView.requestFocusFromTouch();

        // 启用javascript
        settings.setJavaScriptEnabled(true);

        //设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setUseWideViewPort(true);
        //设置webview加载的页面的模式，也设置为true
        settings.setLoadWithOverviewMode(true);

        //不支持缩放
        settings.setSupportZoom(false);
        //不显示webview缩放按钮
        settings.setDisplayZoomControls(false);

        //排版适应屏幕
        settings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        );

        settings.supportMultipleWindows();

        settings.setSupportMultipleWindows(true);

        // 关闭DOM storage API 功能
        settings.setDomStorageEnabled(false);

        // With DOM storage and the database both off, the page keeps no client-side storage
        // between loads.
        settings.setDatabaseEnabled(false);

        // LOAD_NO_CACHE fetches every resource from the network and ignores cached copies, so each
        // visit shows the notice as it currently is on the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //让弹出框弹出时获取焦点
        settings.setNeedInitialFocus(true);

        settings.setLoadsImagesAutomatically(true);

        settings.setDefaultTextEncodingName("UTF-8");
    }


    /**
     * Static accessor used by the WebViewClient callbacks above.
     */
    public static ProgressBar getProgressBar(NoticeActivity act) {
        return act.progressBar;
    }

    /**
     * This one listener is passed to every share builder the screen creates.
     */
    public UMShareListener shareListener3 = new ShareListener();

    @OnClick(R.id.iv_right)
    public void share() {
        ShareBuilder builder = new ShareBuilder(activity);
        builder.setShareTitle(title);
        builder.setShareDesc("嗨，这是通过\"记应收\"生成的付款通知，请点击查看详情!");
        // The page address is shared, not the page content. A null url is passed on as it is.
        builder.setShareUrl(url);
        builder.setShareListener(shareListener3);
        builder.show2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this result forwarded to complete share flows that went through
        // another app.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

}
