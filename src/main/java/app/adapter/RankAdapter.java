/*
 * Binds ranked UserStore rows, each showing a two-digit rank, the store name, its note1 text and
 * its logo, with the list itself held by ArrayAdapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import app.entity.UserStore;
import app.util.ImageUtils;

import java.util.List;

public class RankAdapter extends ArrayAdapter {
    private Context context;

    public RankAdapter(Context context, List items) {
        super(context, 1, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_item_ranks, null);
        }
        TextView tvRank = (TextView) ViewHolder.findChildView(convertView, R.id.tvRank);
        TextView tvName = (TextView) ViewHolder.findChildView(convertView, R.id.tvName);
        TextView tvRole = (TextView) ViewHolder.findChildView(convertView, R.id.tvRole);
        SimpleDraweeView ivLogo = (SimpleDraweeView) ViewHolder.findChildView(convertView, R.id.ivLogo);
        UserStore store = (UserStore) getItem(position);
        // Ranking in this list starts at 4
        if (position + 4 < 10) {
            // Zero-pads single digits: position 0 shows "04" and position 5 shows "09", while
            // position 6 shows "10" through the else branch.
            tvRank.setText("0" + (position + 4));
        } else {
            tvRank.setText("" + (position + 4));
        }
        tvName.setText(store.storeName);
        tvRole.setText(store.note1);
        ImageUtils.displayDraweeImage(context, store.storeLogo, ivLogo);
        return convertView;
    }
}
