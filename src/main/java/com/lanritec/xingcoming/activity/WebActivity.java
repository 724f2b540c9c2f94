package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanritec.xingcoming.R;

import app.util.CommonUtils;

/**
 * 网页界面: shows the HTML of the "content" extra when given, else loads the "url" extra. The
 * "title" extra, when given, is the heading.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
    }

    private void initViews() {
        String url = getIntent().getStringExtra("url");
        String content = getIntent().getStringExtra("content");
        setTitleText(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new InAppWebViewClient(this));
        if (!CommonUtils.isEmptyString(content)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else if (!CommonUtils.isEmptyString(url)) {
            webView.loadUrl(url);
        }
    }
}
