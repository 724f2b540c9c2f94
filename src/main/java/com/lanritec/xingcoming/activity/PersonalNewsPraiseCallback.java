/*
 * Applies a confirmed praise to the shown news. It marks the news praised, raises its count by
 * one, shows the new count and the praised icon, then posts the updated object under
 * "personalNewsPraise". Nothing changes locally until the server reports success.
 */
package com.lanritec.xingcoming.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.entity.MomentPost;
import app.util.DialogUtil;

import org.simple.eventbus.EventBus;

class PersonalNewsPraiseCallback extends ResponseHandler {

	final PersonalNewsPraiseTask task;

	private final MomentPost news;

	private final TextView countView;

	private final ImageView praiseIcon;

	PersonalNewsPraiseCallback(PersonalNewsPraiseTask task, MomentPost news,
			TextView countView, ImageView praiseIcon) {
		super();
		this.task = task;
		this.news = news;
		this.countView = countView;
		this.praiseIcon = praiseIcon;
	}

	@Override
	public void onSuccessData(String response) {
		news.isPraised = true;
		news.praistNum++;
		// Adding "" turns the int into text; passing a bare int to setText would be read as a
		// string resource id.
		countView.setText(news.praistNum + "");
		praiseIcon.setBackgroundResource(R.drawable.icon_praised);
		EventBus.getDefault().post(news, "personalNewsPraise");
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.showError(task.activity.context, message);
	}

}
