/*
 * Logs in as U101, whose list must start empty, then inserts one message that is not about an
 * order straight into the server data. The list is reopened to check that tapping that message
 * starts nothing.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.view.MultiStateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.MessageCalls;
import server.StubServer;

/** My messages: none shows the empty state; only an order message opens a screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountMessageTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	@Test
	public void noMessagesShowTheEmptyStateAndOtherMessagesOpenNothing() throws Exception {
		TestSupport.login("U101", true);
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		MultiStateView state = (MultiStateView) messages.findViewById(R.id.multiStateView);
		// The test treats child 2 of the MultiStateView as the empty state; the wait covers the
		// reply to the list request.
		TestSupport.waitFor(() -> state.getView(2).getVisibility() == View.VISIBLE);
		assertEquals("暂时没有消息", ((TextView) state.getView(2).findViewById(R.id.tvMessage)).getText().toString());

		// Sender and order number are empty and the type is not an order type; the tap below must
		// start no activity.
		MessageCalls.notify(server.db, "U101", "", "系统通知", "欢迎来到星来了", "WELCOME", "");
		messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv);
		// A fresh MessageActivity is built because the first one loaded its list before the
		// message existed.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		shadowOf(list).performItemClick(0);
		assertNull(shadowOf(messages).getNextStartedActivity());
	}
}
