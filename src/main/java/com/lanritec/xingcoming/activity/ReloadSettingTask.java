package com.lanritec.xingcoming.activity;

import app.config.UserSession;
import app.util.DialogUtil;

class ReloadSettingTask implements Runnable {

	final SettingActivity activity;

	ReloadSettingTask(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogUtil.showLoading(this.activity.context);
		String userName = UserSession.getInstance().getUserData().nbr;
		// The user number is passed as the user name, with an empty credential.
		this.activity.logout(userName, "");
	}

}
