package com.lanritec.xingcoming.activity;

import app.api.NewsApi;
import app.config.UserSession;
import app.entity.MomentPost;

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
		MomentPost params = new MomentPost();
		params.content = content;
		params.promulgator = UserSession.getInstance().getUserData().nbr;
		// photos and thumbPhotos both get the same comma-joined photo URLs. The video fields
		// carry whatever the upload callbacks stored.
		params.photos = this.activity.photoUrls;
		params.thumbPhotos = this.activity.photoUrls;
		params.videoPath = this.activity.videoPath;
		params.logo = this.activity.coverUrl;
		NewsApi.getInstance().sendPersonalNews(params, new PublishDynamicCallback(this),
				this);
	}

}
