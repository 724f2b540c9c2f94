package com.lanritec.xingcoming.activity;

import android.view.View;

import com.lanritec.xingcoming.R;

// 显示底部文字
class ShowTextTask implements Runnable {
	final LoadingActivity activity;

	ShowTextTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bottomText.setText(R.string.loading_bottom_text);
		activity.bottomText.setVisibility(View.VISIBLE);
	}
}
