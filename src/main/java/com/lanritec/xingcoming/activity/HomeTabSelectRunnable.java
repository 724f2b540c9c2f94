package com.lanritec.xingcoming.activity;

class HomeTabSelectRunnable implements Runnable {
	final MainActivity activity;

	HomeTabSelectRunnable(MainActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		// Switches back to the first tab, index 0.
		activity.selectTab(0);
	}
}
