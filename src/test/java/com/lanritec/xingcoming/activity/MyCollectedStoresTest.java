/*
 * Checks the followed-stars list reached from the main screen. A logged-in user sees their seeded
 * follow, can open the star's page, and can remove the follow after a confirmation. A logged-out
 * tap on the same entry leads to login. The removal edits the stub server's collects table, so the
 * test saves the record first and puts it back in finally if it is gone.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** My followed stars, from the home header's "my attention". */
@RunWith(RobolectricTestRunner.class)
public class MyCollectedStoresTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	@Test
	public void followedStarsOpenAndCanBeRemoved() throws Exception {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llMyAttention).performClick();
		// The started intent is replayed into a fresh controller, so the list screen runs under
		// the test.
		Intent intent = shadowOf(main).getNextStartedActivity();
		MyCollectedStoresActivity mine = Robolectric.buildActivity(MyCollectedStoresActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> mine.adapter != null);
		ListView list = mine.findViewById(R.id.lv);
		// the seed's one follow: 林晓星, in the first slot of the only row
		assertEquals(1, mine.adapter.getCount());
		View row = mine.adapter.getView(0, null, list);
		assertEquals("林晓星", ((TextView) row.findViewById(R.id.tvName1)).getText().toString());
		// With a single follow the second slot is invisible, which hides it while it still takes
		// its space in the row.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.ll2).getVisibility());

		row.findViewById(R.id.ll1).performClick();
		Intent star = shadowOf(mine).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), star.getComponent().getClassName());
		assertEquals("S001", star.getStringExtra("storeNbr"));

		// Saved before the removal so the finally block can restore it.
		JSONObject follow = server.db.find("collects", "userNbr", "U100");
		try {
			row.findViewById(R.id.tvRemove1).performClick();
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("确定取消关注吗？", shadowOf(confirm).getMessage().toString());
			// The positive button confirms. The list then reloads to zero and the server holds no
			// follow for U100.
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			TestSupport.waitFor(() -> mine.adapter.getCount() == 0);
			assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
			assertEquals(0, server.db.where("collects", "userNbr", "U100").size());
		} finally {
			// Restores only when the record is missing, so a removal that failed does not leave a
			// duplicate.
			if (server.db.where("collects", "userNbr", "U100").isEmpty()) {
				server.db.table("collects").add(follow);
			}
		}
	}

	@Test
	public void myAttentionAsksALoggedOutUserToLogIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llMyAttention).performClick();
		// With no login, the attention entry opens the login screen instead of the list.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
