package com.lanritec.xingcoming.activity;

import app.api.UserApi;

class LogoutTask implements Runnable {

	final SettingActivity activity;

	private final String userNbr;

	private final String equipmentNum;

	LogoutTask(SettingActivity activity, String userNbr, String equipmentNum) {
		super();
		this.activity = activity;
		this.userNbr = userNbr;
		this.equipmentNum = equipmentNum;
	}

	@Override
	public void run() {
		// Logout goes through modifyEquipment with the user number and device number. The local session
		// is cleared only on success.
		UserApi.getInstance().modifyEquipment(userNbr, equipmentNum,
				new LogoutCallback(this), this);
	}

}
