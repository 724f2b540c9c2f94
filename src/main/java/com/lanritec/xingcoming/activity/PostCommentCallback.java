/*
 * Handles the post-comment response. On success it appends the new comment to the news detail list
 * without reloading, bumps and shows the comment count, clears and hides the input area, and posts
 * the news item under personalNewsComment. On failure it shows the server message.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.config.UserSession;
import app.entity.CommentInfo;
import app.net.callback.ResponseHandler;
import app.request.UserInfo;
import app.util.DateUtils;
import app.util.DialogUtil;

/**
 * 提交评论回调
 */
class PostCommentCallback extends ResponseHandler{

    final PostCommentTask task;
    private final String content;

    PostCommentCallback(PostCommentTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void onSuccessData(String data) {
        DialogUtil.dismissLoading();
        // If the body cannot be parsed, commentId stays empty but the comment is still added
        // locally.
        String commentId = "";
        try {
            JSONObject o = new JSONObject(data).optJSONObject("D");
            commentId = o.optString("commentNbr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task.activity.personalNews.commentNum++;
        task.activity.commentCountText.setText(task.activity.personalNews.commentNum + "");
        task.activity.commentEdit.setText("");
        // The bottom bar and markView are hidden, which leaves comment entry mode.
        task.activity.bottomBar.setVisibility(View.GONE);
        task.activity.markView.setVisibility(View.GONE);
        UserInfo userInfo = UserSession.getInstance().getUserData();
        // The local comment is built from the text that was sent and the signed-in user's data.
        // Setting userNbr to the current user lets CommentLongClickListener offer delete on it
        // right away.
        CommentInfo comment = new CommentInfo();
        comment.content = content;
        // createTime comes from the device clock in yyyy-MM-dd HH:mm:ss, not from the server.
        comment.createTime = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        comment.nickName = userInfo.nickName;
        comment.headPic = userInfo.headPic;
        comment.nbr = commentId;
        comment.userNbr = userInfo.nbr;
        // Appended at the end, so it shows after the existing comments.
        task.activity.requestData.comments.add(comment);
        task.activity.commentAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(task.activity.personalNews, "personalNewsComment");
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
