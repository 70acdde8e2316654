/*
 * Makes a WebView the whole content, with a WebViewClient so links load inside it. It then applies
 * the intent extras: an optional title resource, whether back may step through page history, and
 * the URL to load.
 */
package com.hikvision.hikconnect.sdk.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hikvision.hikconnect.sdk.main.RootActivity;

/** The web screen at route /main/common/web: shows the page at "url". */
public class WebActivity extends RootActivity {
    private WebView webView;
    private boolean canGoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // 0 means no title extra was given, and the activity keeps its own title.
        int titleRes = getIntent().getIntExtra("forceTitleRes", 0);
        if (titleRes != 0) {
            setTitle(titleRes);
        }
        canGoBack = getIntent().getBooleanExtra("cangoBack", false);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history only when the caller allowed it and there is a page to
        // return to; otherwise the screen closes.
        if (canGoBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
