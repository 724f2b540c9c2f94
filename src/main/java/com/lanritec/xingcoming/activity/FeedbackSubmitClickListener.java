/*
 * Handles the feedback submit button. It reads the input text, turns away empty text, and
 * otherwise opens the loading dialog before handing the text to FeedbackActivity.submitFeedback.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

import com.lanritec.xingcoming.R;

import app.util.CommonUtils;
import app.util.DialogUtil;

class FeedbackSubmitClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitClickListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = this.activity.contentInput.getText().toString();
		// Empty feedback is refused with a toast and nothing is sent.
		if (CommonUtils.isEmptyString(content)) {
			DialogUtil.showToast(this.activity.context, R.string.feedback_content_can_not_is_empty);
			return;
		}
		// The dialog is opened here and is not closed by this listener.
		DialogUtil.showLoading(this.activity.context);
		this.activity.submitFeedback(content);
	}

}
