/*
 * Runs a web ad screen inside a host activity. onPostCreate sets a fresh layout as the content
 * view, reads the intent extras, builds a WebView with a centred progress bar, and starts an
 * 8-second timer that finishes the activity. The extras must be read before the WebView is set up,
 * because setup uses adUrl and placementId. Page navigation decides whether a link leaves the app
 * and whether the "sdk" JavaScript bridge stays attached. onDestroy releases the WebView and
 * cancels the pending timeout message.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.IWebActivityEvent;
import com.aiming.mdt.sdk.util.DensityUtil;

/**
 * WebActivity辅助
 */
public class WebActivityHelper implements IWebActivityEvent {
    private WebView webView;
    private String placementId;
    private String adUrl;
    private RelativeLayout rootLayout;
    private String type;

    @Override
    public void onPostCreate(Activity activity) {
        Logger.d("WebActivityEvent onPostCreate");
        rootLayout = new RelativeLayout(activity);
        rootLayout.removeAllViews();
        activity.setContentView(rootLayout);
        // Read before loadIntentExtras, which branches on it.
        type = activity.getIntent().getStringExtra("type");
        loadIntentExtras(activity);
        setupWebView(activity);
        scheduleTimeout(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        try {
            Logger.d("WebActivityEvent onDestroy");
            // 清理 WebView 资源
            if (webView != null) {
                // Replaces the current page with empty content before clearing history, so the
                // page stops running before the view is destroyed.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                // The view is detached from its parent before destroy() so the layout no longer
                // holds a destroyed WebView.
                if (webView.getParent() != null) {
                    if (webView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                }
                webView.destroy();
                webView = null;
            }
            if (this.timeoutHandler != null) {
                // Drops the pending timeout, whose message still holds a reference to the
                // activity.
                this.timeoutHandler.removeMessages(1);
            }
        } catch (Throwable e) {
            Logger.e("onDestroy error", e);
        }
    }

    private void loadIntentExtras(Activity activity) {
        // Only type "0" fills adUrl and placementId; any other type leaves both null, so
        // setupWebView loads no page.
        if (type.equals("0")) {
            this.adUrl = activity.getIntent().getStringExtra("adurl");
            this.placementId = activity.getIntent().getStringExtra("placementId");
        }
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView(Activity activity) {
        webView = new WebView(activity);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("shouldOverrideUrlLoading:" + url);
                // Links that UrlHelper marks as external are opened outside this screen and the ad
                // activity closes; returning true stops the WebView from loading them itself.
                if (UrlHelper.shouldOpenExternally(url)) {
                    UrlHelper.openUrl(activity, url);
                    activity.finish();
                    return true;
                } else {
                    // Only the ad's own host gets the "sdk" bridge, from the page that loads next.
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(adUrl).getHost())) {
                        view.addJavascriptInterface(new WebJsBridge(activity, placementId), "sdk");
                    } else {
                        view.removeJavascriptInterface("sdk");
                    }
                    // False lets the WebView load the URL in place.
                    return false;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // Attaches the bridge for the first page, because a load started by loadUrl does not pass
        // through shouldOverrideUrlLoading.
        webView.addJavascriptInterface(new WebJsBridge(activity, placementId), "sdk");

        // The WebView starts hidden, and the progress bar is added after it so it draws on top.
        webView.setVisibility(View.GONE);
        rootLayout.addView(webView);
        // 创建加载进度条
        final ProgressBar progressBar = new ProgressBar(activity);
        rootLayout.addView(progressBar);
        int sizePx = DensityUtil.dip2px(activity, 40.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sizePx, sizePx);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);

        // TextUtils.isEmpty also covers null, so a missing adUrl skips the load, and the timeout
        // later closes the screen.
        if (!TextUtils.isEmpty(adUrl)) {
            webView.loadUrl(adUrl);
            Logger.d("loadUrl:" + adUrl);
        }
    }

    private void scheduleTimeout(Activity activity) {
        // 8 秒后发送超时消息，关闭页面
        Message message = new Message();
        // This code is what handleMessage matches and what onDestroy removes.
        message.what = 1;
        // The activity travels with the message so the handler knows which screen to finish.
        message.obj = activity;
        timeoutHandler.sendMessageDelayed(message, 8000L);
    }

    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                Logger.d("WebActivityEvent OutTimeMessage");
                if (message.obj != null) {
                    // Ignores messages whose payload is not an activity.
                    if (!(message.obj instanceof Activity)) {
                        return;
                    }
                    Activity activity = (Activity) message.obj;
                    // isDestroyed exists only from API 17, so older devices rely on the
                    // isFinishing check alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (activity.isDestroyed()) {
                            return;
                        }
                    }
                    // Skips finish() when the activity is already closing, for example after an
                    // external link was opened.
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.finish();
                    Logger.d("WebActivityEvent activity finish");
                }
            }
        }
    };

}
