package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Db;
import server.OrderCalls;
import server.StubServer;

/**
 * What the booking and order tests share: a buyer of their own and orders placed the server's way,
 * so that each test starts from its own data; and the small steps of driving the screens.
 */
final class OrderFixtures {
	private static int buyers;

	private OrderFixtures() {
	}

	/** A new ordinary user, so a test's orders are the only ones in that buyer's lists. */
	static String newBuyer(StubServer server) throws Exception {
		String nbr = "UT" + (++buyers) + System.nanoTime() % 100000;
		server.db.table("users").add(new JSONObject().put("nbr", nbr).put("phoneNo", "139000" + (10000 + buyers))
				.put("nickName", "买家" + buyers).put("userName", "买家" + buyers).put("gender", "MALE").put("headPic", "")
				.put("descriptions", "").put("replenish", "").put("roleNames", new org.json.JSONArray())
				.put("isGeneralRole", 1).put("equipmentNum", "").put("wxOpenId", ""));
		return nbr;
	}

	/** An order of the buyer for a stock record, placed as genOrder places it, then moved through the given states. */
	static String order(StubServer server, String buyer, String inventoryNbr, String payChannel, String... states) throws Exception {
		Db db = server.db;
		JSONObject order = OrderCalls.placeOrder(db, buyer, OrderCalls.cartItem(db, inventoryNbr, 1), payChannel,
				"13900000001", "2026年12月24日", "祝我妈妈生日快乐");
		for (String state : states) {
			OrderCalls.moveTo(db, order, state);
		}
		return order.optString("nbr");
	}

	static JSONObject stored(StubServer server, String orderNbr) {
		return server.db.find("orders", "nbr", orderNbr);
	}

	static String state(StubServer server, String orderNbr) {
		return stored(server, orderNbr).optString("finalState");
	}

	/** Starts the activity that the screen just asked for, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the positive button of the dialog on screen. */
	static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the dialog on screen. */
	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getMessage());
	}
}
