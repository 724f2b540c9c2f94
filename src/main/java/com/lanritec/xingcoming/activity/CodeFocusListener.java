package com.lanritec.xingcoming.activity;

import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	CodeFocusListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Leaving the field hides its clear icon; entering shows it if the field has text.
		if (hasFocus && this.activity.codeEdit.getText().length() > 0) {
			this.activity.codeClearView.setVisibility(View.VISIBLE);
		} else {
			this.activity.codeClearView.setVisibility(View.GONE);
		}
	}

}
