package com.lanritec.xingcoming.activity;

import app.api.CommentApi;

/**
 * Loads one page of the comments on a news item into CommentActivity.
 */
class CommentListTask implements Runnable {

	final CommentActivity activity;

	private final int page;

	private final String newsNbr;

	CommentListTask(CommentActivity activity, int page, String newsNbr) {
		super();
		this.activity = activity;
		this.page = page;
		this.newsNbr = newsNbr;
	}

	@Override
	public void run() {
		// pageNo is set to the requested page before the request. The callback advances it only
		// when that page returned comments.
		this.activity.pageNo = page;
		CommentApi.getInstance().queryCommentList(newsNbr, page, this.activity.pageSize,
				new CommentListCallback(this.activity, page), this);
	}

}
