package com.lanritec.xingcoming.activity;

import java.util.ArrayList;

import app.adapter.RankAdapter;
import app.net.callback.ResponseHandler;
import app.entity.UserStore;

class LoadRankCallback extends ResponseHandler {

	final LoadRankTask task;

	LoadRankCallback(LoadRankTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		this.task.activity.showContent();
		this.task.activity.rankData.parse(response);
		// the first three entries are shown in the header, the list starts after them
		if (this.task.activity.rankData.ranks.size() > 3) {
			// subList is a view over ranks, so the adapter shows entries from the fourth on;
			// e.g. 10 entries give 7 rows.
			this.task.activity.rankAdapter = new RankAdapter(
					this.task.activity.context,
					this.task.activity.rankData.ranks.subList(3,
							this.task.activity.rankData.ranks
									.size()));
			this.task.activity.listView.setAdapter(this.task.activity.rankAdapter);
			this.task.activity.listView.setOnItemClickListener(new RankItemClickListener(
					this));
		} else {
			// With three or fewer entries the list is empty and no item click listener is set.
			this.task.activity.rankAdapter = new RankAdapter(
					this.task.activity.context, new ArrayList<UserStore>());
			this.task.activity.listView.setAdapter(this.task.activity.rankAdapter);
		}
		// fillHeader runs last, after rankData is parsed.
		this.task.activity.fillHeader();
	}

	@Override
	public void onFailureData(String code, String message) {
		this.task.activity.showError(message);
	}

}
