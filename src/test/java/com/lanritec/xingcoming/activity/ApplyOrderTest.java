/*
 * Exercises the booking form against the stub server. A form is reached either from a star's page,
 * through formFromStarPage, or from the main screen's appointment entry. The tests then pick a
 * star, service type, template and date before submitting. fill and chooseSinger are shared steps,
 * and fill assumes the form already has a star. Submitting leads to a confirmation screen, whose
 * fields are compared with the form and with the settlement or order records the server stored. A
 * test that changes a server record restores it in a finally block, so later tests still see the
 * seed data.
 */
package com.lanritec.xingcoming.activity;

import static com.lanritec.xingcoming.activity.OrderFixtures.next;
import static com.lanritec.xingcoming.activity.OrderFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The booking form, choosing the star, submitting it and booking offline. */
@RunWith(RobolectricTestRunner.class)
public class ApplyOrderTest {
	/**
	 * Handle on the stub server, used to create buyers and to read or change its stored records.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/** The star's page opens the form with that star's services (the way a user books a star they are looking at). */
	private ApplyOrderActivity formFromStarPage(String storeNbr) {
		Intent intent = new Intent().putExtra("storeNbr", storeNbr).putExtra("title", "");
		StoreDetailActivity star = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
		// Waits until the star page has loaded its store record, so the appointment button carries
		// a real star into the form.
		TestSupport.waitFor(() -> !star.storeInfo.store.nbr.isEmpty());
		star.findViewById(R.id.llStarAppoint).performClick();
		ApplyOrderActivity form = next(star, ApplyOrderActivity.class);
		// The form counts as ready once its timeList holds 60 entries; the date tap later relies
		// on them.
		TestSupport.waitFor(() -> form.timeList.size() == 60);
		return form;
	}

	/** Fills the form: a service type, its first template when it has templates, the first date, a phone and a note. */
	static void fill(ApplyOrderActivity form, int typeRow, String phone) {
		form.findViewById(R.id.llTvType).performClick();
		form.findViewById(typeRow).performClick();
		// Only the VCR type opens the template grid. The first cell is taken, and the wait ends
		// once the form holds that template's number.
		if (typeRow == R.id.llStarVCR) {
			form.findViewById(R.id.llTvTemplate).performClick();
			GridView grid = (GridView) form.findViewById(R.id.gv);
			TestSupport.waitFor(() -> grid.getAdapter() != null);
			grid.performItemClick(grid, 0, 0);
			TestSupport.waitFor(() -> !form.templateInfo.nbr.isEmpty());
		}
		// A tap on the time row fills in the first offered date, as the first test checks.
		form.findViewById(R.id.llTvTime).performClick();
		((EditText) form.findViewById(R.id.etPhone)).setText(phone);
		((EditText) form.findViewById(R.id.etNote)).setText("祝我妈妈生日快乐");
	}

	@Test
	public void formOffersTheStarsServicesTemplatesPriceAndDates() {
		TestSupport.login("U100", true);
		ApplyOrderActivity form = formFromStarPage("S001");
		assertEquals("林晓星", text(form, R.id.tvName));

		form.findViewById(R.id.llTvType).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.llStarType).getVisibility());
		form.findViewById(R.id.llStarVCR).performClick();
		assertEquals("明星VCR", text(form, R.id.tvType));
		assertEquals(View.VISIBLE, form.findViewById(R.id.llTemplate).getVisibility());

		form.findViewById(R.id.llTvTemplate).performClick();
		GridView grid = (GridView) form.findViewById(R.id.gv);
		TestSupport.waitFor(() -> grid.getAdapter() != null);
		// Star S001 offers three templates.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Picking the second template sets its price and note hint. Both arrive asynchronously,
		// hence the waits.
		grid.performItemClick(grid, 1, 1);
		TestSupport.waitFor(() -> text(form, R.id.tvAmount).equals("¥288.00"));
		assertEquals("开业祝福", text(form, R.id.tvTemplate));
		TestSupport.waitFor(() -> "请填写店名和开业日期".equals(String.valueOf(((EditText) form.findViewById(R.id.etNote)).getHint())));
		// The grid closes after a pick.
		assertEquals(View.GONE, grid.getVisibility());

		// Before any tap, the time row shows the prompt string.
		assertEquals(form.getString(R.string.please_choice_time), text(form, R.id.tvTime));
		form.findViewById(R.id.llTvTime).performClick();
		Calendar first = Calendar.getInstance();
		// The first offered date is three days after today, formatted with year, month and day.
		first.add(Calendar.DAY_OF_YEAR, 3);
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(first.getTime()), text(form, R.id.tvTime));

		// the other services have no templates and a price to agree
		form.findViewById(R.id.llTvType).performClick();
		form.findViewById(R.id.llStarRepresent).performClick();
		assertEquals("明星代言", text(form, R.id.tvType));
		assertEquals(form.getString(R.string.price_negotiable), text(form, R.id.tvAmount));
		assertEquals(View.GONE, form.findViewById(R.id.llTemplate).getVisibility());
	}

	@Test
	public void starIsChosenThroughTheCategories() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llAppointment).performClick();
		ApplyOrderActivity form = next(main, ApplyOrderActivity.class);
		// Opened from the main screen, the form has no star, so the name row shows the prompt.
		assertEquals(form.getString(R.string.please_choice_star), text(form, R.id.tvName));

		chooseSinger(form, "安雅");
		form.findViewById(R.id.llTvType).performClick();
		form.findViewById(R.id.llStarShow).performClick();
		assertEquals("明星商演", text(form, R.id.tvType));

		// another star's VCR asks again for a template: the first star's can't be sent with it
		fill(form, R.id.llStarVCR, "13900000001");
		chooseSinger(form, "林晓星");
		form.findViewById(R.id.llTvType).performClick();
		form.findViewById(R.id.llStarVCR).performClick();
		form.findViewById(R.id.bt).performClick();
		assertEquals(form.getString(R.string.please_choice_template), ShadowToast.getTextOfLatestToast());
		// No activity started, which confirms the submit stopped at the template check.
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}

	/** Picks a singer through the star categories, from the form's star row. */
	private static void chooseSinger(ApplyOrderActivity form, String name) {
		// Walks the category list to the singers' role, then the star list to the given name. The
		// chosen name is written back into the form, and both list screens finish.
		form.findViewById(R.id.llTvName).performClick();
		StarCategoryActivity categories = next(form, StarCategoryActivity.class);
		TestSupport.waitFor(() -> categories.dataList.roles.size() > 0);
		int role = 0;
		while (!"歌手".equals(((app.entity.UserRole) categories.dataList.roles.get(role)).roleName)) {
			role++;
		}
		categories.listView.performItemClick(categories.listView, role + 1, role + 1); // row 0 is the header
		SubStarCategoryActivity stars = next(categories, SubStarCategoryActivity.class);
		TestSupport.waitFor(() -> stars.dataList.brandStores.size() > 0);
		int row = 0;
		while (!name.equals(((app.entity.StoreInfo) stars.dataList.brandStores.get(row)).storeName)) {
			row++;
		}
		// The star list is clicked with the row index unchanged; only the category list adds one
		// for its header.
		stars.listView.performItemClick(stars.listView, row, row);

		TestSupport.waitFor(() -> text(form, R.id.tvName).equals(name));
		assertTrue(stars.isFinishing());
		assertTrue(categories.isFinishing());
	}

	@Test
	public void submitRefusesEachMissingChoice() {
		ApplyOrderActivity form = formFromStarPage("S001");
		// Logged out, a submit from the star-page form sends the user to login.
		form.findViewById(R.id.bt).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llAppointment).performClick();
		ApplyOrderActivity empty = next(main, ApplyOrderActivity.class);
		// After logging in, a form opened from the main screen has no star, so both submit and the
		// type row ask for a star first.
		empty.findViewById(R.id.bt).performClick();
		assertEquals(empty.getString(R.string.please_choice_star), ShadowToast.getTextOfLatestToast());
		empty.findViewById(R.id.llTvType).performClick();
		assertEquals("请先选择明星", ShadowToast.getTextOfLatestToast());

		// The earlier star-page form is reused. Each submit reports the first gap in turn: type,
		// template, phone, phone format and then date.
		form.findViewById(R.id.bt).performClick();
		assertEquals(form.getString(R.string.please_choice_type), ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.llTvTemplate).performClick();
		assertEquals("请先选择类型", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.llTvType).performClick();
		form.findViewById(R.id.llStarVCR).performClick();
		form.findViewById(R.id.bt).performClick();
		assertEquals(form.getString(R.string.please_choice_template), ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.llTvType).performClick();
		// Switching to a service without templates moves the checks past the template.
		form.findViewById(R.id.llStarRepresent).performClick();
		form.findViewById(R.id.bt).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.etPhone)).setText("12345");
		form.findViewById(R.id.bt).performClick();
		assertEquals(form.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.etPhone)).setText("13900000001");
		form.findViewById(R.id.bt).performClick();
		assertEquals("请选择交付日期", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void submittedBookingIsShownForConfirmation() throws Exception {
		// A fresh buyer keeps this test's records apart from those of other tests.
		String buyer = OrderFixtures.newBuyer(server);
		TestSupport.login(buyer, true);
		ApplyOrderActivity form = formFromStarPage("S002");
		fill(form, R.id.llStarVCR, "13900000001");
		form.findViewById(R.id.bt).performClick();
		// The submit is answered asynchronously, so the confirmation screen starts only after the
		// server replies.
		TestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		OrderConfirmActivity confirm = next(form, OrderConfirmActivity.class);
		// recordVO being set marks the confirmation data as loaded.
		TestSupport.waitFor(() -> confirm.recordVO != null);

		assertEquals("陈思远", text(confirm, R.id.tvName));
		assertEquals("陈思远·明星VCR", text(confirm, R.id.tvCommodityName));
		assertEquals("¥188.00", text(confirm, R.id.tvAmount));
		// One item at 188.00 gives a total of 188.00.
		assertEquals("共1件商品，合计：188.00元", text(confirm, R.id.tvTotal));
		assertEquals("祝我妈妈生日快乐", text(confirm, R.id.tvNote));
		assertEquals(form.dateText, text(confirm, R.id.tvAppointTime));
		// The confirmation's uuid keys the settlement the server stored for this booking, which
		// names S002's inventory and the buyer.
		JSONObject settlement = server.db.find("settlements", "uuid", confirm.uuid);
		assertEquals("I00211", settlement.optString("inventoryNbr"));
		assertEquals(buyer, settlement.optString("userNbr"));
	}

	@Test
	public void loggedInUserBooksAStarOffline() throws Exception {
		String buyer = OrderFixtures.newBuyer(server);
		TestSupport.login(buyer, true);
		ApplyOrderActivity form = formFromStarPage("S003");
		fill(form, R.id.llStarRepresent, "13900000002");
		// a price the server can't give closes the loading and leaves the form
		JSONObject stock = server.db.find("inventories", "nbr", "I00320");
		// Status 0 on the star's inventory makes the price request fail. The finally block puts
		// status 1 back even if an assert fails, keeping the shared seed intact.
		stock.put("status", "0");
		try {
			form.findViewById(R.id.bt).performClick();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(null, shadowOf(form).peekNextStartedActivity());
		} finally {
			stock.put("status", "1");
		}
		form.findViewById(R.id.bt).performClick();
		TestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		OrderConfirmActivity confirm = next(form, OrderConfirmActivity.class);
		TestSupport.waitFor(() -> confirm.recordVO != null);
		// An offline booking needs no payment, so the pay type row is hidden and the confirm
		// button offers an immediate appointment.
		assertEquals(View.GONE, confirm.findViewById(R.id.llPayType).getVisibility());
		assertEquals(confirm.getString(R.string.immediately_appoint), text(confirm, R.id.tvConfirm));

		confirm.findViewById(R.id.tvConfirm).performClick();
		TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		PayResultActivity result = next(confirm, PayResultActivity.class);
		assertEquals("预约成功", text(result, R.id.tvResult));
		// Confirming creates the order and ends both the confirmation screen and the form.
		assertTrue(confirm.isFinishing());
		assertTrue(form.isFinishing());

		List<JSONObject> orders = server.db.where("orders", "userNbr", buyer);
		// Exactly one order exists for the fresh buyer. It matches the number passed to the result
		// screen, is unpaid, and keeps the chosen date in note1 along with the phone.
		assertEquals(1, orders.size());
		JSONObject order = orders.get(0);
		assertEquals(result.getIntent().getStringExtra("orderNbr"), order.optString("nbr"));
		assertEquals("S003", order.optString("storeNbr"));
		assertEquals("01_UNPAID", order.optString("finalState"));
		assertEquals(form.dateText, order.optString("note1"));
		assertEquals("13900000002", order.optString("phoneNo"));
	}
}
