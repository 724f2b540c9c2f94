/*
 * Sends a delete request for one comment id and gives the same id to DeleteCommentCallback, which
 * finds and removes the local copy on success.
 */
package com.lanritec.xingcoming.activity;

import app.api.CommentApi;

/**
 * 删除评论任务
 */
class DeleteCommentTask implements Runnable{

    final PersonalNewsDetailActivity activity;
    private final String commentId;

    DeleteCommentTask(PersonalNewsDetailActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void run() {
        CommentApi.getInstance().deleteComment(commentId, new DeleteCommentCallback(this, commentId), this);
    }
}
