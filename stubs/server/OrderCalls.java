package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import order.status.OrderStatusFormatter;

/**
 * The stand-in server's calls about booking a star and the orders that follow: the booking
 * form's commodity, spec and category look-ups, the settlement (a cart of one item) and the
 * order made from it, payments, and the order's states from 01_UNPAID to 13_SRUE_RECEIVED_PAID
 * as order.status.OrderStatusFormatter names them.
 * Tables: settlements {uuid, userNbr, commodityNbr, inventoryNbr, quantity, orderNbr}; orders
 * (shaped like the app's OrderInfo, plus orderNbr and payUuid); orderItems (the order's CartItem,
 * keyed by orderNbr); orderStates (each order's status history {orderNbr, status, time});
 * payments {payNo, orderNbrs, amount, isSuccess}; prepays (WeChat prepay orders); appeals.
 * Each change of an order's state leaves the buyer a message that opens the order.
 */
public class OrderCalls {
	static final String UNPAID = "01_UNPAID";
	static final String CONTACT_TO_PAY = "03_CONTACT_TO_PAY";
	static final String PAID = "05_PAID";
	static final String OFFLINE_PAID = "051_OFFLINE_PAID";
	static final String SYS_COMFIRM = "06_SYS_COMFIRM";
	static final String READY_SENDED = "07_READY_SENDED";
	static final String SENDED = "09_SENDED";
	static final String APPEAL = "10_APPEAL";
	static final String RECEIVED = "13_SRUE_RECEIVED_PAID";
	static final String CLOSED = "90_HAS_CLOSED";

	/** The buyer's list groups (myStarOrders "kind", a comma list): all "0", underway "1,2,7,6,8,9,10", finished "3". */
	static final Map<String, List<String>> BUYER_KINDS = new HashMap<String, List<String>>();
	/** The star's list groups (manageStarOrderIndex "kind"): waiting for the video "6", delivered "7". */
	static final Map<String, List<String>> STAR_KINDS = new HashMap<String, List<String>>();

	static {
		BUYER_KINDS.put("1", Arrays.asList(UNPAID));
		BUYER_KINDS.put("2", Arrays.asList(CONTACT_TO_PAY));
		BUYER_KINDS.put("3", Arrays.asList(RECEIVED, "17_HAS_EVALUATION"));
		BUYER_KINDS.put("4", Arrays.asList(CLOSED, "94_HAS_SYS_CLOSED"));
		BUYER_KINDS.put("5", Arrays.asList("21_REFUND_APPLY", "25_REFUND_SUCCESS"));
		BUYER_KINDS.put("6", Arrays.asList(PAID, OFFLINE_PAID));
		BUYER_KINDS.put("7", Arrays.asList(SYS_COMFIRM));
		BUYER_KINDS.put("8", Arrays.asList(READY_SENDED));
		BUYER_KINDS.put("9", Arrays.asList(SENDED));
		BUYER_KINDS.put("10", Arrays.asList(APPEAL));
		STAR_KINDS.put("6", Arrays.asList(PAID, OFFLINE_PAID, SYS_COMFIRM));
		STAR_KINDS.put("7", Arrays.asList(READY_SENDED, SENDED, APPEAL, RECEIVED, "17_HAS_EVALUATION"));
	}

	final StubServer server;
	final Db db;

	OrderCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
		server.on("queryCommodityDetail", this::queryCommodityDetail);
		server.on("commodityParamNameSelect", this::commodityParamNameSelect);
		server.on("queryCategroyByName", this::queryCategoryByName);
		server.on("addToOrderAndSettle", this::addToOrderAndSettle);
		server.on("cartToOrderConfirm", this::cartToOrderConfirm);
		server.on("genOrder", this::genOrder);
		server.on("genOrderResult", this::genOrderResult);
		server.on("readyToPayOfOneOrder", this::readyToPayOfOneOrder);
		server.on("readyToPayOfManyOrders", this::readyToPayOfManyOrders);
		server.on("prepayIdRequest", this::prepayIdRequest);
		server.on("payResultNote", this::payResultNote);
		server.on("myStarOrders", this::myStarOrders);
		server.on("manageStarOrderIndex", this::manageStarOrderIndex);
		server.on("queryOrderDetailOfBuyer", this::queryOrderDetailOfBuyer);
		server.on("queryOrderDetailsOfSalerForStar", this::queryOrderDetailsOfSalerForStar);
		server.on("storerPreSendGoods", this::storerPreSendGoods);
		server.on("confrimReceiveOfStar", this::confirmReceiveOfStar);
		server.on("closeOrders", this::closeOrders);
		server.on("appealOrder", this::appealOrder);
	}

	// ---- the booking form

	/** The spec options ("templates") of a commodity. */
	JSONObject queryCommodityDetail(JSONObject request) throws Exception {
		JSONObject commodity = commodity(request.optString("commodityNbr"));
		List<JSONObject> properties = db.where("commodityProperties", "commodityNbr", commodity.optString("nbr"));
		return new JSONObject().put("commodity", commodity).put("commodityPropertyList", Db.array(properties));
	}

	/** The stock record (and so the price) of a commodity's spec "name:value", "" for one without specs. */
	JSONObject commodityParamNameSelect(JSONObject request) throws Exception {
		JSONObject inventory = inventory(request.optString("commodityNbr"), request.optString("commodityParamName"));
		JSONObject view = new JSONObject(inventory.toString());
		view.put("price", inventory.optDouble("newPrice")).put("specNbr", inventory.optString("nbr"));
		return new JSONObject().put("commodityInventory", view);
	}

	/** A category by name; its hint is the booking note's placeholder. */
	JSONObject queryCategoryByName(JSONObject request) throws Exception {
		JSONObject category = db.find("categories", "categoryName", request.optString("categoryName"));
		if (category == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_CATEGORY", "没有这个类别");
		}
		return new JSONObject().put("category", category);
	}

	// ---- settlement and order

	/** Puts one stock record in the user's cart and settles it at once: answers the settlement's uuid. */
	JSONObject addToOrderAndSettle(JSONObject request) throws Exception {
		String userNbr = request.optString("userNbr");
		checkUser(userNbr);
		JSONObject commodity = commodity(request.optString("commodityNbr"));
		JSONObject inventory = db.find("inventories", "nbr", request.optString("commodityInventoryNbr"));
		if (inventory == null || !inventory.optString("commodityNbr").equals(commodity.optString("nbr"))
				|| !"1".equals(inventory.optString("status"))) {
			throw new StubServer.Refusal("RETURN_MSG_NO_INVENTORY", "该规格不存在");
		}
		String uuid = db.nextNbr("UUID");
		db.table("settlements").add(new JSONObject().put("uuid", uuid).put("userNbr", userNbr)
				.put("commodityNbr", commodity.optString("nbr")).put("inventoryNbr", inventory.optString("nbr"))
				.put("quantity", Math.max(1, request.optInt("quantity"))).put("orderNbr", "").put("createTime", Db.now()));
		return new JSONObject().put("uuid", uuid);
	}

	/** The settlement to confirm: its store, its item and the amounts. */
	JSONObject cartToOrderConfirm(JSONObject request) throws Exception {
		JSONObject settlement = settlement(request.optString("uuid"), request.optString("userNbr"));
		JSONObject item = cartItem(settlement);
		JSONObject store = store(item.optString("storeNbr"));
		double amount = item.optDouble("currPrice") * item.optInt("quantity");
		return new JSONObject().put("uuid", settlement.optString("uuid"))
				.put("stores", new JSONArray().put(store))
				.put("recordsMap", new JSONObject().put(store.optString("nbr"), new JSONArray().put(item)))
				.put("recordVo", new JSONObject(item.toString()).put("payMode", item.optString("optionalPayType")))
				.put("commodity", new JSONObject().put("commodityName", item.optString("commodityName")))
				.put("delievryAddressNbr", "").put("delievryAddressDetail", "")
				.put("totalPostage", 0).put("totalAmount", amount).put("finalAmount", amount);
	}

	/**
	 * Turns the settlement into an order: 03_CONTACT_TO_PAY when paid offline, else 01_UNPAID (also
	 * an order whose price is still to be agreed). A settlement makes one order; asked again, the
	 * same order is answered.
	 */
	JSONObject genOrder(JSONObject request) throws Exception {
		JSONObject settlement = settlement(request.optString("uuid"), request.optString("currentUserNbr"));
		String channel = request.optString("payChannelType");
		JSONObject order = db.find("orders", "nbr", settlement.optString("orderNbr"));
		if (order == null) {
			JSONObject item = cartItem(settlement);
			double amount = item.optDouble("currPrice") * item.optInt("quantity");
			checkPayChannel(item.optString("optionalPayType"), channel, amount);
			order = placeOrder(db, settlement.optString("userNbr"), item, channel, request.optString("phoneNo"),
					request.optString("note1"), request.optString("note2"));
			settlement.put("orderNbr", order.optString("nbr"));
		}
		return new JSONObject().put("uuid", settlement.optString("uuid"))
				.put("orderNbrs", new JSONArray().put(order.optString("nbr")));
	}

	/** The order made from the settlement and its payment batch (payUuid). */
	JSONObject genOrderResult(JSONObject request) throws Exception {
		JSONObject settlement = settlement(request.optString("uuid"), request.optString("currentUserNbr"));
		JSONObject order = db.find("orders", "nbr", settlement.optString("orderNbr"));
		if (order == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_ORDER", "订单尚未生成");
		}
		if (order.optString("payUuid").isEmpty()) {
			order.put("payUuid", db.nextNbr("PAYUUID"));
		}
		order.put("factPayType", request.optString("payChannelType"));
		return new JSONObject().put("payUuid", order.optString("payUuid")).put("orderNbr", order.optString("nbr"));
	}

	// ---- payment

	/** Opens a payment (payNo) for one unpaid order of the user. */
	JSONObject readyToPayOfOneOrder(JSONObject request) throws Exception {
		JSONObject order = buyersOrder(request.optString("orderNbr"), request.optString("currentUserNbr"));
		checkPayChannel(item(order).optString("optionalPayType"), request.optString("payChannelType"), order.optDouble("amount"));
		order.put("factPayType", request.optString("payChannelType"));
		return new JSONObject().put("payNo", openPayment(Arrays.asList(order)));
	}

	/** Opens a payment (payNo) for the orders of a payment batch. */
	JSONObject readyToPayOfManyOrders(JSONObject request) throws Exception {
		List<JSONObject> orders = db.where("orders", "payUuid", request.optString("payUuid"));
		if (request.optString("payUuid").isEmpty() || orders.isEmpty()) {
			throw new StubServer.Refusal("RETURN_MSG_NO_ORDER", "订单不存在");
		}
		for (JSONObject order : orders) {
			if (!order.optString("userNbr").equals(request.optString("currentUserNbr"))) {
				throw new StubServer.Refusal("RETURN_MSG_NO_ORDER", "订单不存在");
			}
		}
		return new JSONObject().put("payNo", openPayment(orders));
	}

	/** A WeChat prepay order for outTradeNo (an order or its batch); WeChat pays it by its prepayId. */
	JSONObject prepayIdRequest(JSONObject request) throws Exception {
		String outTradeNo = request.optString("outTradeNo");
		if (outTradeNo.isEmpty() || db.find("orders", "nbr", outTradeNo) == null && db.find("orders", "payUuid", outTradeNo) == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_ORDER", "订单不存在");
		}
		if (!request.optString("totalFee").matches("[1-9][0-9]*")) {
			throw new StubServer.Refusal("RETURN_MSG_BAD_FEE", "支付金额有误");
		}
		String prepayId = db.nextNbr("wx");
		db.table("prepays").add(new JSONObject().put("prepayId", prepayId).put("outTradeNo", outTradeNo)
				.put("body", request.optString("body")).put("totalFee", request.optString("totalFee"))
				.put("tradeType", request.optString("tradeType")).put("attach", request.optString("attach"))
				.put("createTime", Db.now()));
		return new JSONObject().put("prepayId", prepayId);
	}

	/** The app reports the payment's outcome; a paid payment moves its unpaid orders to 05_PAID. */
	JSONObject payResultNote(JSONObject request) throws Exception {
		JSONObject payment = db.find("payments", "payNo", request.optString("payNo"));
		if (request.optString("payNo").isEmpty() || payment == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_PAYMENT", "支付单不存在");
		}
		String isSuccess = request.optString("isSuccess");
		String transDate = request.optString("payDate").isEmpty() ? Db.now() : request.optString("payDate");
		if ("TRUE".equalsIgnoreCase(isSuccess) && !"TRUE".equals(payment.optString("isSuccess"))) {
			payment.put("isSuccess", "TRUE").put("transDate", transDate).put("transMsg", request.optString("payMsg"));
			for (String orderNbr : payment.optString("orderNbrs").split(",")) {
				JSONObject order = db.find("orders", "nbr", orderNbr);
				if (order != null && order.optString("finalState").equals(UNPAID)) {
					moveTo(db, order, PAID);
				}
			}
		}
		return new JSONObject().put("payResultVO", new JSONObject().put("transDate", payment.optString("transDate", transDate))
				.put("transMsg", payment.optString("transMsg")).put("payNo", payment.optString("payNo"))
				.put("isSuccess", payment.optString("isSuccess")).put("orderNbrs", payment.optString("orderNbrs")));
	}

	// ---- lists and detail

	/** The buyer's orders in the kind's groups, newest first, a page at a time. */
	JSONObject myStarOrders(JSONObject request) throws Exception {
		List<String> states = states(BUYER_KINDS, request.optString("kind"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject order : db.where("orders", "userNbr", request.optString("userNbr"))) {
			if (states == null || states.contains(order.optString("finalState"))) {
				found.add(order);
			}
		}
		return orderPage(found, request);
	}

	/** The orders of the stores the star runs, in the kind's groups, newest first, a page at a time. */
	JSONObject manageStarOrderIndex(JSONObject request) throws Exception {
		List<String> states = states(STAR_KINDS, request.optString("kind"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject store : db.where("stores", "ownerNbr", request.optString("salerNbr"))) {
			for (JSONObject order : db.where("orders", "storeNbr", store.optString("nbr"))) {
				if (states == null || states.contains(order.optString("finalState"))) {
					found.add(order);
				}
			}
		}
		return orderPage(found, request);
	}

	JSONObject queryOrderDetailOfBuyer(JSONObject request) throws Exception {
		return detail(buyersOrder(request.optString("orderNbr"), request.optString("currentUserNbr")));
	}

	JSONObject queryOrderDetailsOfSalerForStar(JSONObject request) throws Exception {
		return detail(order(request.optString("orderNbr")));
	}

	// ---- changes of state

	/**
	 * The star delivers the video ("video,thumb" addresses of uploaded files) for a paid order: it
	 * goes to the platform (07_READY_SENDED), which passes it on to the buyer at once (09_SENDED).
	 */
	JSONObject storerPreSendGoods(JSONObject request) throws Exception {
		JSONObject order = order(request.optString("orderNbr"));
		if (!order.optString("storeNbr").equals(request.optString("storeNbr"))) {
			throw new StubServer.Refusal("RETURN_MSG_NO_ORDER", "订单不存在");
		}
		String state = order.optString("finalState");
		if (!state.equals(PAID) && !state.equals(OFFLINE_PAID) && !state.equals(SYS_COMFIRM)) {
			throw new StubServer.Refusal("RETURN_MSG_ORDER_STATE", "订单当前状态不能交付视频");
		}
		String[] files = request.optString("attachment").split(",");
		if (files.length != 2 || db.find("uploads", "fileAddr", files[0]) == null || db.find("uploads", "fileAddr", files[1]) == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_FILE", "视频未上传");
		}
		order.put("note3", request.optString("attachment"));
		moveTo(db, order, READY_SENDED);
		moveTo(db, order, SENDED);
		return new JSONObject();
	}

	/** The buyer confirms receipt of the delivered video: the order is done. */
	JSONObject confirmReceiveOfStar(JSONObject request) throws Exception {
		JSONObject order = buyersOrder(request.optString("orderNbr"), request.optString("userNbr"));
		if (!order.optString("finalState").equals(SENDED)) {
			throw new StubServer.Refusal("RETURN_MSG_ORDER_STATE", "订单当前状态不能确认收货");
		}
		moveTo(db, order, RECEIVED);
		return new JSONObject();
	}

	/** The buyer cancels an order not yet paid. */
	JSONObject closeOrders(JSONObject request) throws Exception {
		JSONObject order = buyersOrder(request.optString("orderNbr"), request.optString("currentUserNbr"));
		String state = order.optString("finalState");
		if (!state.equals(UNPAID) && !state.equals(CONTACT_TO_PAY)) {
			throw new StubServer.Refusal("RETURN_MSG_ORDER_STATE", "订单已付款，不能取消");
		}
		moveTo(db, order, CLOSED);
		return new JSONObject();
	}

	/** The buyer appeals a delivered order to the platform. */
	JSONObject appealOrder(JSONObject request) throws Exception {
		JSONObject order = buyersOrder(request.optString("orderNbr"), request.optString("userNbr"));
		if (!order.optString("finalState").equals(SENDED)) {
			throw new StubServer.Refusal("RETURN_MSG_ORDER_STATE", "订单当前状态不能申诉");
		}
		if (request.optString("appealDesc").isEmpty()) {
			throw new StubServer.Refusal("RETURN_MSG_NO_APPEAL", "申诉内容不能为空");
		}
		db.table("appeals").add(new JSONObject().put("orderNbr", order.optString("nbr"))
				.put("userNbr", request.optString("userNbr")).put("userName", request.optString("userName"))
				.put("userPhone", request.optString("userPhone")).put("appealDesc", request.optString("appealDesc"))
				.put("createTime", Db.now()));
		moveTo(db, order, APPEAL);
		return new JSONObject();
	}

	// ---- the order's records

	/**
	 * Makes an order of the cart item for the buyer and leaves its first state; the server's own
	 * way of placing an order (genOrder), which tests use too to start from an order.
	 */
	public static JSONObject placeOrder(Db db, String userNbr, JSONObject item, String payChannelType, String phoneNo,
			String appointDate, String note) throws Exception {
		String nbr = db.nextNbr("D");
		double amount = item.optDouble("currPrice") * item.optInt("quantity");
		String now = Db.now();
		JSONObject order = new JSONObject().put("nbr", nbr).put("orderNbr", nbr).put("userNbr", userNbr)
				.put("storeNbr", item.optString("storeNbr")).put("finalState", "").put("amount", amount)
				.put("orderNum", item.optInt("quantity")).put("postage", 0).put("optionalPayType", item.optString("optionalPayType"))
				.put("factPayType", payChannelType).put("phoneNo", phoneNo).put("contacts", "").put("note1", appointDate)
				.put("note2", note).put("note3", "").put("orderType", "STAR").put("terminalType", "APP").put("channel", "APP")
				.put("payUuid", "").put("createTime", now).put("updateTime", now);
		db.table("orders").add(order);
		db.table("orderItems").add(new JSONObject(item.toString()).put("orderNbr", nbr).put("orderUuid", nbr));
		moveTo(db, order, amount > 0 && "OFFLINE".equals(payChannelType) ? CONTACT_TO_PAY : UNPAID);
		return order;
	}

	/** The cart item of one stock record for a buyer: what a settlement holds and an order keeps. */
	public static JSONObject cartItem(Db db, String inventoryNbr, int quantity) throws Exception {
		JSONObject inventory = db.find("inventories", "nbr", inventoryNbr);
		JSONObject commodity = db.find("commodities", "nbr", inventory.optString("commodityNbr"));
		JSONObject store = db.find("stores", "nbr", commodity.optString("storeNbr"));
		String now = Db.now();
		return new JSONObject().put("nbr", db.nextNbr("R")).put("serial", "1").put("status", "1")
				.put("storeNbr", store.optString("nbr")).put("storeName", store.optString("storeName"))
				.put("commodityNbr", commodity.optString("nbr")).put("commodityName", commodity.optString("commodityName"))
				.put("commodityDesc", commodity.optString("commodityDesc")).put("commodityFirstPic", commodity.optString("commodityLogo"))
				.put("commodityInventoryNbr", inventory.optString("nbr")).put("commodityParamName", inventory.optString("commodityParamName"))
				.put("optionalPayType", inventory.optString("optionalPayType")).put("oldPrice", inventory.optDouble("oldPrice"))
				.put("currPrice", inventory.optDouble("newPrice")).put("quantity", quantity).put("postage", 0)
				.put("sharerPrice", 0).put("distributorPrice", 0).put("note1", "").put("note2", "")
				.put("createDate", now).put("updateDate", now);
	}

	/** Moves the order to a state: keeps it in the order's history and leaves the buyer a message. */
	public static void moveTo(Db db, JSONObject order, String state) throws Exception {
		String now = Db.now();
		order.put("finalState", state).put("updateTime", now);
		db.table("orderStates").add(new JSONObject().put("orderNbr", order.optString("nbr")).put("status", state)
				.put("time", now).put("createTime", now));
		JSONObject store = db.find("stores", "nbr", order.optString("storeNbr"));
		MessageCalls.notify(db, order.optString("userNbr"), store == null ? "" : store.optString("ownerNbr"), "订单状态变更",
				"您的订单" + order.optString("nbr") + "：" + OrderStatusFormatter.getStatusText(state), "COMFIRMORDER",
				order.optString("nbr"));
	}

	private JSONObject cartItem(JSONObject settlement) throws Exception {
		return cartItem(db, settlement.optString("inventoryNbr"), settlement.optInt("quantity"));
	}

	/** A ONLY_OFFLINE service can't be paid online, a ONLY_ONLINE one not offline, a price to agree only offline. */
	private static void checkPayChannel(String payMode, String channel, double amount) throws StubServer.Refusal {
		boolean online = channel.equals("WECHAT") || channel.equals("ALIPAY");
		if (!online && !channel.equals("OFFLINE")) {
			throw new StubServer.Refusal("RETURN_MSG_PAY_TYPE", "请选择支付方式");
		}
		if (online && (payMode.equals("ONLY_OFFLINE") || !(amount > 0))) {
			throw new StubServer.Refusal("RETURN_MSG_PAY_TYPE", "该服务只能线下预约");
		}
		if (!online && payMode.equals("ONLY_ONLINE")) {
			throw new StubServer.Refusal("RETURN_MSG_PAY_TYPE", "该服务只能在线支付");
		}
	}

	private String openPayment(List<JSONObject> orders) throws Exception {
		double amount = 0;
		List<String> nbrs = new ArrayList<String>();
		for (JSONObject order : orders) {
			if (!order.optString("finalState").equals(UNPAID) || !(order.optDouble("amount") > 0)) {
				throw new StubServer.Refusal("RETURN_MSG_ORDER_STATE", "订单不是待付款状态");
			}
			amount += order.optDouble("amount");
			nbrs.add(order.optString("nbr"));
		}
		String payNo = db.nextNbr("PAY");
		db.table("payments").add(new JSONObject().put("payNo", payNo).put("orderNbrs", String.join(",", nbrs))
				.put("amount", amount).put("isSuccess", "FALSE").put("transMsg", "").put("createTime", Db.now()));
		return payNo;
	}

	private JSONObject orderPage(List<JSONObject> orders, JSONObject request) throws Exception {
		List<JSONObject> newest = new ArrayList<JSONObject>(orders);
		Collections.reverse(newest);
		Collections.sort(newest, (a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
		int numPerPage = Math.max(1, request.optInt("numPerPage", 10));
		int pageNum = Math.max(1, request.optInt("pageNum", 1));
		JSONArray vos = new JSONArray();
		JSONObject list = new JSONObject();
		JSONArray page = Db.page(newest, pageNum, numPerPage);
		for (int i = 0; i < page.length(); i++) {
			JSONObject order = page.getJSONObject(i);
			vos.put(new JSONObject().put("store", store(order.optString("storeNbr"))).put("orders", order));
			list.put(order.optString("nbr"), new JSONArray().put(item(order)));
		}
		return new JSONObject().put("ordersDetailVOs", vos).put("list", list).put("pageNum", pageNum)
				.put("totalPages", (newest.size() + numPerPage - 1) / numPerPage).put("kind", request.optString("kind"));
	}

	private JSONObject detail(JSONObject order) throws Exception {
		JSONObject buyer = db.find("users", "nbr", order.optString("userNbr"));
		JSONObject vo = new JSONObject().put("store", store(order.optString("storeNbr")))
				.put("buyer", new JSONObject().put("nbr", order.optString("userNbr"))
						.put("buyerName", buyer == null ? "" : buyer.optString("nickName")))
				.put("orders", order).put("payInfo", new JSONObject().put("payUuid", order.optString("payUuid")));
		return new JSONObject().put("ordersDetailVO", vo)
				.put("ordersStateRecordList", Db.array(db.where("orderStates", "orderNbr", order.optString("nbr"))))
				.put("commodityRecords", new JSONArray().put(item(order)));
	}

	/** The states of the kind's groups; null for "0" (all). */
	private static List<String> states(Map<String, List<String>> groups, String kind) {
		List<String> states = new ArrayList<String>();
		for (String group : kind.split(",")) {
			if (group.trim().equals("0")) {
				return null;
			}
			if (groups.containsKey(group.trim())) {
				states.addAll(groups.get(group.trim()));
			}
		}
		return states;
	}

	private JSONObject item(JSONObject order) {
		return db.find("orderItems", "orderNbr", order.optString("nbr"));
	}

	private JSONObject order(String orderNbr) throws StubServer.Refusal {
		JSONObject order = db.find("orders", "nbr", orderNbr);
		if (orderNbr.isEmpty() || order == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_ORDER", "订单不存在");
		}
		return order;
	}

	private JSONObject buyersOrder(String orderNbr, String userNbr) throws StubServer.Refusal {
		JSONObject order = order(orderNbr);
		if (!order.optString("userNbr").equals(userNbr)) {
			throw new StubServer.Refusal("RETURN_MSG_NO_ORDER", "订单不存在");
		}
		return order;
	}

	private JSONObject settlement(String uuid, String userNbr) throws StubServer.Refusal {
		JSONObject settlement = db.find("settlements", "uuid", uuid);
		if (uuid.isEmpty() || settlement == null || !settlement.optString("userNbr").equals(userNbr)) {
			throw new StubServer.Refusal("RETURN_MSG_NO_SETTLEMENT", "订单已失效，请重新预约");
		}
		return settlement;
	}

	private JSONObject commodity(String commodityNbr) throws StubServer.Refusal {
		JSONObject commodity = db.find("commodities", "nbr", commodityNbr);
		if (commodityNbr.isEmpty() || commodity == null || !"1".equals(commodity.optString("status"))) {
			throw new StubServer.Refusal("RETURN_MSG_NO_COMMODITY", "该服务不存在");
		}
		return commodity;
	}

	private JSONObject inventory(String commodityNbr, String paramName) throws StubServer.Refusal {
		commodity(commodityNbr);
		for (JSONObject inventory : db.where("inventories", "commodityNbr", commodityNbr)) {
			if (inventory.optString("commodityParamName").equals(paramName) && "1".equals(inventory.optString("status"))) {
				return inventory;
			}
		}
		throw new StubServer.Refusal("RETURN_MSG_NO_INVENTORY", "该规格不存在");
	}

	/** A store as the app reads it, with logoUrl beside storeLogo. */
	private JSONObject store(String storeNbr) throws Exception {
		JSONObject store = db.find("stores", "nbr", storeNbr);
		if (store == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_STORE", "明星不存在");
		}
		return new JSONObject(store.toString()).put("logoUrl", store.optString("storeLogo"));
	}

	private void checkUser(String userNbr) throws StubServer.Refusal {
		if (userNbr.isEmpty() || db.find("users", "nbr", userNbr) == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_USER", "用户不存在");
		}
	}
}
