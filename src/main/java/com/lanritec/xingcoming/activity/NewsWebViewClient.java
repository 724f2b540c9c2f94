/*
 * Keeps clicked links inside the news WebView by loading each URL in the same view and returning
 * true, so the system does not handle the link.
 */
package com.lanritec.xingcoming.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
	final OfficialNewsDetailActivity activity;

	NewsWebViewClient(OfficialNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
