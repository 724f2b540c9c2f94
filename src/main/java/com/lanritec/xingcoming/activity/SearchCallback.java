/*
 * Shows store search results. Each success replaces searchData with a fresh parse. It sets the
 * no-result tip when brandStores is empty and clears it otherwise, then binds a new adapter over
 * that list.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.adapter.SearchResultAdapter;
import app.net.callback.ResponseHandler;
import app.request.StoreList;
import app.util.DialogUtil;

class SearchCallback extends ResponseHandler {

	final SearchTask task;

	SearchCallback(SearchTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		this.task.activity.searchData = new StoreList();
		this.task.activity.searchData.parse(response);
		// An empty result still gets a new adapter, so the list is emptied instead of keeping
		// earlier results.
		if (this.task.activity.searchData.brandStores.size() == 0) {
			this.task.activity.tipText.setText(R.string.search_no_result);
		} else {
			this.task.activity.tipText.setText("");
		}
		this.task.activity.resultAdapter = new SearchResultAdapter(
				this.task.activity.context,
				this.task.activity.searchData.brandStores);
		this.task.activity.resultList.setAdapter(this.task.activity.resultAdapter);
	}

	@Override
	public void onFailureData(String code, String message) {
		// Only the failure path hides the loading dialog.
		DialogUtil.hideLoading();
		DialogUtil.showError(this.task.activity.context, message);
	}

}
