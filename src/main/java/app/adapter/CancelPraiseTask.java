/*
 * Runnable that sends the cancel-praise request for one post as the current user, and hands
 * CancelPraiseCallback the same post and views so the row can be updated when the reply arrives.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.api.CommentApi;
import app.config.UserSession;
import app.entity.MomentPost;

class CancelPraiseTask implements Runnable {
	final PersonalNewsAdapter owner;
	private final MomentPost post;
	private final ImageView praiseIconView;
	private final TextView countView;

	CancelPraiseTask(PersonalNewsAdapter owner, MomentPost post,
			TextView countView, ImageView praiseIconView) {
		this.owner = owner;
		this.post = post;
		this.countView = countView;
		this.praiseIconView = praiseIconView;
	}

	@Override
	public void run() {
		// The user is read when the task runs, not when it is created.
		CommentApi.getInstance().cancelPraise(
				UserSession.getInstance().getUserData().nbr, post.nbr,
				new CancelPraiseCallback(this, post, countView, praiseIconView),
				this);
	}
}
