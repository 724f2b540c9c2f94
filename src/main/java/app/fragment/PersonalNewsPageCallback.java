/*
 * Handles one page of personal news for SquareFragment. It restores the content state, stops
 * refreshing and parses the response. It turns load-more off for a short page and moves pageIndex
 * forward when items arrive. Then it either replaces or extends the list.
 */
package app.fragment;

import app.adapter.PersonalNewsAdapter;
import app.net.callback.ResponseHandler;
import app.request.PersonalNewsList;

class PersonalNewsPageCallback extends ResponseHandler {
	private final int page;
	final PersonalNewsPageTask task;

	PersonalNewsPageCallback(PersonalNewsPageTask task, int page) {
		this.task = task;
		this.page = page;
	}

	public void onSuccessData(String resp) {
		task.fragment.stateView.setViewState(0);
		task.fragment.stopRefreshing();
		PersonalNewsList list = new PersonalNewsList();
		list.parse(resp);
		if (list.newsList.size() < task.fragment.pageSize) {
			task.fragment.listView.setPullLoadEnable(false);
		} else {
			task.fragment.listView.setPullLoadEnable(true);
		}
		// E.g. page 3 with items sets pageIndex to 4, while an empty page leaves the value the
		// task stored.
		if (list.newsList.size() > 0) {
			task.fragment.pageIndex = page + 1;
		}

		// Page 1, or a missing adapter, builds a new adapter on the parsed list; later pages add
		// to the existing newsList.
		if (task.fragment.adapter != null && page != 1) {
			if (task.fragment.newsList != null) {
				task.fragment.newsList.newsList.addAll(list.newsList);
				task.fragment.adapter.notifyDataSetChanged();
			}
		} else {
			task.fragment.newsList = list;
			task.fragment.adapter = new PersonalNewsAdapter(
					task.fragment.activity, task.fragment.newsList.newsList);
			task.fragment.listView.setAdapter(task.fragment.adapter);
		}
	}

	public void onFailureData(String resCode, String resMsg) {
		task.fragment.stateView.setViewState(1);
	}

}
