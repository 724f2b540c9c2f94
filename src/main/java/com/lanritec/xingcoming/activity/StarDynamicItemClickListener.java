/*
 * Opens the detail screen for a tapped news item, passing the MomentPost as "PersonalNewsVO".
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.MomentPost;

class StarDynamicItemClickListener implements AdapterView.OnItemClickListener {

	final StarDynamicActivity activity;

	StarDynamicItemClickListener(StarDynamicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped. Position n reads adapter item n - 1, so position 1 opens the
		// first post.
		if (position > 0) {
			MomentPost news = (MomentPost) this.activity.adapter
					.getItem(position - 1);
			Intent intent = new Intent(this.activity.context,
					PersonalNewsDetailActivity.class);
			intent.putExtra("PersonalNewsVO", news);
			this.activity.startActivity(intent);
		}
	}

}
