/*
 * Retry sets view state 3 and reloads page one, which replaces list and adapter.
 */
package app.fragment;

import android.view.View;

class SquareRetryClickListener implements View.OnClickListener {
	final SquareFragment fragment;

	SquareRetryClickListener(SquareFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.stateView.setViewState(3);
		fragment.loadPage(1);
	}
}
