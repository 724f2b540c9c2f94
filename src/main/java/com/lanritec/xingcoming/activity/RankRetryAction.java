package com.lanritec.xingcoming.activity;

/**
 * Retries the rank load with the same type and period.
 */
class RankRetryAction implements BaseActivity.RetryCallback {

	final RankActivity activity;

	private final String rankType;

	private final String rankPeriod;

	RankRetryAction(RankActivity activity, String rankType, String rankPeriod) {
		super();
		this.activity = activity;
		this.rankType = rankType;
		this.rankPeriod = rankPeriod;
	}

	@Override
	public void onRetry() {
		activity.loadRank(rankType, rankPeriod);
	}

}
