package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

class OrdersMoreRunnable implements Runnable {
	final MyOrdersActivity activity;
	private final int page;
	
	OrdersMoreRunnable(MyOrdersActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public void run() {
		// Uses manageStarOrderIndex rather than queryMyStarOrders; pageIndex is set to the
		// requested page first.
		activity.pageIndex = page;
		OrderApi.getInstance().manageStarOrderIndex(UserSession.getInstance().getUserData().nbr, activity.kind, page, activity.pageSize, new OrdersMoreCallback(this, page), this);
	}
}
