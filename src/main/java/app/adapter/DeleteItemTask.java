package app.adapter;

import app.api.NewsApi;

class DeleteItemTask implements Runnable {
	final PersonalNewsAdapter owner;
	private final String url;
	private final int position;

	DeleteItemTask(PersonalNewsAdapter owner, String url, int position) {
		this.owner = owner;
		this.url = url;
		this.position = position;
	}

	@Override
	public void run() {
		// position is captured now and used by the callback to drop the row once the server
		// confirms.
		NewsApi.getInstance().deleteNews(url, "", new DeleteItemCallback(this, position),
				this);
	}
}
