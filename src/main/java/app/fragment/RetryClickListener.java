package app.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SquareFragment fragment;

	RetryClickListener(SquareFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.stateView.setViewState(3);
		fragment.loadPage(1);
	}
}
