/*
 * Submits the order for the signed-in user with the activity's uuid, phone, pay type, allowed pay
 * types, time and note, passing an empty string as the fourth argument; OrderSubmitCallback
 * handles the reply.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

class OrderSubmitRunnable implements Runnable {
	final OrderConfirmActivity activity;

	OrderSubmitRunnable(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		OrderApi.getInstance().genOrder(activity.uuid, activity.phoneNo, activity.selectPayType,
				"", activity.optionalPayType, UserSession.getInstance().getUserData().nbr, activity.time, activity.note, new OrderSubmitCallback(this), this);
	}
}
