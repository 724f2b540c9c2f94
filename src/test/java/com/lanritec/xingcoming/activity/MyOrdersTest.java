/*
 * Drives the order list screen through Robolectric against the stub server. Each test makes its
 * own buyer and orders through OrderFixtures, logs in with TestSupport, then opens
 * MyOrdersActivity, either from a user-centre row or from the main screen's orders tab. fromCentre
 * returns once the list has its adapter; shown and rowState then read back the loaded order
 * numbers and one row's state text, so assertions can compare them with what the fixtures placed.
 * The tests cover paging and opening a detail, which orders each list kind and each role sees, and
 * a pushed change reloading the list.
 */
package com.lanritec.xingcoming.activity;

import static com.lanritec.xingcoming.activity.OrderFixtures.next;
import static com.lanritec.xingcoming.activity.OrderFixtures.stored;
import static com.lanritec.xingcoming.activity.OrderFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.entity.StoreOrder;
import server.OrderCalls;
import server.StubServer;

/** The buyer's orders and the star's tasks, and the push of an order's change. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
	/**
	 * Set in setUp from TestSupport.server(); the fixtures and OrderCalls write orders into its
	 * db, and assertions read them back.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/** Opens a row of the user centre ("my orders" rows) and waits for the list. */
	private MyOrdersActivity fromCentre(int row) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		// Idling the main looper lets the switch to the centre tab finish before its row is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(row).performClick();
		MyOrdersActivity list = next(main, MyOrdersActivity.class);
		// The tests take a non-null adapter as the sign that the activity has loaded its orders.
		TestSupport.waitFor(() -> list.adapter != null);
		return list;
	}

	private static List<String> shown(MyOrdersActivity list) {
		List<String> nbrs = new ArrayList<String>();
		// The entries are held as plain objects, so each is cast to StoreOrder to read its number;
		// the result keeps the list's display order.
		for (Object order : list.orders.orders) {
			nbrs.add(((StoreOrder) order).orderInfo.nbr);
		}
		return nbrs;
	}

	private static String rowState(MyOrdersActivity list, int index) {
		// The row is built through the adapter with no convert view, so it doesn't depend on the
		// ListView having laid out its children.
		View row = list.adapter.getView(index, null, list.listView);
		return ((TextView) row.findViewById(R.id.tvState)).getText().toString();
	}

	@Test
	public void buyerListsOrdersNewestFirstPagesAndOpensOne() throws Exception {
		String buyer = OrderFixtures.newBuyer(server);
		List<String> placed = new ArrayList<String>();
		// Twelve orders, so the first page of 10 leaves 2 for the second page.
		for (int i = 0; i < 12; i++) {
			placed.add(OrderFixtures.order(server, buyer, "I00113", "ALIPAY"));
		}
		MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Before any login, the orders tab starts LoginActivity instead of a list.
		loggedOut.findViewById(R.id.llOrders).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		TestSupport.login(buyer, true);
		MyOrdersActivity list = fromCentre(R.id.llAllOrders);
		assertEquals(list.getString(R.string.all_orders), text(list, R.id.tvTopBarTitle));
		assertEquals(10, list.orders.orders.size());
		// The last order placed (index 11) is at the top, so the list is newest first.
		assertEquals(placed.get(11), shown(list).get(0));
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("林晓星", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		assertEquals("林晓星·明星VCR", ((TextView) row.findViewById(R.id.tvOrderType)).getText().toString());
		assertEquals("¥99.00", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
		assertEquals("未付款", rowState(list, 0));

		// Tapping the footer loads the next page: 10 + 2 = 12, and the first order placed ends up
		// last, at index 11.
		list.listView.findViewById(R.id.xlistview_footer_content).performClick();
		TestSupport.waitFor(() -> list.orders.orders.size() == 12);
		assertEquals(placed.get(0), shown(list).get(11));

		list.listView.performItemClick(row, 1, 1); // row 0 is the list's header
		OrderDetailActivity detail = next(list, OrderDetailActivity.class);
		// The detail receives the tapped order's number in the orderNbr extra.
		assertEquals(placed.get(11), detail.getIntent().getStringExtra("orderNbr"));
	}

	@Test
	public void eachListKeepsToItsKind() throws Exception {
		String buyer = OrderFixtures.newBuyer(server);
		// Five orders moved to five different states: unpaid, paid, sent, received and closed.
		String unpaid = OrderFixtures.order(server, buyer, "I00511", "WECHAT");
		String paid = OrderFixtures.order(server, buyer, "I00511", "WECHAT", "05_PAID");
		String sent = OrderFixtures.order(server, buyer, "I00511", "WECHAT", "05_PAID", "07_READY_SENDED", "09_SENDED");
		String done = OrderFixtures.order(server, buyer, "I00511", "WECHAT", "05_PAID", "07_READY_SENDED", "09_SENDED", "13_SRUE_RECEIVED_PAID");
		String closed = OrderFixtures.order(server, buyer, "I00511", "WECHAT", "90_HAS_CLOSED");
		TestSupport.login(buyer, true);
		// All lists all five. Underway holds unpaid, paid and sent. Finished holds only the
		// received one. The closed order appears only under all.
		assertEquals(5, shown(fromCentre(R.id.llAllOrders)).size());
		List<String> underway = shown(fromCentre(R.id.llUnderwayOrders));
		assertEquals(3, underway.size());
		assertTrue(underway.containsAll(java.util.Arrays.asList(unpaid, paid, sent)));
		assertEquals(java.util.Arrays.asList(done), shown(fromCentre(R.id.llFinishedOrders)));

		// the star's tasks: paid orders wait for the video, delivered ones are done; unpaid and closed aren't the star's
		TestSupport.login("U005", false);
		// Logged in as U005, the orders tab opens MyOrdersActivity directly rather than the login
		// screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llOrders).performClick();
		MyOrdersActivity tasks = next(main, MyOrdersActivity.class);
		TestSupport.waitFor(() -> tasks.adapter != null);
		assertTrue(shown(tasks).containsAll(java.util.Arrays.asList(paid, sent, done)));
		assertTrue(!shown(tasks).contains(unpaid) && !shown(tasks).contains(closed));
		// As the star, the same centre rows filter differently: underway holds paid but not sent,
		// and finished holds sent and done but not paid.
		List<String> toRecord = shown(fromCentre(R.id.llUnderwayOrders));
		assertTrue(toRecord.contains(paid) && !toRecord.contains(sent));
		List<String> delivered = shown(fromCentre(R.id.llFinishedOrders));
		assertTrue(delivered.contains(sent) && delivered.contains(done) && !delivered.contains(paid));
	}

	@Test
	public void pushedChangeReloadsTheList() throws Exception {
		String buyer = OrderFixtures.newBuyer(server);
		String orderNbr = OrderFixtures.order(server, buyer, "I00111", "ALIPAY");
		TestSupport.login(buyer, true);
		MyOrdersActivity list = fromCentre(R.id.llAllOrders);
		// A freshly placed order shows the unpaid state text in its row.
		assertEquals("未付款", rowState(list, 0));

		// the order changes on the server (paid from another device); Getui's cloud pushes the news
		OrderCalls.moveTo(server.db, stored(server, orderNbr), "05_PAID");
		// The payload names the COMFIRMORDER key with the order number as param. Delivery must
		// return true, and the list must then reload so that row 0 shows the paid text.
		assertTrue(PushManager.deliverPayloadForTest(("{\"key\":\"COMFIRMORDER\",\"param\":\"" + orderNbr + "\"}")
				.getBytes(StandardCharsets.UTF_8)));
		TestSupport.waitFor(() -> "已付款".equals(rowState(list, 0)));
	}
}
