/*
 * Retry hook for the rank screen. It reloads using the cycle and rank type stored when the action
 * was built.
 */
package com.lanritec.xingcoming.activity;

class RankRetryAction implements BaseActivity.RetryCallback {

	final RankActivity activity;

	private final String cycle;

	private final String rankType;

	RankRetryAction(RankActivity activity, String cycle, String rankType) {
		super();
		this.activity = activity;
		this.cycle = cycle;
		this.rankType = rankType;
	}

	@Override
	public void onRetry() {
		activity.loadRank(cycle, rankType);
	}

}
