/*
 * Opens the detail screen for a tapped post, passing the post as an extra.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.MomentPost;

import com.lanritec.xingcoming.activity.PersonalNewsDetailActivity;

class SquareItemClickListener implements AdapterView.OnItemClickListener {
	final SquareFragment fragment;

	SquareItemClickListener(SquareFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Row 0 is treated as not backed by the adapter and the rest shift down by one, so a tap
		// on position 3 opens adapter item 2.
		if (position > 0) {
			MomentPost vo = (MomentPost) fragment.adapter
					.getItem(position - 1);
			Intent intent = new Intent(fragment.activity,
					PersonalNewsDetailActivity.class);
			intent.putExtra("PersonalNewsVO", vo);
			fragment.startActivity(intent);
		}
	}
}
