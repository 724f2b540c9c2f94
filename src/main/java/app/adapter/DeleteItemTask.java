/*
 * Runnable that sends the delete request for one news item and passes its row index on to
 * DeleteItemCallback, which updates the adapter when the reply arrives.
 */
package app.adapter;

import app.api.NewsApi;

class DeleteItemTask implements Runnable {
	final PersonalNewsAdapter owner;
	private final String newsNbr;
	private final int position;

	DeleteItemTask(PersonalNewsAdapter owner, String newsNbr, int position) {
		this.owner = owner;
		this.newsNbr = newsNbr;
		this.position = position;
	}

	@Override
	public void run() {
		NewsApi.getInstance().deleteNews(newsNbr, "", new DeleteItemCallback(this, position),
				this);
	}
}
