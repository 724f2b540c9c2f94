/*
 * Starts the app-version check for MainActivity; CheckUpdateCallback handles the server reply.
 */
package com.lanritec.xingcoming.activity;

import app.api.AppUpdateApi;

// 检查软件升级
class CheckUpdateRunnable implements Runnable {
	final MainActivity activity;

	CheckUpdateRunnable(MainActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		AppUpdateApi.getInstance().updateApp(new CheckUpdateCallback(this), this);
	}
}
