/*
 * Binds NewsInfo items to home-page news rows: the title, the description, and a background image
 * loaded into a Fresco SimpleDraweeView.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.entity.NewsInfo;
import app.util.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import java.util.List;

public class HomeNewsAdapter extends ArrayAdapter {
	private Context context;

	public HomeNewsAdapter(Context context, List items) {
		// The resource id passed here is not used by the getView below, which inflates its own
		// layout.
		super(context, 1, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_homepage_news, null);
		}

		NewsInfo item = (NewsInfo) getItem(position);
		SimpleDraweeView sdv = (SimpleDraweeView) ViewHolder.findChildView(convertView, R.id.sdv);
		TextView tvTitle = (TextView) ViewHolder.findChildView(convertView, R.id.tvTitle);
		TextView tvDesc = (TextView) ViewHolder.findChildView(convertView, R.id.tvDesc);

		tvTitle.setText(item.newsName);
		tvDesc.setText(item.descriptions);
		// bgPic goes through ImageUtils.resolveUrl before it is parsed, and the resulting Uri is
		// handed to the drawee view, which loads it.
		sdv.setImageURI(Uri.parse(ImageUtils.resolveUrl(item.bgPic)));
		return convertView;
	}
}
