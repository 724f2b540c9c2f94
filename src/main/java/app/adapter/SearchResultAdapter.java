/*
 * Lists StoreInfo search results, each row showing a store name and logo, and relies on
 * ArrayAdapter for both the item list and the context rather than keeping its own.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import app.entity.StoreInfo;
import app.util.ImageUtils;

import java.util.List;

public class SearchResultAdapter extends ArrayAdapter {

    public SearchResultAdapter(Context context, List items) {
        super(context, 1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no view to reuse; a recycled row is rebound below with
            // the current store's name and logo.
            convertView = View.inflate(getContext(), R.layout.listview_item_search, null);
        }
        StoreInfo store = (StoreInfo) getItem(position);
        TextView tvName = (TextView) ViewHolder.findChildView(convertView, R.id.tvName);
        SimpleDraweeView ivHead = (SimpleDraweeView) ViewHolder.findChildView(convertView, R.id.ivHead);
        tvName.setText(store.storeName);
        ImageUtils.displayDraweeImage(getContext(), store.storeLogo, ivHead);
        return convertView;
    }
}
