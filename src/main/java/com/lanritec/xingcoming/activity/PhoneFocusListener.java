package com.lanritec.xingcoming.activity;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	PhoneFocusListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Leaving the field hides its clear icon; entering shows it if the field has text.
		if (hasFocus && this.activity.phoneEdit.getText().length() > 0) {
			this.activity.phoneClearView.setVisibility(View.VISIBLE);
		} else {
			this.activity.phoneClearView.setVisibility(View.GONE);
		}
	}

}
