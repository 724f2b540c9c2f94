/*
 * Fills MyCollectedStoresActivity with the user's collected stores. The reply is parsed into the
 * activity's existing stores object, and a new CollectAdapter is set on the list.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.CollectAdapter;
import app.net.callback.ResponseHandler;

class CollectedStoresLoadCallback extends ResponseHandler {
	final CollectedStoresLoadRunnable owner;

	CollectedStoresLoadCallback(CollectedStoresLoadRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		owner.activity.showContent();

		owner.activity.stores.parse(responseJson);
		// An empty store list switches to state 2, the empty view.
		if ( owner.activity.stores.brandStores.size() == 0 ) {
			owner.activity.showEmpty();
		}
		// An adapter is set even when the list is empty, which replaces any earlier rows.
		owner.activity.adapter = new CollectAdapter(owner.activity.context, owner.activity.stores.brandStores);
		owner.activity.listView.setAdapter( owner.activity.adapter);
	}

	@Override
	public void onFailureData(String code, String msg) {
		owner.activity.showError(msg);
	}
}
