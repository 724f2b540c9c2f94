package com.lanritec.xingcoming.activity;

class MainRefreshRunnable implements Runnable {
	final MainActivity activity;

	MainRefreshRunnable(MainActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		// Refreshing means switching back to the first tab, index 0.
		activity.selectTab(0);
	}
}
