/*
 * Sends a delete request for one news item by its id, with an empty string as the second argument.
 * DeleteDynamicCallback handles the result.
 */
package com.lanritec.xingcoming.activity;

import app.api.NewsApi;

class DeleteDynamicTask implements Runnable {

	final PersonalNewsDetailActivity activity;

	private final String dynamicId;

	DeleteDynamicTask(PersonalNewsDetailActivity activity, String dynamicId) {
		super();
		this.activity = activity;
		this.dynamicId = dynamicId;
	}

	@Override
	public void run() {
		NewsApi.getInstance().deleteNews(dynamicId, "", new DeleteDynamicCallback(this),
				this);
	}

}
