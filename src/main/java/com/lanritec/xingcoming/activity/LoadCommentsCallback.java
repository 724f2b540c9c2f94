/*
 * Applies one page of comments to the news detail screen. It parses the reply and turns
 * pull-to-load on only when the page came back full. It moves pageIndex forward when anything
 * arrived. It then either replaces the list with a new adapter (on page 1 or when no adapter
 * exists yet) or appends to the existing data and refreshes.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.adapter.CommentAdapter;
import app.net.callback.ResponseHandler;
import app.request.CommentList;

class LoadCommentsCallback extends ResponseHandler {

	final LoadCommentsTask task;

	private final int page;

	LoadCommentsCallback(LoadCommentsTask task, int page) {
		super();
		this.task = task;
		this.page = page;
	}

	@Override
	public void onSuccessData(String response) {
		this.task.activity.showContent();
		this.task.activity.stopLoading();
		CommentList commentList = new CommentList();
		commentList.parse(response);
		// A short page means there is no more data: with pageSize 10, a reply of 7 comments turns
		// pull-load off and a reply of 10 keeps it on.
		if (commentList.comments.size() < this.task.activity.pageSize) {
			this.task.activity.listView.setPullLoadEnable(false);
		} else {
			this.task.activity.listView.setPullLoadEnable(true);
		}
		if (commentList.comments.size() > 0) {
			// An empty page leaves pageIndex at the page the task stored before the request.
			this.task.activity.pageIndex = page + 1;
		}
		if (this.task.activity.commentAdapter == null || page == 1) {
			this.task.activity.requestData = commentList;
			this.task.activity.commentAdapter = new CommentAdapter(
					this.task.activity.context,
					this.task.activity.requestData.comments);
			this.task.activity.listView.setAdapter(this.task.activity.commentAdapter);
		} else {
			if (this.task.activity.requestData != null) {
				this.task.activity.requestData.comments.addAll(commentList.comments);
				this.task.activity.commentAdapter.notifyDataSetChanged();
			}
		}
		// When the screen was opened to comment, the comment button is clicked after every load.
		if (this.task.activity.isComment) {
			this.task.activity.findViewById(R.id.llComment).performClick();
		}
	}

	@Override
	public void onFailureData(String code, String message) {
		this.task.activity.showError(message);
	}

}
