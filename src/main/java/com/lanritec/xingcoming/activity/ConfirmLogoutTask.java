package com.lanritec.xingcoming.activity;

import app.config.UserSession;
import app.util.DialogUtil;

class ConfirmLogoutTask implements Runnable {

	final SettingActivity activity;

	ConfirmLogoutTask(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogUtil.showLoading(this.activity.context);
		String userNbr = UserSession.getInstance().getUserData().nbr;
		// The user number is passed with an empty equipment number.
		this.activity.logout(userNbr, "");
	}

}
