/*
 * Handles a tap on the delete dialog: closes the dialog opened by CommentLongClickListener, shows
 * loading, and asks the activity to delete the chosen comment by its number.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

import app.entity.CommentInfo;
import app.util.DialogUtil;

/**
 * 长按删除评论
 */
class DeleteCommentClickListener implements View.OnClickListener{

    final CommentLongClickListener listener;
    private final CommentInfo comment;

    DeleteCommentClickListener(CommentLongClickListener listener, CommentInfo comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        listener.activity.actionDialog.dismiss();
        DialogUtil.showLoading(listener.activity.context);
        listener.activity.deleteComment(comment.nbr);
    }
}
