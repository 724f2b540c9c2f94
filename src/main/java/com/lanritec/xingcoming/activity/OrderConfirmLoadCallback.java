/*
 * Loads the cart-to-order confirmation into OrderConfirmActivity. It stores the parsed cart item,
 * its allowed pay types and the total price on the activity, shows the pay options, and then binds
 * the order to the view.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.request.OrderConfirmInfo;

class OrderConfirmLoadCallback extends ResponseHandler {
	final OrderConfirmLoadRunnable owner;

	OrderConfirmLoadCallback(OrderConfirmLoadRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		owner.activity.showContent();

		OrderConfirmInfo confirmInfo = new OrderConfirmInfo();
		confirmInfo.parse(responseJson);
		owner.activity.recordVO = confirmInfo.cartItem;
		owner.activity.optionalPayType = owner.activity.recordVO.optionalPayType;
		owner.activity.price = (float) confirmInfo.totalAmount;
		owner.activity.showPayOptions(owner.activity.optionalPayType);
		
		owner.activity.bindOrder(confirmInfo);
	}

	@Override
	public void onFailureData(String code, String msg) {
		owner.activity.showError(msg);
	}
}
