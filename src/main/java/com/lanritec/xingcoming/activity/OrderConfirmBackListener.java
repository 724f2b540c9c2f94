package com.lanritec.xingcoming.activity;

class OrderConfirmBackListener implements BaseActivity.RetryCallback {
	final OrderConfirmActivity activity;

	OrderConfirmBackListener(OrderConfirmActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onRetry() {
		// Returning to this screen reloads the order confirmation.
		activity.fetchOrder();
	}
}
