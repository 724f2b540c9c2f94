/*
 * Requests the stores collected by the signed-in user, identified by the session's nbr, and hands
 * the reply to CollectedStoresLoadCallback.
 */
package com.lanritec.xingcoming.activity;

import app.api.StoreApi;
import app.config.UserSession;

// 查询收藏的门店信息
class CollectedStoresLoadRunnable implements Runnable {
	final MyCollectedStoresActivity activity;
	
	CollectedStoresLoadRunnable(MyCollectedStoresActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		StoreApi.getInstance().queryCollectedStores(UserSession.getInstance().getUserData().nbr, new CollectedStoresLoadCallback(this), this);
	}
}
