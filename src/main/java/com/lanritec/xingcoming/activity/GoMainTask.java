/*
 * Opens MainActivity and finishes LoadingActivity, so pressing Back on the main screen does not
 * return to loading.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;

// 进入主界面，结束加载界面
class GoMainTask implements Runnable {
	final LoadingActivity activity;

	GoMainTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
