/*
 * Builds a PRAISE comment from the logged-in user's number and the news number, then sends it
 * through sendOfficialComment. The view references are passed on so PersonalNewsPraiseCallback can
 * update them.
 */
package com.lanritec.xingcoming.activity;

import android.widget.ImageView;
import android.widget.TextView;

import app.api.CommentApi;
import app.config.UserSession;
import app.entity.MomentPost;
import app.model.CommentRequest;

class PersonalNewsPraiseTask implements Runnable {

	final PersonalNewsDetailActivity activity;

	private final MomentPost news;

	private final TextView countView;

	private final ImageView praiseIcon;

	PersonalNewsPraiseTask(PersonalNewsDetailActivity activity,
			MomentPost news, TextView countView, ImageView praiseIcon) {
		super();
		this.activity = activity;
		this.news = news;
		this.countView = countView;
		this.praiseIcon = praiseIcon;
	}

	@Override
	public void run() {
		CommentRequest comment = new CommentRequest();
		// The user number is read from the session each time the task runs, not when it is built.
		comment.userNbr = UserSession.getInstance().getUserData().nbr;
		comment.targetObjNbr = news.nbr;
		comment.commentType = "PRAISE";
		CommentApi.getInstance().sendOfficialComment(comment,
				new PersonalNewsPraiseCallback(this, news, countView, praiseIcon), this);
	}

}
