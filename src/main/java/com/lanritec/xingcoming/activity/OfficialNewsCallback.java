/*
 * Handles one page of official news for the store detail screen. It shows the content, parses the
 * page, sets pull-to-load from the page size, and advances pageIndex only when the page had items.
 * The first page replaces dataList and the adapter. Later pages are appended to dataList and the
 * adapter is told to redraw.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.NewsListAdapter;
import app.net.callback.ResponseHandler;
import app.request.PersonalNewsList;

class OfficialNewsCallback extends ResponseHandler {
    final OfficialNewsLoadTask owner;
    private final int page;

    OfficialNewsCallback(OfficialNewsLoadTask owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onSuccessData(String response) {
        owner.owner.showContent();
        onFinish();
        PersonalNewsList pageList = new PersonalNewsList();
        pageList.parse(response);
        // A short page marks the end. For example, 7 items with a pageSize of 10 turn pull-to-load
        // off and also clear pullLoadEnabled.
        if (pageList.newsList.size() < owner.owner.pageSize) {
            owner.owner.listView.setPullLoadEnable(false);
            owner.owner.pullLoadEnabled = false;
        } else if (owner.owner.adapter != null && !owner.owner.adapter.isShowUserInfo()){
            owner.owner.listView.setPullLoadEnable(true);
        }
        if (pageList.newsList.size() > 0) {
            // With page 2 and 10 items, pageIndex becomes 3. An empty page leaves it at the value
            // the task set.
            owner.owner.pageIndex = page + 1;
        }
        // Page 1, or no adapter yet, rebuilds the adapter with ownerInfo; later pages append.
        if (owner.owner.adapter == null || page == 1) {
            owner.owner.dataList = pageList;
            owner.owner.adapter = new NewsListAdapter(
                    owner.owner.context,
                    owner.owner.dataList.newsList,
                    owner.owner.ownerInfo);
            owner.owner.listView.setAdapter(owner.owner.adapter);
        } else {
            if (owner.owner.dataList != null) {
                owner.owner.dataList.newsList.addAll(pageList.newsList);
                owner.owner.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.owner.showError(msg);
    }
}
