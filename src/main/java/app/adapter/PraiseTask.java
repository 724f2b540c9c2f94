/*
 * Runnable that sends a praise for one post as a CommentRequest of type PRAISE from the current
 * user; PraiseCallback updates the post and the row views when the reply arrives.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.api.CommentApi;
import app.config.UserSession;
import app.entity.MomentPost;
import app.model.CommentRequest;

class PraiseTask implements Runnable {
	final PersonalNewsAdapter owner;
	private final MomentPost post;
	private final ImageView praiseIconView;
	private final TextView countView;

	PraiseTask(PersonalNewsAdapter owner, MomentPost post, TextView countView,
			ImageView praiseIconView) {
		this.owner = owner;
		this.post = post;
		this.countView = countView;
		this.praiseIconView = praiseIconView;
	}

	@Override
	public void run() {
		CommentRequest commentInfo = new CommentRequest();
		// The user is read when the task runs, not when it is created.
		commentInfo.userNbr = UserSession.getInstance().getUserData().nbr;
		commentInfo.targetObjNbr = post.nbr;
		commentInfo.commentType = "PRAISE";
		CommentApi.getInstance().sendOfficialComment(commentInfo,
				new PraiseCallback(this, post, countView, praiseIconView), this);
	}
}
