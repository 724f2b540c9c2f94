/*
 * Queries the star ranking for the given period and type. LoadRankCallback parses the reply into
 * the rank screen's data and fills its header and list.
 */
package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

class LoadRankTask implements Runnable {

	final RankActivity activity;

	private final String rankPeriod;

	private final String rankType;

	LoadRankTask(RankActivity activity, String rankPeriod, String rankType) {
		super();
		this.activity = activity;
		this.rankPeriod = rankPeriod;
		this.rankType = rankType;
	}

	@Override
	public void run() {
		StoreApi.getInstance().queryStarRank(rankPeriod, rankType,
				new LoadRankCallback(this), this);
	}

}
