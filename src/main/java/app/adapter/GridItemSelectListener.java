package app.adapter;

import android.content.Intent;

import app.entity.MomentPost;

import com.lanritec.xingcoming.activity.PersonalNewsDetailActivity;
import com.lanritec.xingcoming.view.NoShadowGridView;

class GridItemSelectListener implements NoShadowGridView.OnItemSelectListener {
	final PersonalNewsAdapter owner;
	private final MomentPost post;

	GridItemSelectListener(PersonalNewsAdapter owner, MomentPost post) {
		this.owner = owner;
		this.post = post;
	}

	@Override
	public boolean onSelect(int index) {
		// Only index 1 opens the detail screen, and it does so without the isComment extra. Every
		// index returns true.
		if (index == 1) {
			Intent intent = new Intent(owner.activity, PersonalNewsDetailActivity.class);
			intent.putExtra("PersonalNewsVO", post);
			owner.activity.startActivity(intent);
		}
		return true;
	}
}
