/*
 * Runs a search from the keyword box when the keyboard's editor action fires, skipping empty
 * input. It returns true in every case, so the action is always consumed.
 */
package com.lanritec.xingcoming.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.CommonUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String keyword = this.activity.keywordEdit.getText().toString();
		if (!CommonUtils.isEmptyString(keyword)) {
			this.activity.search(keyword);
		}
		return true;
	}

}
