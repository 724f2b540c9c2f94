/*
 * Binds one row per order from an OrderDetailList, reading orders and details as parallel lists
 * indexed by the same position. The details entry supplies the store and commodity names, while
 * the order supplies notes, amount, state and store logo. details must therefore hold at least as
 * many entries as orders.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import order.status.OrderStatusFormatter;
import app.entity.CartItem;
import app.entity.OrderInfo;
import app.entity.StoreOrder;
import app.request.OrderDetailList;
import app.util.ImageUtils;

public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private OrderDetailList orderData;

    public OrderDetailAdapter(Context context, OrderDetailList orderData) {
        this.context = context;
        this.orderData = orderData;
    }

    @Override
    public int getCount() {
        // Empty when no data was given.
        return orderData == null ? 0 : orderData.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orderData.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_item_order_detail, null);
        }
        SimpleDraweeView ivLogo = (SimpleDraweeView) ViewHolder.findChildView(convertView, R.id.ivLogo);
        TextView tvName = (TextView) ViewHolder.findChildView(convertView, R.id.tvName);
        TextView tvOrderType = (TextView) ViewHolder.findChildView(convertView, R.id.tvOrderType);
        TextView tvTime = (TextView) ViewHolder.findChildView(convertView, R.id.tvTime);
        TextView tvNote = (TextView) ViewHolder.findChildView(convertView, R.id.tvNote);
        TextView tvAmount = (TextView) ViewHolder.findChildView(convertView, R.id.tvAmount);
        TextView tvState = (TextView) ViewHolder.findChildView(convertView, R.id.tvState);

        StoreOrder order = (StoreOrder) orderData.orders.get(position);
        CartItem detail = (CartItem) orderData.details.get(position);
        OrderInfo info = order.orderInfo;

        tvName.setText(detail.storeName);
        tvOrderType.setText(detail.commodityName);
        // tvTime shows note1 and tvNote shows note2 of the order info.
        tvTime.setText(order.orderInfo.note1);
        tvNote.setText(order.orderInfo.note2);
        if (info.amount > 0) {
            // The amount is cast to float and printed with two decimals, so 12.5 shows as
            // "¥12.50".
            tvAmount.setText("¥" + String.format("%.2f", (float) info.amount));
        } else {
            // A zero or negative amount is shown as negotiable rather than as a price.
            tvAmount.setText(R.string.price_negotiable);
        }
        // An unpaid order with no price reads as waiting for price confirmation instead of the
        // formatter's text; every other state and amount goes through OrderStatusFormatter.
        if (order.orderInfo.finalState.equals("01_UNPAID") && info.amount <= 0.0) {
            tvState.setText(R.string.wait_confirm_price);
        } else {
            tvState.setText(OrderStatusFormatter.getStatusText(order.orderInfo.finalState));
        }
        ImageUtils.displayDraweeImage(context, order.storeInfo.storeLogo, ivLogo);
        return convertView;
    }
}
