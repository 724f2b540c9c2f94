/*
 * Binds MessageInfo items to message rows, showing the text and time, dimming both for read
 * messages, and adding a bottom margin only under the last row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.entity.MessageInfo;
import app.util.CommonUtils;

import com.lanritec.xingcoming.R;

import java.util.List;

public class MessageAdapter extends ArrayAdapter {
	private Context context;

	public MessageAdapter(Context context, List items) {
		super(context, 1, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_message, null);
		}

		MessageInfo item = (MessageInfo) getItem(position);
		LinearLayout ll = (LinearLayout) ViewHolder.findChildView(convertView, R.id.ll);
		TextView tvMessage = (TextView) ViewHolder.findChildView(convertView, R.id.tvMessage);
		TextView tvTime = (TextView) ViewHolder.findChildView(convertView, R.id.tvTime);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
		// Both branches set the margin because rows are recycled; a row that was last would keep
		// its 10dp margin when reused in the middle unless it is reset to 0 here.
		if (position == getCount() - 1) {
			layoutParams.bottomMargin = CommonUtils.dpToPx(context, 10);
		} else {
			layoutParams.bottomMargin = CommonUtils.dpToPx(context, 0);
		}
		ll.setLayoutParams(layoutParams);
		tvTime.setText(item.createTime);
		tvMessage.setText(item.contentDetail.content);

		// The color is set in both branches for the same reason: a recycled row would otherwise
		// keep the previous message's read or unread color.
		if (item.isRead) {
			tvTime.setTextColor(context.getResources().getColor(R.color.color_50w_transparent));
			tvMessage.setTextColor(context.getResources().getColor(R.color.color_50w_transparent));
		} else {
			tvTime.setTextColor(context.getResources().getColor(R.color.white));
			tvMessage.setTextColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}
}
