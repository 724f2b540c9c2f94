/*
 * Closes the loading dialog once the device-binding request for DeviceBindRunnable's activity
 * answers; only a failure also shows the server message as a toast.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class DeviceBindCallback extends ResponseHandler {
	final DeviceBindRunnable owner;

	DeviceBindCallback(DeviceBindRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		DialogUtil.dismissLoading();
		
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
