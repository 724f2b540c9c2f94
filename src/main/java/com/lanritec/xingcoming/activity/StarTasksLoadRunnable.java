/*
 * Loads one page of the signed-in user's managed star orders for the activity's kind and pageSize,
 * recording the page in pageIndex before the request; StarTasksLoadCallback handles the reply.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

class StarTasksLoadRunnable implements Runnable {
	final MyOrdersActivity activity;
	private final int page;
	
	StarTasksLoadRunnable(MyOrdersActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public void run() {
		activity.pageIndex = page;
		OrderApi.getInstance().manageStarOrderIndex(UserSession.getInstance().getUserData().nbr, activity.kind, page, activity.pageSize, new StarTasksLoadCallback(this, page), this);
	}
}
