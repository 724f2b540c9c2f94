/*
 * Lays out AlbumImage items as square grid cells three across, sizing each cell from the screen
 * width once at construction and loading each image from its original address.
 */
package app.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.entity.AlbumImage;
import app.util.CommonUtils;
import app.util.ImageUtils;

import com.lanritec.xingcoming.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList items;
	private int itemSize;

	public ImageGridAdapter(Activity context, List<AlbumImage> items) {
		Display d = context.getWindowManager().getDefaultDisplay();
		this.context = context;
		// Three equal columns after 60dp is taken off the width; for example, on a 1080px screen
		// where 60dp is 180px this gives (1080 - 180) / 3 = 300px per side.
		itemSize = (d.getWidth() - CommonUtils.dpToPx(this.context, 60)) / 3;
		// The list must be an ArrayList or this cast throws; the adapter keeps the caller's list
		// itself, not a copy.
		this.items = (ArrayList) items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public AlbumImage getItemAt(int position) {
		return (AlbumImage) items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.gridview_item_img,
					null);
		}

		AlbumImage item = getItemAt(position);
		ImageView iv = (ImageView) ViewHolder.findChildView(convertView, R.id.iv);
		// This cast requires the parent of iv in gridview_item_img to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv
				.getLayoutParams();
		params.width = itemSize;
		params.height = itemSize;
		iv.setLayoutParams(params);
		ImageUtils.displayImage2(context, item.originalAddress, iv);
		return convertView;
	}
}
