package com.lanritec.xingcoming.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lanritec.xingcoming.R;

// 显示启动图标
class ShowLogoTask implements Runnable {
	final LoadingActivity activity;

	ShowLogoTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.starImage.setVisibility(View.VISIBLE);
		activity.starImage.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_starcoming));
	}
}
