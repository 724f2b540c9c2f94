package com.lanritec.xingcoming.activity;

import app.api.UserApi;

class LogoutTask implements Runnable {

	final SettingActivity activity;

	private final String userName;

	private final String credential;

	LogoutTask(SettingActivity activity, String userName, String credential) {
		super();
		this.activity = activity;
		this.userName = userName;
		this.credential = credential;
	}

	@Override
	public void run() {
		// Logout goes through modifyEquipment with the user name and credential. The local session
		// is cleared only on success.
		UserApi.getInstance().modifyEquipment(userName, credential,
				new LogoutCallback(this), this);
	}

}
