/*
 * Applies one page of managed star orders to MyOrdersActivity in the same way as the buyer-order
 * loader. A page-1 reply, or the first reply when no adapter exists, replaces the list and the
 * adapter; later pages are appended and the adapter is notified.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.OrderDetailAdapter;
import app.net.callback.ResponseHandler;
import app.request.OrderDetailList;

class StarTasksLoadCallback extends ResponseHandler {
	final StarTasksLoadRunnable owner;
	private final int page;

	StarTasksLoadCallback(StarTasksLoadRunnable owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onSuccessData(String responseJson) {
		owner.activity.showContent();
		owner.activity.stopRefreshing();
		OrderDetailList orders = new OrderDetailList();
		orders.parse(responseJson);
		// Pull-to-load is turned off once the reply's page is the last; for example, pageNum 2 of
		// totalPages 5 leaves it on.
		if (orders.pageNum >= orders.totalPages) {
			owner.activity.listView.setPullLoadEnable(false);
		} else {
			owner.activity.listView.setPullLoadEnable(true);
		}
		//如果本次请求成功，且返回数据不为空，才记录请求次数
		if(orders.orders.size()>0){
			owner.activity.pageIndex = page + 1;
		}
		// The empty view is shown only for page 1; an empty later page leaves the earlier rows and
		// pageIndex unchanged.
		if(page == 1 && orders.orders.size() == 0) {
			owner.activity.showEmpty();
		}
		if(owner.activity.adapter == null || page == 1) {
			owner.activity.orders = orders;
			owner.activity.adapter = new OrderDetailAdapter(owner.activity.context, owner.activity.orders);
			owner.activity.listView.setAdapter(owner.activity.adapter);
		} else {
			if(owner.activity.orders != null) {
				owner.activity.orders.orders.addAll(orders.orders);
				owner.activity.orders.details.addAll(orders.details);
				owner.activity.orders.kind = orders.kind;
				owner.activity.orders.pageNum = orders.pageNum;
				owner.activity.orders.totalPages = orders.totalPages;
				owner.activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailureData(String code, String msg) {
		owner.activity.showError(msg);
	}
}
