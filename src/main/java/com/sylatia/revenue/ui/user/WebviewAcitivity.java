/*
 * Displays a web page whose URL and optional title come from the DATA_TEXT and DATA_TITLE intent
 * extras. initViews sets the header, then findViews finds the views, applies zoom settings and
 * starts loading the URL. After that, configureSettings, setupWebViewClient and setupChromeClient
 * adjust the same WebView. The client keeps link navigation inside the WebView and shows or hides
 * the progress bar as pages start and finish.
 */
package com.sylatia.revenue.ui.user;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.util.StringUtils;

public class WebviewAcitivity extends AppBaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String url;

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_webview_acitivyt);
        // This default title stays unless DATA_TITLE is non-blank.
        setHeaderTitle("版本更新说明");

        String title = this.getIntent().getStringExtra("DATA_TITLE");
        if (StringUtils.notBlank(title)) {
            this.setHeaderTitle(title);
        }

        // The URL starts loading inside findViews, before settings and clients are applied. The
        // first load can therefore begin with default settings and without the progress callbacks.
        findViews();
        configureSettings();
        setupWebViewClient();
        setupChromeClient();
    }

    private void setupChromeClient() {
        // Only calls super for the page title, so the header keeps the title from the intent or
        // the default.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Runs after findViews, so setSupportZoom(false) here overrides the earlier true. The built-in
     * zoom controls stay enabled but are not displayed.
     */
    private void configureSettings() {
        WebSettings webSettings = webView.getSettings();

        webView.requestFocusFromTouch();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        // Pages are fetched without using the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    private void findViews() {
        webView = findViewById(R.id.mWebView);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Sets the initial scale as a percentage, per the WebView API.
        webView.setInitialScale(300);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // A blank or missing DATA_TEXT leaves the WebView empty.
        if (getIntent() != null) {
            this.url = getIntent().getStringExtra("DATA_TEXT");
            if (StringUtils.notBlank(this.url)) {
                webView.loadUrl(this.url);
            }
        }
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            // Keep all navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // The String overload serves older API levels and this request overload serves newer
            // ones. Both load the URL in this view and return true, so no other app handles it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden when a page finishes and shown when one starts; findViews
                // hides it at first.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }
}
