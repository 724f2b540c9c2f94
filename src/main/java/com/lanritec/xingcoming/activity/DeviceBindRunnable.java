package com.lanritec.xingcoming.activity;

import app.api.UserApi;

class DeviceBindRunnable implements Runnable{
	final LoginActivity activity;
	private final String userNbr;
	private final String clientId;

	DeviceBindRunnable(LoginActivity activity, String userNbr, String clientId) {
		this.activity = activity;
		this.userNbr = userNbr;
		this.clientId = clientId;
	}

	@Override
	public void run() {
		// Sends the user number and push client id through modifyEquipment; DeviceBindCallback handles the
		// reply.
		UserApi.getInstance().modifyEquipment(userNbr, clientId, new DeviceBindCallback(this), this);
	}
}
