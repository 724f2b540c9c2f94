package com.lanritec.xingcoming.activity;

import app.api.CommentApi;

/**
 * Loads the comments made on the object nbr (CommentApi has no single-comment query) into
 * CommentActivity's list, as its first page.
 */
class CommentDetailTask implements Runnable {

	final CommentActivity activity;

	private final String nbr;

	CommentDetailTask(CommentActivity activity, String nbr) {
		this.activity = activity;
		this.nbr = nbr;
	}

	@Override
	public void run() {
		CommentApi.getInstance().queryCommentList(nbr, 1, activity.pageSize,
				new CommentListCallback(activity, 1), this);
	}
}
