/*
 * WebView client that keeps navigation inside the WebView. Each URL the page navigates to is
 * loaded into the same view instead of being passed to another app.
 */
package com.lanritec.xingcoming.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InAppWebViewClient extends WebViewClient {
    final WebActivity owner;

    InAppWebViewClient(WebActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //当接收到    跳转请求之后 调用
        //WebView加载
        view.loadUrl(url);
        //return  返回值是是否消费该事件
        //return false  不消费该事件,反之则消费.
        return true;
    }
}
