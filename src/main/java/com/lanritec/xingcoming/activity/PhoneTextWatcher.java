/*
 * Watches edits to LoginActivity's phone field and toggles its clear icon after each change.
 * PhoneFocusListener applies the same visibility rule when focus moves, so the icon follows both
 * typing and focus.
 */
package com.lanritec.xingcoming.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {

	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
	 * empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear icon shows only while the field has text and keeps the focus.
		if (s.length() > 0 && this.activity.phoneEdit.hasFocus()) {
			this.activity.phoneClearView.setVisibility(View.VISIBLE);
		} else {
			this.activity.phoneClearView.setVisibility(View.GONE);
		}
	}

}
