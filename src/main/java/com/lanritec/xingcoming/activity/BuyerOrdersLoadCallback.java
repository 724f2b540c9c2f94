/*
 * Applies one page of the buyer's orders to MyOrdersActivity, which it reaches through the
 * runnable's owner field. A reply for page 1 replaces the list and the adapter. Later pages are
 * appended to the existing OrderDetailList, and the adapter is then notified.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.OrderDetailAdapter;
import app.net.callback.ResponseHandler;
import app.request.OrderDetailList;

class BuyerOrdersLoadCallback extends ResponseHandler {
	final BuyerOrdersLoadRunnable owner;
	private final int page;
	
	BuyerOrdersLoadCallback(BuyerOrdersLoadRunnable owner, int page) {
		this.owner = owner;
		this.page = page;
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		owner.owner.showContent();
		owner.owner.stopRefreshing();
		OrderDetailList orders = new OrderDetailList();
		orders.parse(responseJson);
		// Pull-to-load stays on only while pages remain; for example, pageNum 3 of totalPages 3
		// turns it off.
		if (orders.pageNum >= orders.totalPages) {
			owner.owner.listView.setPullLoadEnable(false);
		} else {
			owner.owner.listView.setPullLoadEnable(true);
		}
		//如果本次请求成功，且返回数据不为空，才记录请求次数
		if(orders.orders.size()>0){
			owner.owner.pageIndex = page + 1;
		}
		if(page == 1 && orders.orders.size() == 0) {
			owner.owner.showEmpty();
		}
		// If there is no adapter yet, the reply is installed as the first page, whatever page was
		// requested.
		if(owner.owner.adapter == null || page == 1) {
			owner.owner.orders = orders;
			owner.owner.adapter = new OrderDetailAdapter(owner.owner.context, owner.owner.orders);
			owner.owner.listView.setAdapter(owner.owner.adapter);
		} else {
			if(owner.owner.orders != null) {
				owner.owner.orders.orders.addAll(orders.orders);
				owner.owner.orders.details.addAll(orders.details);
				owner.owner.orders.kind = orders.kind;
				owner.owner.orders.pageNum = orders.pageNum;
				owner.owner.orders.totalPages = orders.totalPages;
				owner.owner.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailureData(String code, String msg) {
		owner.owner.showError(msg);
	}
}
