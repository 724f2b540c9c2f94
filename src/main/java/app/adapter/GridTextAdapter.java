/*
 * Shows the propertyValue of each CommodityProperty as one text cell in a grid, reusing recycled
 * cells.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.entity.CommodityProperty;

import com.lanritec.xingcoming.R;

import java.util.List;

public class GridTextAdapter extends ArrayAdapter {
	public GridTextAdapter(Context context, List items) {
		super(context, 1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.gridview_item_template, null);
		}

		// Looks up the child with findViewById on every bind rather than through the ViewHolder
		// cache that the other adapters use.
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		CommodityProperty item = (CommodityProperty) getItem(position);
		tv.setText(item.propertyValue);
		return convertView;
	}
}
