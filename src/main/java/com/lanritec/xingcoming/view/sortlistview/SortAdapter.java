package com.lanritec.xingcoming.view.sortlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import java.util.List;

import app.adapter.ViewHolder;
import app.entity.StoreInfo;

/**
 * 明星分类列表：明星按首字母排序，每个字母的第一行显示字母标题。
 * The list must be sorted by sort letter (StoreInfo.getSortLetter, see PinyinComparator).
 */
public class SortAdapter extends BaseAdapter {
	private final Context context;
	private final List<StoreInfo> list;

	/**
	 * roleName is the category the stars belong to; the screen shows it as its title, the rows
	 * don't.
	 */
	public SortAdapter(Context context, List<StoreInfo> list, String roleName) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_sub_star_category, null);
		}
		StoreInfo info = list.get(position);
		TextView letterText = (TextView) ViewHolder.findChildView(convertView, R.id.tvTitle);
		TextView nameText = (TextView) ViewHolder.findChildView(convertView, R.id.tvName);
		// The first row of each letter shows the letter.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			letterText.setVisibility(View.VISIBLE);
			letterText.setText(info.getSortLetter());
		} else {
			letterText.setVisibility(View.GONE);
		}
		nameText.setText(info.storeName);
		return convertView;
	}

	/**
	 * The first position whose sort letter is the character section, or -1 if none.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetter().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	private int getSectionForPosition(int position) {
		return list.get(position).getSortLetter().charAt(0);
	}
}
