/*
 * Builds a comment request from the signed-in user, the news item shown on the screen and the
 * typed text, and sends it; PostCommentCallback adds the comment locally on success.
 */
package com.lanritec.xingcoming.activity;

import app.api.CommentApi;
import app.config.UserSession;
import app.model.CommentRequest;

/**
 * 提交评论任务
 */
class PostCommentTask implements Runnable{

    final PersonalNewsDetailActivity activity;
    private final String content;

    PostCommentTask(PersonalNewsDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        CommentRequest comment = new CommentRequest();
        comment.userNbr = UserSession.getInstance().getUserData().nbr;
        comment.targetObjNbr = activity.personalNews.nbr;
        // commentType is always COMMENT here.
        comment.commentType = "COMMENT";
        comment.content = content;
        // The text also goes to the callback so it can build the local comment without a reload.
        CommentApi.getInstance().sendOfficialComment(comment, new PostCommentCallback(this, content), this);
    }
}
