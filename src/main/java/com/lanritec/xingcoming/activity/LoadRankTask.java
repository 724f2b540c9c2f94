package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

class LoadRankTask implements Runnable {

	final RankActivity activity;

	private final String rankType;

	private final String rankPeriod;

	LoadRankTask(RankActivity activity, String rankType, String rankPeriod) {
		super();
		this.activity = activity;
		this.rankType = rankType;
		this.rankPeriod = rankPeriod;
	}

	@Override
	public void run() {
		// Queries the star ranking for the given type and period. The callback parses the result
		// into the activity's rankData.
		StoreApi.getInstance().queryStarRank(rankType, rankPeriod,
				new LoadRankCallback(this), this);
	}

}
