package com.lanritec.xingcoming.activity;

import app.api.NewsApi;
import app.config.UserSession;
import app.model.PersonalNewsParams;

class PublishDynamicTask implements Runnable {

	final PublishActivity activity;

	private final String content;

	PublishDynamicTask(PublishActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		PersonalNewsParams params = new PersonalNewsParams();
		params.content = content;
		params.userNbr = UserSession.getInstance().getUserData().nbr;
		// imageList and imageAddrs both get the same comma-joined photo URLs. The video fields
		// carry whatever the upload callbacks stored.
		params.imageList = this.activity.draftText;
		params.imageAddrs = this.activity.draftText;
		params.videoAddr = this.activity.videoPath;
		params.videoImageAddr = this.activity.videoUrl;
		NewsApi.getInstance().sendPersonalNews(params, new PublishDynamicCallback(this),
				this);
	}

}
