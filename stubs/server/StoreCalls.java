package server;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's calls about stores: star categories (roles), the stores of a role or found
 * by name, a star's page, follows ("collects") and the rankings, which are counted from the orders.
 * A store belongs to the roles listed in its "roleNbrs" (comma list).
 */
class StoreCalls {
	final StubServer server;
	final Db db;

	StoreCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
		server.on("queryRoleForStar", this::queryRoleForStar);
		server.on("queryStoreListByRoleAndStoreName", this::queryStoreList);
		server.on("storeIndexForStar", this::storeIndexForStar);
		server.on("queryCollectedStores", this::queryCollectedStores);
		server.on("queryStarRank", this::queryStarRank);
		server.on("countCollectedSth", this::countCollected);
		server.on("checkUserNbrIsCollectedTargetNbr", this::checkCollected);
		server.on("addCollect", this::addCollect);
		server.on("cancelCollected", this::cancelCollected);
	}

	JSONObject queryRoleForStar(JSONObject request) throws Exception {
		return new JSONObject().put("roles", Db.array(db.table("roles")));
	}

	/** The stores of a role (roleNbr) whose name holds storeName; an empty value doesn't filter. */
	JSONObject queryStoreList(JSONObject request) throws Exception {
		String roleNbr = request.optString("roleNbr");
		String name = request.optString("storeName").trim().toLowerCase(Locale.ROOT);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject store : db.table("stores")) {
			if ((roleNbr.isEmpty() || roleNbrs(store).contains(roleNbr))
					&& store.optString("storeName").toLowerCase(Locale.ROOT).contains(name)) {
				found.add(store);
			}
		}
		return storeList(found);
	}

	/** A star's page: the store and the services it offers. */
	JSONObject storeIndexForStar(JSONObject request) throws Exception {
		JSONObject store = store(request.optString("storeNbr"));
		List<JSONObject> commodities = db.where("commodities", "storeNbr", store.optString("nbr"));
		Collections.sort(commodities, (a, b) -> a.optInt("orders") - b.optInt("orders"));
		return new JSONObject().put("store", store).put("commodityVOForStarList", Db.array(commodities));
	}

	JSONObject queryCollectedStores(JSONObject request) throws Exception {
		List<JSONObject> stores = new ArrayList<JSONObject>();
		for (JSONObject collect : db.where("collects", "userNbr", request.optString("userNbr"))) {
			JSONObject store = db.find("stores", "nbr", collect.optString("targetNbr"));
			if (store != null && collect.optString("parterTypeCode").equals("STORE")) {
				stores.add(store);
			}
		}
		return storeList(stores);
	}

	/** The number of a store's followers. */
	JSONObject countCollected(JSONObject request) throws Exception {
		return new JSONObject().put("count", db.where("collects", "targetNbr", request.optString("targetNbr")).size());
	}

	/** flag 1 when the user follows the target, else 0 (also for a user who isn't logged in). */
	JSONObject checkCollected(JSONObject request) throws Exception {
		JSONObject collect = collect(request.optString("userNbr"), request.optString("targetNbr"));
		return new JSONObject().put("flag", collect == null ? 0 : 1);
	}

	JSONObject addCollect(JSONObject request) throws Exception {
		String userNbr = request.optString("userNbr");
		if (userNbr.isEmpty() || db.find("users", "nbr", userNbr) == null) {
			throw new StubServer.Refusal("RETURN_MSG_NOT_LOGIN", "请先登录");
		}
		JSONObject store = store(request.optString("targetNbr"));
		if (collect(userNbr, store.optString("nbr")) == null) {
			db.table("collects").add(new JSONObject().put("userNbr", userNbr).put("targetNbr", store.optString("nbr"))
					.put("parterTypeCode", request.optString("parterTypeCode", "STORE")).put("createTime", Db.now()));
		}
		return new JSONObject();
	}

	JSONObject cancelCollected(JSONObject request) throws Exception {
		JSONObject collect = collect(request.optString("userNbr"), request.optString("targetNbr"));
		if (collect != null) {
			db.table("collects").remove(collect);
		}
		return new JSONObject();
	}

	/**
	 * The stars ranked by their orders in one period: orderTime is "yyyy" (YEAR_RANK), "yyyyMM"
	 * (MONTH_RANK) or the year followed by the week of the year, weeks starting on Monday
	 * (WEEK_RANK), as the app's DateUtils makes them. Every store is listed, most orders first,
	 * with its place from 1.
	 */
	JSONObject queryStarRank(JSONObject request) throws Exception {
		String orderTime = request.optString("orderTime");
		String type = request.optString("type");
		Map<String, Integer> counts = new HashMap<String, Integer>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (JSONObject order : db.table("orders")) {
			// an order without a readable time belongs to no period
			Date created = format.parse(order.optString("createTime"), new ParsePosition(0));
			if (created != null && period(created, type).equals(orderTime)) {
				String storeNbr = order.optString("storeNbr");
				counts.put(storeNbr, counts.containsKey(storeNbr) ? counts.get(storeNbr) + 1 : 1);
			}
		}
		List<JSONObject> stores = new ArrayList<JSONObject>(db.table("stores"));
		Collections.sort(stores, (a, b) -> {
			int byCount = count(counts, b) - count(counts, a);
			return byCount != 0 ? byCount : a.optString("nbr").compareTo(b.optString("nbr"));
		});
		JSONArray ranks = new JSONArray();
		for (int i = 0; i < stores.size(); i++) {
			JSONObject store = stores.get(i);
			String roles = roleNames(store);
			ranks.put(new JSONObject().put("nbr", type + "-" + orderTime + "-" + store.optString("nbr"))
					.put("storeNbr", store.optString("nbr")).put("storeName", store.optString("storeName"))
					.put("storeLogo", store.optString("storeLogo")).put("userNbr", store.optString("ownerNbr"))
					.put("roleName", roles).put("note1", roles).put("orderTime", orderTime).put("type", type)
					.put("orderValue", count(counts, store)).put("place", i + 1));
		}
		return new JSONObject().put("ranks", ranks).put("storeSorts", ranks);
	}

	private static String period(Date created, String type) {
		Calendar time = Calendar.getInstance();
		time.setFirstDayOfWeek(Calendar.MONDAY);
		time.setMinimalDaysInFirstWeek(4);
		time.setTime(created);
		String year = String.valueOf(time.get(Calendar.YEAR));
		if (type.equals("MONTH_RANK")) {
			return year + String.format(Locale.US, "%02d", time.get(Calendar.MONTH) + 1);
		}
		if (type.equals("WEEK_RANK")) {
			return year + String.format(Locale.US, "%02d", time.get(Calendar.WEEK_OF_YEAR));
		}
		return year;
	}

	private static int count(Map<String, Integer> counts, JSONObject store) {
		Integer count = counts.get(store.optString("nbr"));
		return count == null ? 0 : count;
	}

	/** A list of stores, under the two names the app's parsers read (StoreList.parse, parseBrandStores). */
	private static JSONObject storeList(List<JSONObject> stores) throws Exception {
		return new JSONObject().put("brandStores", Db.array(stores)).put("list", Db.array(stores));
	}

	private JSONObject store(String storeNbr) throws StubServer.Refusal {
		JSONObject store = db.find("stores", "nbr", storeNbr);
		if (storeNbr.isEmpty() || store == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_STORE", "明星不存在");
		}
		return store;
	}

	private JSONObject collect(String userNbr, String targetNbr) {
		for (JSONObject collect : db.where("collects", "targetNbr", targetNbr)) {
			if (!userNbr.isEmpty() && collect.optString("userNbr").equals(userNbr)) {
				return collect;
			}
		}
		return null;
	}

	private static List<String> roleNbrs(JSONObject store) {
		List<String> nbrs = new ArrayList<String>();
		for (String nbr : store.optString("roleNbrs").split(",")) {
			if (!nbr.trim().isEmpty()) {
				nbrs.add(nbr.trim());
			}
		}
		return nbrs;
	}

	/** The names of a store's roles, joined with spaces. */
	private String roleNames(JSONObject store) {
		StringBuilder names = new StringBuilder();
		for (String nbr : roleNbrs(store)) {
			JSONObject role = db.find("roles", "nbr", nbr);
			if (role != null) {
				names.append(names.length() == 0 ? "" : " ").append(role.optString("roleName"));
			}
		}
		return names.toString();
	}
}
