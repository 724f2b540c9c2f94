package com.lanritec.xingcoming.view.timepicker;

import java.util.List;

/**
 * The texts a WheelView shows, top to bottom.
 */
public class TimeWheelAdapter {
	private final List<String> items;

	public TimeWheelAdapter(List<String> items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.size();
	}

	public String getItem(int index) {
		return items.get(index);
	}
}
