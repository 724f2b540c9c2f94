/*
 * Opens the store detail for a tapped search result, sending its nbr as storeNbr and its store
 * name as the title.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.StoreInfo;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position maps straight to the adapter item, with no header offset.
		StoreInfo storeInfo = (StoreInfo) this.activity.resultAdapter
				.getItem(position);
		Intent intent = new Intent(this.activity.context, StoreDetailActivity.class);
		intent.putExtra("storeNbr", storeInfo.nbr);
		intent.putExtra("title", storeInfo.storeName);
		this.activity.startActivity(intent);
	}

}
