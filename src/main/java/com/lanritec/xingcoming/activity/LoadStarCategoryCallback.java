/*
 * Parses the role list into the star category screen's dataList, builds an adapter over its roles,
 * and attaches a click listener that opens a sub-category.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.StarCategoryAdapter;
import app.net.callback.ResponseHandler;

class LoadStarCategoryCallback extends ResponseHandler {

	final LoadStarCategoryTask task;

	LoadStarCategoryCallback(LoadStarCategoryTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		this.task.activity.showContent();
		this.task.activity.dataList.parse(response);
		this.task.activity.adapter = new StarCategoryAdapter(
				this.task.activity.context, this.task.activity.dataList.roles);
		this.task.activity.listView.setAdapter(this.task.activity.adapter);
		// The listener is attached only after a successful parse, because it reads dataList.roles
		// by position.
		this.task.activity.listView.setOnItemClickListener(new StarCategoryItemClickListener(
				this));
	}

	@Override
	public void onFailureData(String code, String message) {
		this.task.activity.showError(message);
	}

}
