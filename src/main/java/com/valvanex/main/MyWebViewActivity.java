package com.valvanex.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.widget.ObservableWebView;

/**
 * Web page screen: loads the "url" extra (agreements, banner links) inside the app and shows the
 * page's title.
 */
public class MyWebViewActivity extends BaseActivity {

    private ObservableWebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        TextView titleTv = findViewById(R.id.nav_title);
        webView = findViewById(R.id.my_webView);
        // The pages are single-page web apps (a "#/..." route), so they need JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links and redirects stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
