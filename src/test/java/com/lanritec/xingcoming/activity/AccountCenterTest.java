/*
 * Checks that the centre tab's order rows change their labels and launch extras with the logged-in
 * role. Each check logs in through TestSupport, builds a fresh MainActivity, opens the centre and
 * waits for the profile name from the stub server before reading the rows. Clicking a row must
 * start MyOrdersActivity, and its "kind" and "title" extras are compared with fixed strings.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The centre tab's order rows follow the role: an ordinary user's orders, a star's tasks. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {

	@Before
	public void setUp() throws Exception {
		// Resets the bus subscribers and the session left by earlier tests and points the app at
		// the stub server; the returned server is not needed here.
		TestSupport.server();
	}

	private MainActivity centre(String userNbr, boolean generalRole, String name) {
		TestSupport.login(userNbr, generalRole);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		// Lets the click's queued main-looper work run before the name view is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView nameText = (TextView) main.findViewById(R.id.tvName);
		// The name comes only with the server's profile reply, so waiting for it shows the centre
		// has loaded the user passed to login.
		TestSupport.waitFor(() -> nameText.getText().toString().equals(name));
		return main;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static Intent openRow(MainActivity main, int row) {
		main.findViewById(row).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MyOrdersActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void orderRowsFollowTheRole() {
		MainActivity main = centre("U100", true, "小明");
		assertEquals("全部订单", text(main, R.id.tvAllOrders));
		assertEquals("待收货的订单", text(main, R.id.tvFinishedOrders));
		Intent all = openRow(main, R.id.llAllOrders);
		assertEquals("0", all.getStringExtra("kind"));
		assertEquals("全部订单", all.getStringExtra("title"));
		assertEquals("1,2,7,6,8,9,10", openRow(main, R.id.llUnderwayOrders).getStringExtra("kind"));

		// A second MainActivity is built for the star. The first one is left as it is, and its
		// views are not read again.
		main = centre("U001", false, "林晓星");
		assertEquals("全部任务", text(main, R.id.tvAllOrders));
		assertEquals("待完成的任务", text(main, R.id.tvUnderwayOrders));
		assertEquals("6,7", openRow(main, R.id.llAllOrders).getStringExtra("kind"));
		Intent finished = openRow(main, R.id.llFinishedOrders);
		assertEquals("7", finished.getStringExtra("kind"));
		assertEquals("待确认的任务", finished.getStringExtra("title"));
	}
}
