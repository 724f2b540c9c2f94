/*
 * Builds a CommentRequest from the signed-in user's nbr, the activity's newsNbr and the typed
 * text, with type "COMMENT", and sends it as an official comment; CommentSubmitCallback handles
 * the reply.
 */
package com.lanritec.xingcoming.activity;

import app.api.CommentApi;
import app.config.UserSession;
import app.model.CommentRequest;

// 提交评论内容
class CommentSubmitRunnable implements Runnable {
	final OfficialNewsDetailActivity activity;
	private final String content;

	CommentSubmitRunnable(OfficialNewsDetailActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		CommentRequest reply = new CommentRequest();
		reply.userNbr = UserSession.getInstance().getUserData().nbr;
		reply.targetObjNbr = activity.newsNbr;
		reply.content = content;
		reply.commentType = "COMMENT";
		
		CommentApi.getInstance().sendOfficialComment(reply, new CommentSubmitCallback(this), this);
	}
}
