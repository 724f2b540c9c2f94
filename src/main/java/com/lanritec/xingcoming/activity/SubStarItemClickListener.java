package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.StoreInfo;
import app.util.DialogUtil;

class SubStarItemClickListener implements AdapterView.OnItemClickListener{
    final SubStarListCallback owner;
    SubStarItemClickListener(SubStarListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        StoreInfo storeInfo = (StoreInfo) owner.owner.owner.dataList.brandStores.get(position);
        // From the apply flow, a choice shows a loading dialog and calls chooseStore with the
        // store's nbr and name. Otherwise StoreDetailActivity opens with storeNbr and title
        // extras.
        if (owner.owner.owner.choiceStarFromApply) {
            DialogUtil.showLoadingDialog(owner.owner.owner.context);
            owner.owner.owner.chooseStore(storeInfo.nbr, storeInfo.storeName);
        } else {
            Intent intent = new Intent(owner.owner.owner.context, StoreDetailActivity.class);
            intent.putExtra("storeNbr", storeInfo.nbr);
            intent.putExtra("title", storeInfo.storeName);
            owner.owner.owner.startActivity(intent);
        }
    }
}
