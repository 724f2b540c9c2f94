/*
 * Handles the delete-comment response. On success it removes the matching comment from the news
 * detail list and updates the comment count on screen and for subscribers; on failure it shows the
 * server message.
 */
package com.lanritec.xingcoming.activity;

import org.simple.eventbus.EventBus;

import app.entity.CommentInfo;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

/**
 * 删除评论回调
 */
class DeleteCommentCallback extends ResponseHandler{

    final DeleteCommentTask task;
    private final String commentId;

    DeleteCommentCallback(DeleteCommentTask task, String commentId) {
        this.task = task;
        this.commentId = commentId;
    }

    @Override
    public void onSuccessData(String data) {
        DialogUtil.dismissLoading();
        // The deleted id is the one passed in, not read from the response, and it is matched
        // against each comment's nbr.
        for (int i = 0; i < task.activity.requestData.comments.size(); i++) {
            CommentInfo comment = task.activity.requestData.comments.get(i);
            // On a match the comment is removed, the count is decremented and shown, the list is
            // redrawn and the news item is posted under personalNewsComment. If no comment
            // matches, only the loading dialog is dismissed.
            if (comment.nbr.equals(commentId)) {
                task.activity.requestData.comments.remove(i);
                task.activity.personalNews.commentNum--;
                task.activity.commentCountText.setText(task.activity.personalNews.commentNum + "");
                task.activity.commentAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(task.activity.personalNews, "personalNewsComment");
                // Stopping right after the removal means the loop never visits the indices that
                // the removal shifted.
                break;
            }
        }
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
