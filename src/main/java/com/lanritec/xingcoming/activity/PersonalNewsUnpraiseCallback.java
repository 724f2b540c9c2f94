/*
 * Reverses a praise once the server confirms it. It clears isPraised, lowers the count by one,
 * shows the count with the unpraised icon, and posts the object under the same
 * "personalNewsPraise" tag the praise callback uses.
 */
package com.lanritec.xingcoming.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.entity.MomentPost;
import app.util.DialogUtil;

import org.simple.eventbus.EventBus;

class PersonalNewsUnpraiseCallback extends ResponseHandler {

	final PersonalNewsUnpraiseTask task;

	private final MomentPost news;

	private final TextView countView;

	private final ImageView praiseIcon;

	PersonalNewsUnpraiseCallback(PersonalNewsUnpraiseTask task, MomentPost news,
			TextView countView, ImageView praiseIcon) {
		super();
		this.task = task;
		this.news = news;
		this.countView = countView;
		this.praiseIcon = praiseIcon;
	}

	@Override
	public void onSuccessData(String response) {
		news.isPraised = false;
		news.praistNum--;
		// Concatenating "" keeps setText on its text form rather than the resource-id overload.
		countView.setText(news.praistNum + "");
		praiseIcon.setBackgroundResource(R.drawable.icon_praise);
		EventBus.getDefault().post(news, "personalNewsPraise");
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.showError(task.activity.context, message);
	}

}
