/*
 * Base for the app's activities: stores the activity as context, and on each resume binds the
 * shared top bar and an optional MultiStateView found in the subclass layout. Subclasses call
 * setTitleRes or setTitleText before resume, then switch screen states with showContent, showError
 * and showEmpty. These three do nothing when the layout has no such view, or before the first
 * onResume has looked it up.
 */
package com.lanritec.xingcoming.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.MultiStateView;

import app.util.CommonUtils;
import app.util.LogUtils;

/**
 * 基础Activity，子类继承管理属性。
 *
 */
public class BaseActivity extends Activity {
	/**
	 * Set in onCreate, so it is null if read before super.onCreate runs.
	 */
	public Context context;
	private View backView;
	private String titleText;
	MultiStateView multiStateView;
	RetryCallback retryCallback;
	private int titleResId;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logDebug("BaseActivity", getClass().getSimpleName());
		context = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lookups are cached so later resumes don't rebind listeners.
		if (titleView == null) {
			titleView = (TextView) findViewById(R.id.tvTopBarTitle);
		}
		if (titleView != null && titleResId != 0) {
			titleView.setText(titleResId);
		}
		// Applied after the resource title, so non-empty text wins when both are set.
		if (titleView != null && !CommonUtils.isEmptyString(titleText)) {
			titleView.setText(titleText);
		}
		if (backView == null) {
			backView = findViewById(R.id.llBack);
			if (backView != null) {
				backView.setOnClickListener(new BaseBackClickListener(this));
			}
		}
		// Found and put into the loading state only on the first resume, so later resumes keep
		// whatever state was shown.
		if (multiStateView == null) {
			multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
			if (multiStateView != null) {
				View errorView = multiStateView.getView(1);
				View retryView = errorView.findViewById(R.id.retry);
				retryView.setOnClickListener(new BaseReloadClickListener(this));
				// Codes used by this class: 0 content, 1 error, 2 empty. Every screen starts in
				// state 3, loading.
				multiStateView.setViewState(3);
			}
		}
	}

	void setTitleRes(int titleRes) {
		this.titleResId = titleRes;
	}

	void setTitleText(String text) {
		this.titleText = text;
	}

	void showContent() {
		if (multiStateView != null) {
			multiStateView.setViewState(0);
		}
	}

	/**
	 * A non-empty tip replaces the error view with a new one showing the tip, whose retry uses
	 * BaseRefreshClickListener. A null or empty tip keeps the current error view.
	 */
	void showError(final String tip) {
		if (multiStateView != null) {
			if (!CommonUtils.isEmptyString(tip)) {
				View errorView = View.inflate(context, R.layout.error_view, null);
				TextView tipView = (TextView) errorView.findViewById(R.id.tv);
				tipView.setText(tip);
				View retryView = errorView.findViewById(R.id.retry);
				retryView.setOnClickListener(new BaseRefreshClickListener(this));
				multiStateView.setViewForState(errorView, 1);
			}
			multiStateView.setViewState(1);
		}
	}

	void showEmpty() {
		if (multiStateView != null) {
			multiStateView.setViewState(2);
		}
	}

	public void setRetryCallback(RetryCallback retryCallback) {
		this.retryCallback = retryCallback;
	}

	public interface RetryCallback {
		void onRetry();
	}
}
