/*
 * Lists one user's news posts, chosen by the "userNbr" extra, in a pull-to-refresh XListView with
 * a pageSize of 10. Refresh reloads page 1, and load-more asks loadPage for the page held in
 * pageIndex. Each load is a StarDynamicLoadTask given this activity, and stopRefresh ends both
 * list spinners. Praise and comment events from the EventBus patch the matching post in
 * personalNews and redraw the adapter.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import app.adapter.PersonalNewsAdapter;
import app.entity.MomentPost;
import app.request.PersonalNewsList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 艺人动态界面
 */
public class StarDynamicActivity extends BaseActivity implements XListView.IXListViewListener {
    PersonalNewsList personalNews = new PersonalNewsList();
    PersonalNewsAdapter adapter;
    XListView listView;
    String userNbr;
    int pageSize = 10;
    /**
     * Page requested by load-more. loadPage's parameter shadows this field and never changes it,
     * so the field stays 1 unless code outside these methods moves it.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_news);

        initViews();
        // Paired with the unregister in onDestroy, so the subscribers stop firing once the screen
        // is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setTitleRes(R.string.star_dynamic);
        userNbr = getIntent().getStringExtra("userNbr");

        listView = (XListView)findViewById(R.id.lv);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new StarDynamicItemClickListener(this));
        setRetryCallback(new StarDynamicRetryAction(this));

        loadPage(1);
    }

    void loadPage(int pageIndex) {
        new StarDynamicLoadTask(this, pageIndex).run();
    }

    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(pageIndex);
    }

    @Subscriber(tag = "personalNewsPraise")
    private void onEventPraise(MomentPost momentPost) {
        // Finds the first post whose nbr equals the event's, copies its praise flag and count,
        // redraws and stops. If nothing matches, the list is left untouched. post.nbr must be
        // non-null, since equals is called on it.
        for (int i = 0; i < personalNews.newsList.size(); i++) {
            MomentPost post = (MomentPost)personalNews.newsList.get(i);
            if (post.nbr.equals(momentPost.nbr)) {
                post.isPraised = momentPost.isPraised;
                post.praistNum = momentPost.praistNum;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscriber(tag = "personalNewsComment")
    private void onEventComment(MomentPost momentPost) {
        // Same lookup as the praise handler, but only commentNum is copied.
        for (int i = 0; i < personalNews.newsList.size(); i++) {
            MomentPost post = (MomentPost)personalNews.newsList.get(i);
            if (post.nbr.equals(momentPost.nbr)) {
                post.commentNum = momentPost.commentNum;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
