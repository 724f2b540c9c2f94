/*
 * Retry hook for the star category screen that reruns its loadData.
 */
package com.lanritec.xingcoming.activity;

class StarCategoryRetryAction implements BaseActivity.RetryCallback {

	final StarCategoryActivity activity;

	StarCategoryRetryAction(StarCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		this.activity.loadData();
	}

}
