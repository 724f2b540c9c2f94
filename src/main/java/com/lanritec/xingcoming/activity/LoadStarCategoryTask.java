/*
 * Requests the star roles and hands the reply to LoadStarCategoryCallback, which fills the
 * category list.
 */
package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

class LoadStarCategoryTask implements Runnable {

	final StarCategoryActivity activity;

	LoadStarCategoryTask(StarCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		StoreApi.getInstance().queryRoleForStar(new LoadStarCategoryCallback(this), this);
	}

}
