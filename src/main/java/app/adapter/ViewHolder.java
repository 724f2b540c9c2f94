/*
 * Caches child-view lookups for each row in the row's tag, as a SparseArray keyed by view id, so
 * repeated binds of a recycled row skip findViewById.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	@SuppressWarnings("unchecked")
	public static View findChildView(View parentView, int viewId) {
		// Rows passed here must not use their tag for anything else, or this cast fails.
		SparseArray<View> array = (SparseArray<View>) parentView.getTag();
		if (array == null) {
			array = new SparseArray<View>();
			parentView.setTag(array);
		}

		View childView = array.get(viewId);
		if (childView == null) {
			// A missing child is stored as null, and get returns null for it again, so it is
			// looked up anew on each call.
			childView = parentView.findViewById(viewId);
			array.put(viewId, childView);
		}
		return childView;
	}
}
