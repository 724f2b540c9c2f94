/*
 * Requests one page of comments for a news id, using the activity's pageSize. It records the
 * requested page in pageIndex before the call, and LoadCommentsCallback moves it forward on a
 * non-empty reply.
 */
package com.lanritec.xingcoming.activity;

import app.api.CommentApi;

class LoadCommentsTask implements Runnable {

	final PersonalNewsDetailActivity activity;

	private final int page;

	private final String newsId;

	LoadCommentsTask(PersonalNewsDetailActivity activity, int page, String newsId) {
		super();
		this.activity = activity;
		this.page = page;
		this.newsId = newsId;
	}

	@Override
	public void run() {
		this.activity.pageIndex = page;
		CommentApi.getInstance().queryCommentList(newsId, page, this.activity.pageSize,
				new LoadCommentsCallback(this, page), this);
	}

}
