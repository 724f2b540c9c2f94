package app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanritec.xingcoming.R;

class HomeGalleryItemSelected implements AdapterView.OnItemSelectedListener {
	final HomeFragment context;

	HomeGalleryItemSelected(HomeFragment context) {
		this.context = context;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// Wraps the gallery position onto an album; with 3 albums, position 7 gives 1. An empty
		// album list divides by zero.
		int position = index % context.adData.albums.size();
		// Clears the previous dot before lighting the new one.
		ImageView v = (ImageView) context.indicatorViews.get(context.selectedIndex);
		v.setImageResource(R.drawable.ic_focus);
		v = (ImageView) context.indicatorViews.get(position);
		v.setImageResource(R.drawable.ic_focus_select);
		context.selectedIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
