/*
 * Loads one URL into an in-app WebView with JavaScript and DOM storage turned on. Back walks the
 * page history before it leaves the screen.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.util.StatusBarUtils;

/**
 * Web page screen for agreements, banners and other links: shows the page of the "url" extra
 * under the "title" extra, following links inside the page.
 */
public class HomeH5Activity extends BaseActivity {

    public TitlebarView titlebarView;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_h5;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView = findViewById(R.id.title);
        webView = findViewById(R.id.web_view);
        String title = getIntent().getStringExtra("title");
        // A missing title extra shows an empty title instead of passing null.
        titlebarView.setTitle(title == null ? "" : title);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A null or empty url leaves the page blank; nothing loads and no message is shown.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null if Back comes before initView has run. In that case, or with no history
        // left, the screen closes normally.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
