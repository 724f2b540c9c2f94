/*
 * Lists the user's messages in a ListView inside a MultiStateView, with a custom empty view for
 * state 2. Loading is run by MessageLoadRunnable, which receives this activity, and the messages
 * and adapter fields are package-visible. A "messageReaded" EventBus event marks the matching
 * message as read in place and refreshes the list.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.MultiStateView;

import app.adapter.MessageAdapter;
import app.entity.MessageInfo;
import app.request.MessageList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity {

    ListView listView;
    MessageAdapter adapter;
    private MultiStateView stateView;
    MessageList messages = new MessageList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setTitleRes(R.string.my_message);
        listView = (ListView) findViewById(R.id.lv);
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        View emptyView = View.inflate(context, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tvMessage)).setText(R.string.empty_no_message);
        // State 2 gets the inflated empty view showing the no-message text.
        stateView.setViewForState(emptyView, 2);
        loadMessages();
    }

    private void loadMessages() {
        new MessageLoadRunnable(this).run();
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "messageReaded")
    private void onEventReaded(String nbr) {
        // Checks every entry's nbr against the event value and marks each match, so duplicate
        // numbers are all marked. notifyDataSetChanged runs once per match and needs adapter to be
        // set before the event arrives.
        for (int i = 0; i < messages.messageList.size(); i++) {
            MessageInfo info = (MessageInfo) messages.messageList.get(i);
            if (nbr.equals(info.nbr)) {
                info.isRead = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

}
