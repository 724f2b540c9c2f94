package com.lanritec.xingcoming.activity;

class CommentRetryCallback implements BaseActivity.RetryCallback {

	final CommentActivity activity;

	CommentRetryCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// Retry from the error state reloads page 1.
		activity.loadComments(activity.newsNbr, 1);
	}
}
