/*
 * Checks the order detail screen against the stub server. setUp gives each test its own buyer, and
 * orders are placed in chosen states through OrderFixtures. detail opens OrderDetailActivity with
 * the orderNbr extra and waits until the screen shows that number. buttons joins the two action
 * buttons into one "left|right" string, so each state's pair is checked in a single assertion. The
 * tests cover opening an order from its message, the button pair for each state and role, a cancel
 * refused after payment elsewhere, a cancel that empties the underway list, and filing an appeal.
 */
package com.lanritec.xingcoming.activity;

import static com.lanritec.xingcoming.activity.OrderFixtures.confirm;
import static com.lanritec.xingcoming.activity.OrderFixtures.dialogMessage;
import static com.lanritec.xingcoming.activity.OrderFixtures.next;
import static com.lanritec.xingcoming.activity.OrderFixtures.state;
import static com.lanritec.xingcoming.activity.OrderFixtures.stored;
import static com.lanritec.xingcoming.activity.OrderFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OrderCalls;
import server.StubServer;

/** An order's detail and the buttons its state allows, cancelling, appealing. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
	StubServer server;
	String buyer;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		// A new buyer per test, so each test's orders are the only ones in that buyer's lists and
		// messages.
		buyer = OrderFixtures.newBuyer(server);
	}

	private OrderDetailActivity detail(String orderNbr) {
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderNbr", orderNbr)).setup().get();
		// The order number showing is the tests' sign that the detail has loaded this order.
		TestSupport.waitFor(() -> text(detail, R.id.tvOrderNumber).equals(orderNbr));
		return detail;
	}

	/** The two buttons' texts; "" for a hidden one. */
	private static String buttons(OrderDetailActivity detail) {
		TextView confirm = (TextView) detail.findViewById(R.id.btConfirmVideo);
		// The left button's text is read whatever its visibility; only the right one becomes ""
		// when not visible, so "X|" means the right button is hidden.
		return text(detail, R.id.btRecordVideo) + "|" + (confirm.getVisibility() == View.VISIBLE ? confirm.getText() : "");
	}

	@Test
	public void orderOpensFromItsMessageWithItsDetailAndHistory() throws Exception {
		String orderNbr = OrderFixtures.order(server, buyer, "I00111", "ALIPAY", "05_PAID");
		TestSupport.login(buyer, true);
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// With the paid order in place, the buyer's message list is expected to hold two entries;
		// the first one opens the order.
		TestSupport.waitFor(() -> messages.adapter != null && messages.adapter.getCount() == 2);
		messages.listView.performItemClick(messages.listView, 0, 0);
		OrderDetailActivity detail = next(messages, OrderDetailActivity.class);
		TestSupport.waitFor(() -> text(detail, R.id.tvOrderNumber).equals(orderNbr));

		assertEquals("林晓星", text(detail, R.id.tvStoreName));
		assertEquals("已付款", text(detail, R.id.tvOrderState));
		assertEquals("林晓星·明星VCR", text(detail, R.id.tvOrderType));
		assertEquals("生日祝福", text(detail, R.id.tvOrderTemplate));
		assertEquals("2026年12月24日", text(detail, R.id.tvAppointTime));
		assertEquals("祝我妈妈生日快乐", text(detail, R.id.tvNote));
		// The place time must equal the stored order's createTime exactly.
		assertEquals(stored(server, orderNbr).optString("createTime"), text(detail, R.id.tvPlaceOrderTime));
		// A paid order has a pay time but no finish time yet.
		assertFalse(text(detail, R.id.tvPayTime).isEmpty());
		assertEquals("", text(detail, R.id.tvFinishTime));
		assertEquals("¥188.00", text(detail, R.id.tvPayAmount));
		assertTrue(text(detail, R.id.tvBuyerName).startsWith("买家"));
		// Opening the order from its message marks that message read on the server (isRead "1");
		// the wait allows for the request to finish.
		JSONObject message = server.db.find("messages", "nbr", detail.messageNbr);
		TestSupport.waitFor(() -> "1".equals(message.optString("isRead")));
	}

	@Test
	public void buttonsFollowTheStateAndAPaidOrderCantBeCancelled() throws Exception {
		TestSupport.login(buyer, true);
		OrderDetailActivity unpaid = detail(OrderFixtures.order(server, buyer, "I00111", "ALIPAY"));
		// An unpaid order offers cancel on the left and pay now on the right.
		assertEquals("取消订单|立即支付", buttons(unpaid));
		// An OFFLINE order starts in the state that awaits a confirmed price, and offers only
		// contact with customer service.
		OrderDetailActivity toPrice = detail(OrderFixtures.order(server, buyer, "I00120", "OFFLINE"));
		assertEquals("待确认价格", text(toPrice, R.id.tvOrderState));
		assertEquals("联系客服|", buttons(toPrice));
		assertEquals("联系客服|", buttons(detail(OrderFixtures.order(server, buyer, "I00111", "ALIPAY", "05_PAID"))));
		// A sent order lets the buyer appeal or confirm receipt; a received one only offers the
		// video.
		assertEquals("我要申诉|确认收货", buttons(detail(OrderFixtures.order(server, buyer, "I00111", "ALIPAY", "05_PAID", "07_READY_SENDED", "09_SENDED"))));
		assertEquals("观看视频|", buttons(detail(OrderFixtures.order(server, buyer, "I00111", "ALIPAY", "05_PAID", "07_READY_SENDED", "09_SENDED", "13_SRUE_RECEIVED_PAID"))));

		// paid elsewhere while the unpaid order was on screen: cancelling it is refused
		String orderNbr = unpaid.orderNbr;
		// The server moves the order to paid while the screen still shows it as unpaid.
		OrderCalls.moveTo(server.db, stored(server, orderNbr), "05_PAID");
		// The left button still cancels. After the question is confirmed, the server's refusal
		// appears as a dialog message, and the stored state stays 05_PAID.
		unpaid.findViewById(R.id.btRecordVideo).performClick();
		assertEquals(unpaid.getString(R.string.is_cancel_order), dialogMessage());
		confirm();
		TestSupport.waitFor(() -> "订单已付款，不能取消".equals(dialogMessage()));
		assertEquals("05_PAID", state(server, orderNbr));

		TestSupport.login("U001", false);
		// Logged in as U001, the same paid order shows record and confirm video buttons.
		assertEquals("录制视频|确认视频", buttons(detail(orderNbr)));
	}

	@Test
	public void buyerCancelsAnUnpaidOrderAndTheListReloads() throws Exception {
		String orderNbr = OrderFixtures.order(server, buyer, "I00212", "WECHAT");
		TestSupport.login(buyer, true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.llUnderwayOrders).performClick();
		MyOrdersActivity list = next(main, MyOrdersActivity.class);
		// The underway list is expected to hold exactly this one unpaid order.
		TestSupport.waitFor(() -> list.orders.orders.size() == 1);
		// Position 1 is the first order, because row 0 is the list's header.
		list.listView.performItemClick(list.listView, 1, 1);
		OrderDetailActivity detail = next(list, OrderDetailActivity.class);
		TestSupport.waitFor(() -> text(detail, R.id.tvOrderNumber).equals(orderNbr));

		// Cancel asks first; after confirm, the screen shows the closed state, the server holds
		// 90_HAS_CLOSED, and only contact remains.
		detail.findViewById(R.id.btRecordVideo).performClick();
		confirm();
		TestSupport.waitFor(() -> "已关闭".equals(text(detail, R.id.tvOrderState)));
		assertEquals("90_HAS_CLOSED", state(server, orderNbr));
		assertEquals("联系客服|", buttons(detail));
		// the underway list reloads on "closeOrder" and no longer holds the order
		TestSupport.waitFor(() -> list.orders.orders.isEmpty());
	}

	@Test
	public void buyerAppealsADeliveredOrder() throws Exception {
		String orderNbr = OrderFixtures.order(server, buyer, "I00311", "ALIPAY", "05_PAID", "07_READY_SENDED", "09_SENDED");
		TestSupport.login(buyer, true);
		OrderDetailActivity detail = detail(orderNbr);
		// On a sent order, the left button opens AppealActivity.
		detail.findViewById(R.id.btRecordVideo).performClick();
		AppealActivity appeal = next(detail, AppealActivity.class);

		// Each submit stops at the first failing check, in this order: name, contact, content,
		// then phone format. A seven-digit phone passes the empty check but fails the format
		// check.
		appeal.findViewById(R.id.btSubmit).performClick();
		assertEquals(appeal.getString(R.string.name_can_not_empty), dialogMessage());
		((EditText) appeal.findViewById(R.id.etName)).setText("小王");
		appeal.findViewById(R.id.btSubmit).performClick();
		assertEquals(appeal.getString(R.string.contact_way_can_not_empty), dialogMessage());
		((EditText) appeal.findViewById(R.id.etPhone)).setText("1390000");
		appeal.findViewById(R.id.btSubmit).performClick();
		assertEquals(appeal.getString(R.string.appeal_content_can_not_empty), dialogMessage());
		((EditText) appeal.findViewById(R.id.etAppealContent)).setText("视频不是我要的模板");
		appeal.findViewById(R.id.btSubmit).performClick();
		assertEquals(appeal.getString(R.string.error_phone), dialogMessage());
		((EditText) appeal.findViewById(R.id.etPhone)).setText("13900000009");
		appeal.findViewById(R.id.btSubmit).performClick();
		// With every field valid, a confirmation dialog asks before anything is sent.
		assertEquals(appeal.getString(R.string.is_buyer_appeal), dialogMessage());
		confirm();

		// Once confirmed, the appeal screen finishes, the detail shows the appeal state, the order
		// is 10_APPEAL, and an appeals record holds the description and phone.
		TestSupport.waitFor(appeal::isFinishing);
		assertEquals("商品提交申诉给平台", text(detail, R.id.tvOrderState));
		assertEquals("10_APPEAL", state(server, orderNbr));
		JSONObject filed = server.db.find("appeals", "orderNbr", orderNbr);
		assertEquals("视频不是我要的模板", filed.optString("appealDesc"));
		assertEquals("13900000009", filed.optString("userPhone"));
	}
}
