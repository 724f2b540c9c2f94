/*
 * Removes the photo at its bound index from PhotoGridAdapter's list, then redraws the grid, which
 * rebinds every cell and its listener to the new indices.
 */
package app.adapter;

import android.view.View;

class DeletePhotoClickListener implements View.OnClickListener {
	final PhotoGridAdapter owner;
	private final int position;

	DeletePhotoClickListener(PhotoGridAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.owner.items.remove(position);
		this.owner.notifyDataSetChanged();
	}
}
