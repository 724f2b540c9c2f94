/*
 * Handles one page of a user's personal news for StarDynamicActivity. It shows the content, stops
 * the refresh and parses the page. It enables pull-to-load only for a full page and advances
 * pageIndex to page + 1 when the page had items. Page 1, or a missing adapter, replaces
 * personalNews and builds a new PersonalNewsAdapter; other pages append and redraw.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.PersonalNewsAdapter;
import app.net.callback.ResponseHandler;
import app.request.PersonalNewsList;

class StarDynamicLoadCallback extends ResponseHandler{
    final StarDynamicLoadTask owner;
    private final int page;

    StarDynamicLoadCallback(StarDynamicLoadTask owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onSuccessData(String response) {
        owner.activity.showContent();
        owner.activity.stopRefresh();
        PersonalNewsList pageList = new PersonalNewsList();
        pageList.parse(response);
        // With a pageSize of 10, a page of 10 keeps pull-to-load on and a page of 4 turns it off.
        if (pageList.newsList.size() < owner.activity.pageSize) {
            owner.activity.listView.setPullLoadEnable(false);
        } else {
            owner.activity.listView.setPullLoadEnable(true);
        }
        if (pageList.newsList.size() > 0) {
            owner.activity.pageIndex = page + 1;
        }
        if (owner.activity.adapter == null || page == 1) {
            owner.activity.personalNews = pageList;
            owner.activity.adapter = new PersonalNewsAdapter(
                    owner.activity,
                    owner.activity.personalNews.newsList);
            owner.activity.listView.setAdapter(owner.activity.adapter);
            // An empty first page shows the empty state instead of the list.
            if (owner.activity.personalNews.newsList.size() == 0) {
                owner.activity.showEmpty();
            }
        } else {
            // A later page that arrives while personalNews is still null is dropped.
            if (owner.activity.personalNews != null) {
                owner.activity.personalNews.newsList.addAll(pageList.newsList);
                owner.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.activity.showError(msg);
    }
}
