/*
 * Toggles a post's praise on click, cancelling it if the post is praised and praising it
 * otherwise, and passes the row's icon and count views along so the reply can update them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.entity.MomentPost;

class PraiseToggleListener implements View.OnClickListener {
	final PersonalNewsAdapter owner;
	private final MomentPost post;
	private final ImageView praiseIconView;
	private final TextView countView;

	PraiseToggleListener(PersonalNewsAdapter owner, MomentPost post,
			ImageView praiseIconView, TextView countView) {
		this.owner = owner;
		this.post = post;
		this.praiseIconView = praiseIconView;
		this.countView = countView;
	}

	@Override
	public void onClick(View v) {
		// isPraised changes only in the callbacks after a successful reply, so the choice follows
		// the last confirmed state.
		if (post.isPraised) {
			owner.cancelPraise(post, praiseIconView, countView);
		} else {
			owner.praise(post, praiseIconView, countView);
		}
	}
}
