package com.lanritec.xingcoming.activity;

class OrderConfirmBackListener implements BaseActivity.OnBackListener {
	final OrderConfirmActivity activity;

	OrderConfirmBackListener(OrderConfirmActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onBackPressed() {
		// Returning to this screen reloads the order confirmation.
		activity.fetchOrder();
	}
}
