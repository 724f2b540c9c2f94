/*
 * Shows a user's collected stores as list rows, each holding up to three stores taken in order
 * from one flat list. Every bound slot gets its own click listeners: tapping the tile opens that
 * store's detail screen, and tapping its remove label starts a confirm, cancel and remove sequence
 * that ends in cancelAttention with the store's flat index. context and items are package-visible
 * because those listener, task and callback classes read them directly.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import app.entity.StoreInfo;
import app.util.ImageUtils;

import java.util.ArrayList;

public class CollectAdapter extends BaseAdapter {

    Context context;
    ArrayList items;

    public CollectAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    // Each row shows up to three stores
    @Override
    public int getCount() {
        // Rounds up: 7 stores give 7 / 3 = 2 full rows plus one partial row, so 3.
        return items == null ? 0 : (((items.size() / 3) + (items.size() % 3 != 0 ? 1 : 0)));
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_item_collect, null);
        }

        // Row p covers flat indices 3p, 3p+1 and 3p+2; with 7 stores, row 2 holds index 6 only, so
        // info2 and info3 are null.
        final StoreInfo info1 = (StoreInfo) items.get(position * 3);
        final StoreInfo info2 = (position * 3 + 1) <= (items.size() - 1) ? (StoreInfo) items.get(position * 3 + 1) : null;
        final StoreInfo info3 = (position * 3 + 2) <= (items.size() - 1) ? (StoreInfo) items.get(position * 3 + 2) : null;
        TextView tvName1 = (TextView) ViewHolder.findChildView(convertView, R.id.tvName1);
        TextView tvName2 = (TextView) ViewHolder.findChildView(convertView, R.id.tvName2);
        TextView tvName3 = (TextView) ViewHolder.findChildView(convertView, R.id.tvName3);
        TextView tvRemove1 = (TextView) ViewHolder.findChildView(convertView, R.id.tvRemove1);
        TextView tvRemove2 = (TextView) ViewHolder.findChildView(convertView, R.id.tvRemove2);
        TextView tvRemove3 = (TextView) ViewHolder.findChildView(convertView, R.id.tvRemove3);
        SimpleDraweeView ivHead1 = (SimpleDraweeView) ViewHolder.findChildView(convertView, R.id.iv1);
        SimpleDraweeView ivHead2 = (SimpleDraweeView) ViewHolder.findChildView(convertView, R.id.iv2);
        SimpleDraweeView ivHead3 = (SimpleDraweeView) ViewHolder.findChildView(convertView, R.id.iv3);
        View ll1 = ViewHolder.findChildView(convertView, R.id.ll1);
        View ll2 = ViewHolder.findChildView(convertView, R.id.ll2);
        View ll3 = ViewHolder.findChildView(convertView, R.id.ll3);

        tvName1.setText(info1.storeName);
        ImageUtils.displayDraweeImage(context, info1.storeLogo, ivHead1);
        // Listeners are created on every bind so a recycled row never keeps callbacks for the
        // store it showed earlier.
        tvRemove1.setOnClickListener(new RemoveFirstListener(this, info1, position));
        ll1.setOnClickListener(new OpenFirstStoreListener(this, info1));

        // INVISIBLE keeps the empty slot's space in the row's layout, and the other branch sets
        // VISIBLE again because a recycled row may have had this slot hidden.
        if (info2 == null) {
            ll2.setVisibility(View.INVISIBLE);
        } else {
            ll2.setVisibility(View.VISIBLE);
            tvName2.setText(info2.storeName);
            ImageUtils.displayDraweeImage(context, info2.storeLogo, ivHead2);
            tvRemove2.setOnClickListener(new RemoveSecondListener(this, info2, position));
            ll2.setOnClickListener(new OpenSecondStoreListener(this, info2));
        }

        if (info3 == null) {
            ll3.setVisibility(View.INVISIBLE);
        } else {
            ll3.setVisibility(View.VISIBLE);
            tvName3.setText(info3.storeName);
            ImageUtils.displayDraweeImage(context, info3.storeLogo, ivHead3);
            tvRemove3.setOnClickListener(new RemoveThirdListener(this, info3, position));
            ll3.setOnClickListener(new OpenThirdStoreListener(this, info3));
        }

        return convertView;
    }

    final void cancelAttention(String storeNbr, int position) {
        // run() is called directly, so the request starts on the calling thread rather than on a
        // new one.
        new CancelAttentionTask(this, storeNbr, position).run();
    }
}
