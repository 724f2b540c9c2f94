package com.lanritec.xingcoming.activity;

import app.config.UserSession;

class MyOrdersLoginCheck implements BaseActivity.RetryCallback {
	final MyOrdersActivity activity;
	
	MyOrdersLoginCheck(MyOrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		// General-role users reload page 1 online; all others reload page 1 offline.
		if(UserSession.getInstance().isGeneralRole()){
			activity.requestOrdersOnline(1);
		}else{
			activity.requestOrdersOffline(1);
		}
	}
}
