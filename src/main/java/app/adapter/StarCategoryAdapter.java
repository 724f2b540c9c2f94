/*
 * Binds UserRole items to category rows, showing roleName, the note2 text and an icon loaded from
 * note, and reuses recycled rows.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.entity.UserRole;
import app.util.ImageUtils;

import com.lanritec.xingcoming.R;

import java.util.List;

public class StarCategoryAdapter extends ArrayAdapter {
	public StarCategoryAdapter(Context context, List items) {
		// The getView below does not use this resource id.
		super(context, 1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.listview_item_star_category, null);
		}

		UserRole item = (UserRole) getItem(position);
		// The tvContent view holds note2 and the tv view holds roleName; the local names follow
		// what each view shows, not its id.
		TextView tvDesc = (TextView) ViewHolder.findChildView(convertView, R.id.tvContent);
		TextView tvName = (TextView) ViewHolder.findChildView(convertView, R.id.tv);
		ImageView ivIcon = (ImageView) ViewHolder.findChildView(convertView, R.id.ivIcon);

		tvName.setText(item.roleName);
		tvDesc.setText(item.note2);
		ImageUtils.displayImage2(getContext(), item.note, ivIcon);
		return convertView;
	}
}
