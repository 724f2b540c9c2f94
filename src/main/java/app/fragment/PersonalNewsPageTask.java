/*
 * Requests one page of PERSONAL_NEWS posts for the session user, storing the page in pageIndex
 * first. PersonalNewsPageCallback advances it after items arrive.
 */
package app.fragment;

import app.api.NewsApi;
import app.config.UserSession;

class PersonalNewsPageTask implements Runnable {
	final SquareFragment fragment;
	private final int page;

	PersonalNewsPageTask(SquareFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	public void run() {
		fragment.pageIndex = page;
		String userNbr = UserSession.getInstance().getUserData().nbr;
		NewsApi.getInstance().queryPersonalNewsList("PERSONAL_NEWS", "",
				userNbr, page, fragment.pageSize, new PersonalNewsPageCallback(this,
						page), this);
	}
}
