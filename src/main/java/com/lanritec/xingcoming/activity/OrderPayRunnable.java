/*
 * Requests order generation for the activity's uuid and selectPayType on behalf of the signed-in
 * user; OrderPayCallback then continues with payment or the result screen.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

// 发起支付
class OrderPayRunnable implements Runnable {
	final OrderConfirmActivity activity;

	OrderPayRunnable(OrderConfirmActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		OrderApi.getInstance().genOrderResult(activity.uuid, activity.selectPayType,
				UserSession.getInstance().getUserData().nbr , new OrderPayCallback(this), this);
	}
}
