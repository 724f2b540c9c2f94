/*
 * Opens a delete dialog when the user long-presses one of their own comments in the news detail
 * list, and binds the dialog's view to a click listener for that comment.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanritec.xingcoming.R;

import app.config.UserSession;
import app.entity.CommentInfo;
import app.util.DialogUtil;

/**
 * 评论长按事件
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener{

    final PersonalNewsDetailActivity activity;

    CommentLongClickListener(PersonalNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are not comments and are ignored; position p maps to comment index p -
        // 2, so position 2 is the first comment.
        if (position > 1) {
            CommentInfo comment = activity.requestData.comments.get(position - 2);
            // Only comments whose userNbr matches the signed-in user get the dialog.
            if (comment.userNbr.equals(UserSession.getInstance().getUserData().nbr)) {
                View contentView = View.inflate(activity.context, R.layout.dialog_delete, null);
                activity.actionDialog = DialogUtil.showDialog(activity.context, contentView);
                contentView.setOnClickListener(new DeleteCommentClickListener(this, comment));
            }
        }
        // Returns true in every case, so the long press counts as handled even when no dialog
        // opens.
        return true;
    }
}
