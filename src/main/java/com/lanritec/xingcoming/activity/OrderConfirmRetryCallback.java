/*
 * Implements BaseActivity.RetryCallback for OrderConfirmActivity, leaving its error state by
 * fetching the order again.
 */
package com.lanritec.xingcoming.activity;

class OrderConfirmRetryCallback implements BaseActivity.RetryCallback {
	final OrderConfirmActivity activity;

	OrderConfirmRetryCallback(OrderConfirmActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onRetry() {
		// A retry reloads the order confirmation.
		activity.fetchOrder();
	}
}
