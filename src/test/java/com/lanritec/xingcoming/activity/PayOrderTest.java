/*
 * Runs online and offline payment of a booking through Robolectric against the stub server.
 * bookedVcr books store S004's VCR through StoreDetailActivity and ApplyOrderActivity and returns
 * the loaded OrderConfirmActivity. installWeChat, weChatGoneBeforeTheReply and weChatAnswers play
 * the device's side of WeChat, while PayTask.answerPaidForTest and WXAPIFactory.answerPaidForTest
 * choose whether each payment SDK reports the order paid. Each test then checks the order's stored
 * state, such as 01_UNPAID, 05_PAID or 03_CONTACT_TO_PAY. tearDown sets both answers back to
 * unpaid, so one test's paid setting doesn't carry into the next.
 */
package com.lanritec.xingcoming.activity;

import static com.lanritec.xingcoming.activity.OrderFixtures.confirm;
import static com.lanritec.xingcoming.activity.OrderFixtures.next;
import static com.lanritec.xingcoming.activity.OrderFixtures.state;
import static com.lanritec.xingcoming.activity.OrderFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Paying a booking online with Alipay or WeChat (stand-ins: unpaid unless a test says paid) and the result. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
	StubServer server;
	String buyer;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		buyer = OrderFixtures.newBuyer(server);
		// Logged in before each test, so every booking belongs to that test's own buyer.
		TestSupport.login(buyer, true);
	}

	@After
	public void tearDown() {
		PayTask.answerPaidForTest(false);
		WXAPIFactory.answerPaidForTest(false);
	}

	/** A star's VCR (¥188) booked and submitted: the confirmation screen, loaded. */
	private OrderConfirmActivity bookedVcr() {
		Intent intent = new Intent().putExtra("storeNbr", "S004").putExtra("title", "");
		StoreDetailActivity star = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
		// The store's number filling in is the sign that the star page has loaded.
		TestSupport.waitFor(() -> !star.storeInfo.store.nbr.isEmpty());
		star.findViewById(R.id.llStarAppoint).performClick();
		ApplyOrderActivity form = next(star, ApplyOrderActivity.class);
		// The form is filled only after its time list has all 60 entries; ApplyOrderTest.fill then
		// picks the VCR row and sets the phone.
		TestSupport.waitFor(() -> form.timeList.size() == 60);
		ApplyOrderTest.fill(form, R.id.llStarVCR, "13900000003");
		form.findViewById(R.id.bt).performClick();
		// Submitting waits on the server, so the test polls until a start request appears before
		// taking it.
		TestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		OrderConfirmActivity confirm = next(form, OrderConfirmActivity.class);
		// A non-null recordVO marks the confirmation screen as loaded.
		TestSupport.waitFor(() -> confirm.recordVO != null);
		return confirm;
	}

	private String onlyOrder() {
		// Takes the buyer's first stored order; with a new buyer and one booking, that is the
		// order just placed.
		return server.db.where("orders", "userNbr", buyer).get(0).optString("nbr");
	}

	private void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registering the com.tencent.mm package with the shadow package manager makes the app see
		// WeChat as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
	}

	/** WeChat is gone from the device by the time the server answers the confirmed payment: the loading closes with the tip. */
	private void weChatGoneBeforeTheReply(OrderConfirmActivity confirm) {
		installWeChat();
		confirm.findViewById(R.id.tvConfirm).performClick();
		// WeChat is present when the button is tapped, so the confirm dialog appears, and removed
		// before that dialog is accepted.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
		confirm();
		String tip = confirm.getString(R.string.not_install_wechat_tip);
		// Done only when the not-installed tip is the latest toast and the latest dialog, the
		// loading one, has closed.
		TestSupport.waitFor(() -> tip.equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Plays WeChat's part on the device: WeChat answers by starting the app's WXPayEntryActivity. */
	private void weChatAnswers() {
		Application app = RuntimeEnvironment.getApplication();
		// WeChat's reply arrives as an activity start recorded on the application; building
		// WXPayEntryActivity from that intent hands the result to the app.
		TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent answer = shadowOf(app).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
	}

	@Test
	public void alipayLeavesTheOrderUnpaidUnlessTheStandInAnswersPaid() {
		OrderConfirmActivity confirm = bookedVcr();
		confirm.findViewById(R.id.llAlipay).performClick();
		confirm.findViewById(R.id.tvConfirm).performClick();
		confirm();
		// With the default answer, Alipay leaves the payment incomplete: the order stays 01_UNPAID
		// and no result screen starts.
		TestSupport.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		String orderNbr = onlyOrder();
		assertEquals("01_UNPAID", state(server, orderNbr));
		assertNull(shadowOf(confirm).peekNextStartedActivity());

		// Paying again with a paid answer reuses the same order: there is still one order, now
		// 05_PAID, the result screen shows success and ¥188.00, and the confirmation screen
		// finishes.
		PayTask.answerPaidForTest(true);
		confirm.findViewById(R.id.tvConfirm).performClick();
		confirm();
		TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		PayResultActivity result = next(confirm, PayResultActivity.class);
		assertEquals(result.getString(R.string.pay_success), text(result, R.id.tvResult));
		assertEquals("¥188.00", text(result, R.id.tvAmount));
		assertEquals(1, server.db.where("orders", "userNbr", buyer).size());
		assertEquals("05_PAID", state(server, orderNbr));
		assertTrue(confirm.isFinishing());
	}

	@Test
	public void weChatLeavesTheOrderUnpaidUnlessTheStandInAnswersPaid() {
		OrderConfirmActivity confirm = bookedVcr();
		// WeChat is the default choice; without WeChat installed, the tap shows the tip at once
		// and no dialog.
		assertEquals(confirm.getString(R.string.confirm_pay), text(confirm, R.id.tvConfirm));
		confirm.findViewById(R.id.tvConfirm).performClick();
		assertEquals(confirm.getString(R.string.not_install_wechat_tip), ShadowToast.getTextOfLatestToast());

		installWeChat();
		confirm.findViewById(R.id.tvConfirm).performClick();
		confirm();
		weChatAnswers();
		TestSupport.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		String orderNbr = onlyOrder();
		assertEquals("01_UNPAID", state(server, orderNbr));
		JSONObject prepay = server.db.find("prepays", "outTradeNo", orderNbr);
		// The prepay record holds the amount in cents: ¥188 becomes 18800.
		assertEquals("18800", prepay.optString("totalFee"));

		WXAPIFactory.answerPaidForTest(true);
		confirm.findViewById(R.id.tvConfirm).performClick();
		confirm();
		weChatAnswers();
		TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		PayResultActivity result = next(confirm, PayResultActivity.class);
		assertEquals(result.getString(R.string.pay_success), text(result, R.id.tvResult));
		assertEquals("05_PAID", state(server, orderNbr));
	}

	@Test
	public void weChatIsAskedForThePriceInWholeCents() throws Exception {
		JSONObject vcr = server.db.find("inventories", "nbr", "I00411");
		// I00411 is the VCR that bookedVcr books. The price is set back in finally, so later tests
		// see 188.0 again.
		vcr.put("newPrice", 2.1);
		try {
			OrderConfirmActivity confirm = bookedVcr();
			assertEquals("¥2.10", text(confirm, R.id.tvAmount));
			weChatGoneBeforeTheReply(confirm);

			installWeChat();
			confirm.findViewById(R.id.tvConfirm).performClick();
			confirm();
			weChatAnswers();
			// 2.1 yuan must become totalFee 210. A plain double multiply, 2.1 * 100, gives
			// 210.00000000000003, so this checks that the amount reaches WeChat in whole cents.
			assertEquals("210", server.db.find("prepays", "outTradeNo", onlyOrder()).optString("totalFee"));
		} finally {
			vcr.put("newPrice", 188.0);
		}
	}

	@Test
	public void payNowFromTheOrderPaysThatOrderOnline() throws Exception {
		String orderNbr = OrderFixtures.order(server, buyer, "I00412", "ALIPAY");
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderNbr", orderNbr)).setup().get();
		// Once loaded, the unpaid order's right button reads pay now.
		TestSupport.waitFor(() -> text(detail, R.id.btConfirmVideo).equals(detail.getString(R.string.pay_now)));
		detail.findViewById(R.id.btConfirmVideo).performClick();
		OrderConfirmActivity confirm = next(detail, OrderConfirmActivity.class);
		// Paying an existing order hides offline payment, keeps Alipay, and shows I00412's
		// ¥288.00.
		assertEquals(View.GONE, confirm.findViewById(R.id.llOfflinePay).getVisibility());
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.llAlipay).getVisibility());
		assertEquals("¥288.00", text(confirm, R.id.tvAmount));
		confirm.findViewById(R.id.llWechatPay).performClick();
		// WeChat is chosen but removed before the reply, so the order stays unpaid and Alipay can
		// then pay it.
		weChatGoneBeforeTheReply(confirm);

		PayTask.answerPaidForTest(true);
		confirm.findViewById(R.id.llAlipay).performClick();
		confirm.findViewById(R.id.tvConfirm).performClick();
		confirm();
		TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		next(confirm, PayResultActivity.class);
		assertEquals("05_PAID", state(server, orderNbr));
		// The detail screen opened before payment now shows the paid text without being rebuilt.
		assertEquals("已付款", text(detail, R.id.tvOrderState));
	}

	@Test
	public void payOptionsFollowTheChoiceAndOfflineWaitsForContact() {
		OrderConfirmActivity confirm = bookedVcr();
		// A new booking offers all three payment rows.
		for (int row : new int[] {R.id.llWechatPay, R.id.llAlipay, R.id.llOfflinePay}) {
			assertEquals(View.VISIBLE, confirm.findViewById(row).getVisibility());
		}
		assertEquals("共1件商品，合计：188.00元", text(confirm, R.id.tvTotal));
		// Choosing offline changes the button to the booking text; choosing Alipay switches it
		// back to confirm pay.
		confirm.findViewById(R.id.llOfflinePay).performClick();
		assertEquals(confirm.getString(R.string.immediately_appoint), text(confirm, R.id.tvConfirm));
		confirm.findViewById(R.id.llAlipay).performClick();
		assertEquals(confirm.getString(R.string.confirm_pay), text(confirm, R.id.tvConfirm));

		confirm.findViewById(R.id.llOfflinePay).performClick();
		// An offline booking goes straight to the result, with no dialog and no SDK: the result
		// shows booking success and the order waits in 03_CONTACT_TO_PAY.
		confirm.findViewById(R.id.tvConfirm).performClick();
		TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		PayResultActivity result = next(confirm, PayResultActivity.class);
		assertEquals("预约成功", text(result, R.id.tvResult));
		assertEquals("03_CONTACT_TO_PAY", state(server, onlyOrder()));
	}

	@Test
	public void payResultLeadsToTheOrder() throws Exception {
		String orderNbr = OrderFixtures.order(server, buyer, "I00111", "WECHAT", "05_PAID");
		Intent paid = new Intent().putExtra("orderNbr", orderNbr).putExtra("isOnLine", true).putExtra("amount", "¥188.00");
		// Built directly from its extras; isOnLine true selects the online-success tip.
		PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
		assertEquals(result.getString(R.string.pay_success_tip1), text(result, R.id.tvTip1));

		// Look order opens this order's detail, which shows it paid.
		result.findViewById(R.id.tvLookOrder).performClick();
		OrderDetailActivity detail = next(result, OrderDetailActivity.class);
		TestSupport.waitFor(() -> text(detail, R.id.tvOrderNumber).equals(orderNbr));
		assertEquals("已付款", text(detail, R.id.tvOrderState));

		// Contact us asks in a dialog first; go on finishes the result screen.
		result.findViewById(R.id.tvContactUs).performClick();
		assertEquals(result.getString(R.string.is_contact_customer_service), OrderFixtures.dialogMessage());
		result.findViewById(R.id.tvGoOn).performClick();
		assertTrue(result.isFinishing());
	}
}
