/*
 * After a successful validation-code send, closes the dialog, tells the user to check for the code
 * and starts a 120-second countdown that ticks each second; a failure shows the server message.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

// 发送验证码回调
class SendCodeCallback extends ResponseHandler {
	final SendValidateCodeTask owner;

	SendCodeCallback(SendValidateCodeTask owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		DialogUtil.dismissLoading();
		
		DialogUtil.showToast(owner.activity.context, R.string.validate_is_sended_please_receive);
		
		new SendCodeCountDownTimer(this, 120000, 1000).start();
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
