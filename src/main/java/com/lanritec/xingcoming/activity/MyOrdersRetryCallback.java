package com.lanritec.xingcoming.activity;

import app.config.UserSession;

class MyOrdersRetryCallback implements BaseActivity.RetryCallback {
	final MyOrdersActivity activity;
	
	MyOrdersRetryCallback(MyOrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		// General-role users reload page 1 of their orders; all others reload page 1 of their tasks.
		if(UserSession.getInstance().isGeneralRole()){
			activity.requestBuyerOrders(1);
		}else{
			activity.requestStarTasks(1);
		}
	}
}
