/*
 * Opens OrderDetailActivity for a tapped order in MyOrdersActivity, passing that order's nbr.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.StoreOrder;

// 订单点击
class MyOrdersItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrdersActivity activity;
	
	MyOrdersItemClickListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is one ahead of the order index, so position 1 reads orders.get(0);
		// the orders field must already hold a loaded page.
		StoreOrder storeOrder = (StoreOrder) activity.orders.orders.get(position-1);
		String orderNbr = storeOrder.orderInfo.nbr;
		Intent intent = new Intent(activity.context, OrderDetailActivity.class);
		intent.putExtra("orderNbr", orderNbr);
		activity.startActivity(intent);
	}
}
