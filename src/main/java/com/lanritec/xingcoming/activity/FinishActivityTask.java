/*
 * Closes the publish screen when run, for callers that need a Runnable to do it.
 */
package com.lanritec.xingcoming.activity;

class FinishActivityTask implements Runnable {

	final PublishActivity activity;

	FinishActivityTask(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finish();
	}

}
