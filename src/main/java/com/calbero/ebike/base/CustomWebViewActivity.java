/*
 * Sets up a page with a web view, progress bar and back button, with JavaScript on. The setup sits
 * in setContentView, which BaseActivity.onCreate calls before binding and initView, so subclasses
 * can use these fields there.
 */
package com.calbero.ebike.base;

import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calbero.ebike.R;

/**
 * WebView 页面基类：标题栏、进度条、WebView
 */
public class CustomWebViewActivity extends BaseActivity {

    protected WebView webView;
    protected ProgressBar progressBar;
    protected WebChromeClient chromeClient;
    protected WebViewClient webViewClient;
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;
    /** 是否横屏 */
    protected boolean islandport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_web_view;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // Read once when the layout is set; it is not updated by this class afterwards.
        islandport = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 重新加载：重置进度条，子类负责重新加载页面
     */
    protected void againLoad() {
        // Only the bar is reset; the caller must reload the page itself.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }
}
