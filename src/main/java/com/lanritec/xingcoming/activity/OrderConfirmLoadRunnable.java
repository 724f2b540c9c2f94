/*
 * Asks the server to turn the cart identified by the activity's uuid into an order confirmation
 * for the signed-in user; OrderConfirmLoadCallback fills the screen.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

class OrderConfirmLoadRunnable implements Runnable {
	final OrderConfirmActivity activity;

	OrderConfirmLoadRunnable(OrderConfirmActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		OrderApi.getInstance().cartToOrderConfirm(activity.uuid, UserSession.getInstance().getUserData().nbr, new OrderConfirmLoadCallback(this), this);
	}
}
