package app.adapter;

import android.content.Intent;
import android.view.View;

import app.entity.MomentPost;

import com.lanritec.xingcoming.activity.PersonalNewsDetailActivity;

class CommentClickListener implements View.OnClickListener {
	final PersonalNewsAdapter owner;
	private final MomentPost post;

	CommentClickListener(PersonalNewsAdapter owner, MomentPost post) {
		this.owner = owner;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, PersonalNewsDetailActivity.class);
		intent.putExtra("PersonalNewsVO", post);
		// The extra keys must match what PersonalNewsDetailActivity reads. isComment separates
		// this entry from GridEmptyTouchListener, which opens the same screen without it.
		intent.putExtra("isComment", true);
		owner.activity.startActivity(intent);
	}
}
