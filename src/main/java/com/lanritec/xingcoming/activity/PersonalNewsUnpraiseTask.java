/*
 * Cancels the current user's praise on one news item through cancelPraise, keyed by user number
 * and news number. PersonalNewsUnpraiseCallback updates the count, the icon and the shared object
 * after success.
 */
package com.lanritec.xingcoming.activity;

import android.widget.ImageView;
import android.widget.TextView;

import app.api.CommentApi;
import app.config.UserSession;
import app.entity.MomentPost;

class PersonalNewsUnpraiseTask implements Runnable {

	final PersonalNewsDetailActivity activity;

	private final MomentPost news;

	private final TextView countView;

	private final ImageView praiseIcon;

	PersonalNewsUnpraiseTask(PersonalNewsDetailActivity activity,
			MomentPost news, TextView countView, ImageView praiseIcon) {
		super();
		this.activity = activity;
		this.news = news;
		this.countView = countView;
		this.praiseIcon = praiseIcon;
	}

	@Override
	public void run() {
		// Read from the session when the task runs.
		String userNbr = UserSession.getInstance().getUserData().nbr;
		CommentApi.getInstance().cancelPraise(userNbr, news.nbr,
				new PersonalNewsUnpraiseCallback(this, news, countView, praiseIcon), this);
	}

}
