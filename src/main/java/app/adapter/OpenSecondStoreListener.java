/*
 * Opens the store detail screen for the second store of a CollectAdapter row, passing the store's
 * nbr under the "storeNbr" extra and starting it from the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.lanritec.xingcoming.activity.StoreDetailActivity;

import app.entity.StoreInfo;

class OpenSecondStoreListener implements View.OnClickListener {
    final CollectAdapter adapter;
    private final StoreInfo item;

    OpenSecondStoreListener(CollectAdapter adapter, StoreInfo info) {
        this.adapter = adapter;
        item = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, StoreDetailActivity.class);
        intent.putExtra("storeNbr", item.nbr);
        adapter.context.startActivity(intent);
    }
}
