/*
 * Retry hook for the star dynamic screen that reloads from page 1.
 */
package com.lanritec.xingcoming.activity;

class StarDynamicRetryAction implements BaseActivity.RetryCallback {

	final StarDynamicActivity activity;

	StarDynamicRetryAction(StarDynamicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		this.activity.loadPage(1);
	}

}
