package com.lanritec.xingcoming.view.timepicker;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Item size of a WheelView from the display density of the activity's screen.
 */
public class WheelMetrics {
	private final DisplayMetrics metrics = new DisplayMetrics();

	@SuppressWarnings("deprecation")
	public WheelMetrics(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	/**
	 * 1600 at 160 dpi, growing with the density. Callers take (size / 100) * 3 as the wheel's
	 * item height in pixels, which makes a row 48dp high.
	 */
	public int getItemSize() {
		return Math.round(1600 * metrics.density);
	}
}
