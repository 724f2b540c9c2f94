package com.lanritec.xingcoming.view.draggridview;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter of a DragGrid: an ArrayAdapter over a list whose items the grid reorders by drag.
 */
public abstract class DragGridBaseAdapter extends ArrayAdapter {

	public DragGridBaseAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
	}

	/**
	 * Called when a drag ends: every cell is shown again.
	 */
	public abstract void clearHidden();

	/**
	 * Moves the dragged item from one position to another; the moved cell stays hidden while the
	 * drag lasts.
	 */
	public abstract void moveItem(int from, int to);

	/**
	 * Number of cells backed by list items (getCount may add cells after them, such as an add
	 * button); only these are dragged or dropped on.
	 */
	int getListCount() {
		return super.getCount();
	}
}
