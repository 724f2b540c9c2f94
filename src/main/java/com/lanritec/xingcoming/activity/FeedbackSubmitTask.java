/*
 * Sends the feedback text as the current user through UserApi.addFeedback. FeedbackSubmitCallback
 * dismisses the loading dialog and reports the outcome.
 */
package com.lanritec.xingcoming.activity;

import app.api.UserApi;
import app.config.UserSession;

// 提交意见反馈
class FeedbackSubmitTask implements Runnable {

	final FeedbackActivity activity;

	private final String content;

	FeedbackSubmitTask(FeedbackActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		UserApi.getInstance().addFeedback(UserSession.getInstance().getUserData().nbr, content,
				new FeedbackSubmitCallback(this), this);
	}

}
