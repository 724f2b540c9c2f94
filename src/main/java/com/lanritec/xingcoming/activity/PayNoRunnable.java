/*
 * Prepares payment of the single order identified by recordVO's orderUuid, with the chosen pay
 * type and for the signed-in user; PayNoCallback receives the payNo.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

// 发起支付
class PayNoRunnable implements Runnable {
	final OrderConfirmActivity activity;

	PayNoRunnable(OrderConfirmActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		OrderApi.getInstance().readyToPayOfOneOrder(activity.recordVO.orderUuid, activity.selectPayType,
				UserSession.getInstance().getUserData().nbr , new PayNoCallback(this), this);
	}
}
