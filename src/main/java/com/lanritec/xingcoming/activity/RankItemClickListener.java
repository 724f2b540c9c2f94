/*
 * Opens the store detail for a tapped rank row, passing its store number and its name as the
 * title.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.UserStore;

class RankItemClickListener implements AdapterView.OnItemClickListener {

	final LoadRankCallback callback;

	RankItemClickListener(LoadRankCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored and other positions shift down by one. Position 1 maps to adapter
		// item 0, which is the fourth entry in ranks.
		if (position != 0) {
			UserStore storeInfo = (UserStore) this.callback.task.activity.rankAdapter
					.getItem(position - 1);
			Intent intent = new Intent(this.callback.task.activity.context,
					StoreDetailActivity.class);
			intent.putExtra("storeNbr", storeInfo.storeNbr);
			intent.putExtra("title", storeInfo.storeName);
			this.callback.task.activity.startActivity(intent);
		}
	}

}
