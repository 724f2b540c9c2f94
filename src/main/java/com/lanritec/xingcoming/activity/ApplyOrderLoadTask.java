/*
 * Runs the appointment-time config query and hands the reply to ApplyOrderConfigCallback, which
 * fills the date wheel.
 */
package com.lanritec.xingcoming.activity;

import app.api.SysConfigApi;

class ApplyOrderLoadTask implements Runnable {

	final ApplyOrderActivity activity;

	ApplyOrderLoadTask(ApplyOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		SysConfigApi.getInstance().queryAppointTime(new ApplyOrderConfigCallback(this),
				this);
	}

}
