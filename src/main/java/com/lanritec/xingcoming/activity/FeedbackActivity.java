/*
 * Shows a feedback text box whose submit button is handled by FeedbackSubmitClickListener holding
 * this activity. submitFeedback sends given content through FeedbackSubmitTask.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.lanritec.xingcoming.R;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity {
	EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.feedback);
		contentInput = (EditText) findViewById(R.id.etContent);
		findViewById(R.id.tvSubmit).setOnClickListener(new FeedbackSubmitClickListener(this));
	}

	final void submitFeedback(String content) {
		new FeedbackSubmitTask(this, content).run();
	}
}
