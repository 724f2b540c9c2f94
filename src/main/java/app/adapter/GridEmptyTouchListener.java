package app.adapter;

import android.content.Intent;
import android.view.MotionEvent;

import app.entity.MomentPost;

import com.lanritec.xingcoming.activity.PersonalNewsDetailActivity;
import com.lanritec.xingcoming.view.NoShadowGridView;

class GridEmptyTouchListener implements NoShadowGridView.OnTouchInvalidPositionListener {
	final PersonalNewsAdapter owner;
	private final MomentPost post;

	GridEmptyTouchListener(PersonalNewsAdapter owner, MomentPost post) {
		this.owner = owner;
		this.post = post;
	}

	@Override
	public boolean onTouchInvalidPosition(int action) {
		// Only ACTION_UP opens the detail screen, and it does so without the isComment extra. Every
		// action returns true.
		if (action == MotionEvent.ACTION_UP) {
			Intent intent = new Intent(owner.activity, PersonalNewsDetailActivity.class);
			intent.putExtra("PersonalNewsVO", post);
			owner.activity.startActivity(intent);
		}
		return true;
	}
}
