/*
 * Settings menu that opens the feedback, about and share screens. Clearing the cache and logging
 * out both go through a confirmation dialog, and only then run ClearCacheTask or
 * ConfirmLogoutTask. logout() is package-visible, so other classes in the package can start
 * LogoutTask with a user number and an equipment number.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanritec.xingcoming.R;

import app.util.DialogUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.setting);
		findViewById(R.id.llClearCache).setOnClickListener(this);
		findViewById(R.id.llFeedback).setOnClickListener(this);
		findViewById(R.id.llAboutUs).setOnClickListener(this);
		findViewById(R.id.llShare).setOnClickListener(this);
		findViewById(R.id.rlLogout).setOnClickListener(this);
	}

	/**
	 * Entry point that starts LogoutTask with the user number and equipment number.
	 */
	final void logout(String userNbr, String equipmentNum) {
		new LogoutTask(this, userNbr, equipmentNum).run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llClearCache: {
			// Nothing is cleared unless the user confirms; ClearCacheTask receives this activity.
			DialogUtil.showConfirm(context, R.string.is_sure_clear_cache, new ClearCacheTask(this));
		}
			break;

		case R.id.llFeedback: {
			startActivity(new Intent(context, FeedbackActivity.class));
		}
			break;

		case R.id.llAboutUs: {
			startActivity(new Intent(context, AboutUsActivity.class));
		}
			break;

		case R.id.llShare: {
			startActivity(new Intent(context, ShareActivity.class));
		}
			break;

		case R.id.rlLogout: {
			// Logout is confirmed first. ConfirmLogoutTask runs on confirm.
			DialogUtil.showConfirm(context, R.string.is_confirm_logout, new ConfirmLogoutTask(this));
		}
			break;

		default:
			break;
		}
	}
}
