/*
 * Requests one page of the signed-in user's orders for the activity's kind and pageSize, recording
 * that page in pageIndex first; BuyerOrdersLoadCallback handles the reply.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

// 查询指定页的订单
class BuyerOrdersLoadRunnable implements Runnable {
	final MyOrdersActivity owner;
	private final int page;
	
	BuyerOrdersLoadRunnable(MyOrdersActivity owner, int page) {
		this.owner = owner;
		this.page = page;
	}
	
	@Override
	public void run() {
		owner.pageIndex = page;
		OrderApi.getInstance().queryMyStarOrders(UserSession.getInstance().getUserData().nbr, owner.kind, page, owner.pageSize, new BuyerOrdersLoadCallback(this, page), this);
	}
}
