/*
 * Binds CommentInfo items to comment rows, showing the author's name, avatar, text and a
 * reformatted creation time, and reuses recycled rows and their cached child lookups.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.entity.CommentInfo;
import app.util.DateUtils;
import app.util.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import java.util.List;

public class CommentAdapter extends ArrayAdapter {
	private Context context;

	public CommentAdapter(Context context, List items) {
		// The getView below never inflates the resource id passed here; it builds rows from its
		// own layout.
		super(context, 1, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_comment, null);
		}

		CommentInfo item = (CommentInfo) getItem(position);
		// ViewHolder caches these lookups in the row's tag, so a recycled row skips findViewById.
		SimpleDraweeView sdvLogo = (SimpleDraweeView) ViewHolder.findChildView(convertView,
				R.id.sdvLogo);
		TextView tvName = (TextView) ViewHolder.findChildView(convertView, R.id.tvName);
		TextView tvContent = (TextView) ViewHolder.findChildView(convertView, R.id.tvContent);
		TextView tvTime = (TextView) ViewHolder.findChildView(convertView, R.id.tvTime);

		tvName.setText(item.nickName);
		tvContent.setText(item.content);
		// createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and then passed to
		// DateUtils.format for display.
		tvTime.setText(DateUtils.format(DateUtils.parse(item.createTime, "yyyy-MM-dd HH:mm:ss")));
		ImageUtils.displayDraweeImage(context, item.headPic, sdvLogo);
		return convertView;
	}
}
