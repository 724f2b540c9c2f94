/*
 * Checks the week ranking screen against orders the test puts on the stub server: four stores get
 * 30, 20, 10 and 40 paid orders, the last with an old creation time. The test swaps the orders
 * table for its own list and restores the other orders in finally. It opens the rank tab and its
 * week ranking, then reads the top-three header and the list of the remaining places. Places count
 * only this week's orders, and stars with none still appear after the ranked ones.
 */
package com.lanritec.xingcoming.activity;

import static com.lanritec.xingcoming.activity.StoreDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Db;
import server.StubServer;

/** The week's ranking, counted from the orders, from the rank tab. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/**
	 * Adds count paid orders for one store at the given creation time; the order number joins
	 * store, time and index so that each one differs.
	 */
	private static void order(List<JSONObject> orders, String storeNbr, int count, String createTime) throws Exception {
		for (int i = 0; i < count; i++) {
			orders.add(new JSONObject().put("nbr", "OT" + storeNbr + createTime + i).put("userNbr", "U100").put("storeNbr", storeNbr)
					.put("finalState", "05_PAID").put("amount", 188.0).put("createTime", createTime));
		}
	}

	@Test
	public void weekRankListsEveryStarByTheirOrdersThisWeek() throws Exception {
		List<JSONObject> orders = new ArrayList<JSONObject>();
		// Db.now() puts these orders in the current week; S004's 40 orders are older and count for
		// nothing, so S003 (30), S005 (20) and S002 (10) take places 1 to 3.
		order(orders, "S003", 30, Db.now());
		order(orders, "S005", 20, Db.now());
		order(orders, "S002", 10, Db.now());
		order(orders, "S004", 40, "2020-06-01 10:00:00");
		// the ranking counts these orders alone: other tests' orders are set aside meanwhile
		List<JSONObject> others = new ArrayList<JSONObject>(server.db.table("orders"));
		server.db.table("orders").clear();
		server.db.table("orders").addAll(orders);
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.findViewById(R.id.llRank).performClick();
			// The rank tab's view is built later, so the test waits until its week item exists.
			TestSupport.waitFor(() -> main.findViewById(R.id.llWeekRank) != null);
			main.findViewById(R.id.llWeekRank).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals("WEEK_RANK", intent.getStringExtra("rankType"));
			// The ranking screen is built from the intent the tab started, which carries the
			// WEEK_RANK type.
			RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
			TestSupport.waitFor(() -> rank.rankAdapter != null);

			View page = rank.getWindow().getDecorView();
			assertEquals("王一鸣", text(page, R.id.tvName1));
			assertEquals("主持人", text(page, R.id.tvRole1));
			assertEquals("安雅", text(page, R.id.tvName2));
			assertEquals("陈思远", text(page, R.id.tvName3));
			// places 4 and 5: no orders this week (赵子琪's are from 2020), in store order
			ListView list = rank.findViewById(R.id.lv);
			// The adapter holds only places 4 and 5; the top three are in the page's header.
			assertEquals(2, rank.rankAdapter.getCount());
			View fourth = rank.rankAdapter.getView(0, null, list);
			// Place numbers are padded to two digits.
			assertEquals("04", text(fourth, R.id.tvRank));
			assertEquals("林晓星", text(fourth, R.id.tvName));
			assertEquals("赵子琪", text(rank.rankAdapter.getView(1, null, list), R.id.tvName));

			// a row (after the header) and a top-3 picture open the star's page
			list.performItemClick(null, 2, 2);
			// S004, fourth with no orders counted, is the first entry in the adapter.
			assertEquals("S004", shadowOf(rank).getNextStartedActivity().getStringExtra("storeNbr"));
			rank.findViewById(R.id.ivLogo1).performClick();
			Intent first = shadowOf(rank).getNextStartedActivity();
			assertEquals(StoreDetailActivity.class.getName(), first.getComponent().getClassName());
			assertEquals("S003", first.getStringExtra("storeNbr"));
		} finally {
			// Puts the other tests' orders back even when an assertion fails.
			server.db.table("orders").clear();
			server.db.table("orders").addAll(others);
		}
	}
}
