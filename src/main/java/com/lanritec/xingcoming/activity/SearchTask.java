/*
 * Searches stores by name, using the keyword and an empty role argument. SearchCallback binds the
 * results.
 */
package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

class SearchTask implements Runnable {

	final SearchActivity activity;

	private final String keyword;

	SearchTask(SearchActivity activity, String keyword) {
		super();
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		StoreApi.getInstance().queryStoreListByRoleAndStoreName("", keyword,
				new SearchCallback(this), this);
	}

}
