/*
 * Handles the server reply to an appeal from AppealTask. Both outcomes close the loading dialog.
 * On success it posts the order number under the "buyerAppeal" tag and closes the screen; on
 * failure it shows the server message.
 */
package com.lanritec.xingcoming.activity;

import org.simple.eventbus.EventBus;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class AppealCallback extends ResponseHandler {
	final AppealTask owner;

	AppealCallback(AppealTask owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		DialogUtil.dismissLoading();
		
		EventBus.getDefault().post(owner.activity.orderNumber, "buyerAppeal");
		
		owner.activity.finish();
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
