/*
 * Parses one response into a CommentList and merges it into state shared with CommentActivity: the
 * pull-to-load flag, pageNo, loadedComments and commentAdapter; a failure stops loading and shows
 * the message.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.CommentAdapter;
import app.net.callback.ResponseHandler;
import app.request.CommentList;

/**
 * Fills CommentActivity's list with a page of comments: page 1 replaces it, later pages append.
 */
class CommentListCallback extends ResponseHandler {

	final CommentActivity activity;

	private final int page;

	CommentListCallback(CommentActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccessData(String response) {
		this.activity.showContent();
		this.activity.finishLoading();
		CommentList pageList = new CommentList();
		pageList.parse(response);
		// A short page ends paging: with pageSize 10, a page of 7 comments turns pull-to-load off.
		this.activity.commentList.setPullLoadEnable(pageList.comments.size() >= this.activity.pageSize);
		if (pageList.comments.size() > 0) {
			// An empty page leaves pageNo at the page CommentListTask set, so the next load asks
			// for that page again.
			this.activity.pageNo = page + 1;
		}
		if (this.activity.commentAdapter == null || page == 1) {
			this.activity.loadedComments = pageList;
			this.activity.commentAdapter = new CommentAdapter(this.activity.context,
					this.activity.loadedComments.comments);
			this.activity.commentList.setAdapter(this.activity.commentAdapter);
		} else {
			// Appends into the list the adapter was built on, so notifying the adapter shows the
			// new rows.
			this.activity.loadedComments.comments.addAll(pageList.comments);
			this.activity.commentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailureData(String code, String message) {
		this.activity.finishLoading();
		this.activity.showError(message);
	}

}
