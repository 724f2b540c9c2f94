/*
 * Keeps the indicator dots under the advert gallery in step with the selected banner. It clears
 * the dot at the last selected index, then highlights the dot for the new one.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanritec.xingcoming.R;

class HomeGalleryItemSelected implements AdapterView.OnItemSelectedListener {
	final HomeFragment fragment;

	HomeGalleryItemSelected(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// The gallery index is wrapped onto the album count. For example, with 3 albums, index 7
		// gives 7 % 3 = 1, so the second dot is highlighted.
		int position = index % fragment.adData.albums.size();
		ImageView v = (ImageView) fragment.indicatorViews.get(fragment.selectedIndex);
		v.setImageResource(R.drawable.ic_focus);
		v = (ImageView) fragment.indicatorViews.get(position);
		v.setImageResource(R.drawable.ic_focus_select);
		// Stored so the next selection knows which dot to clear.
		fragment.selectedIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
