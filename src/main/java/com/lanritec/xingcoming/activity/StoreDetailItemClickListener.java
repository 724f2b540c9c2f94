/*
 * Opens the detail page of an official news post when its row is tapped. It maps the row to
 * dataList.newsList and builds a detail URL from the post's nbr. It then starts
 * OfficialNewsDetailActivity with that url and the nbr.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanritec.xingcoming.MyApplication;

import app.entity.MomentPost;

class StoreDetailItemClickListener implements AdapterView.OnItemClickListener{
    final StoreDetailActivity owner;

    StoreDetailItemClickListener(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first two rows of the list are headers
        if (!owner.adapter.isShowUserInfo()
                && position - 2 >= 0
                && position - 2 < owner.dataList.newsList.size()) {
            // Because of the two header rows, row 5 maps to list index 3. Taps on the headers,
            // past the end of the list, or while the adapter is in user-info mode do nothing.
            MomentPost news = (MomentPost) owner.dataList.newsList.get(position - 2);
            // MyApplication.isDebug decides which base host the detail URL is built on.
            String baseUrl = MyApplication.isDebug ? "http://hi.service.example/" : "http://www.service.example/";
            String newsUrl = baseUrl + "app/news/detail/" + news.nbr;
            Intent intent = new Intent(owner.context, OfficialNewsDetailActivity.class);
            intent.putExtra("url", newsUrl);
            intent.putExtra("newsNbr", news.nbr);
            owner.startActivity(intent);
        }
    }
}
