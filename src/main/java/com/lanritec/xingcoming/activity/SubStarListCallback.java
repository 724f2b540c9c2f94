/*
 * Handles the store list for a role. It parses the reply into dataList, gives each store a sort
 * letter and sorts the result with pinyinComparator. It then binds a SortAdapter built with
 * roleVO.roleName and sets the item click listener. A failure shows the error view.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.view.sortlistview.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;

import app.net.callback.ResponseHandler;

class SubStarListCallback extends ResponseHandler{
    final SubStarListTask owner;

    SubStarListCallback(SubStarListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        owner.owner.showContent();
        owner.owner.dataList.parse(response);
        owner.owner.sortedStores = (ArrayList) owner.owner.assignSortLetters(owner.owner.dataList.brandStores);
        // The sort happens in place before the adapter is built, so the adapter receives the list
        // already in letter order.
        Collections.sort(owner.owner.sortedStores, owner.owner.pinyinComparator);
        owner.owner.adapter = new SortAdapter(
                owner.owner.context,
                owner.owner.sortedStores,
                owner.owner.roleVO.roleName);
        owner.owner.listView.setAdapter(owner.owner.adapter);
        owner.owner.listView.setOnItemClickListener(new SubStarItemClickListener(this));
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.owner.showError(msg);
    }
}
