/*
 * Groups the store, buyer, order and payment parts of one order. parseJson hands each sub-object
 * of the JSON to the matching part's own parseJson, and the constructor creates all four parts
 * beforehand so that step never hits a null field.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderDetail implements Serializable {
	public StoreInfo storeInfo;
	public BuyerInfo buyerInfo;
	public OrderInfo orderInfo;
	public PayInfo payInfo;

	public OrderDetail() {
		storeInfo = new StoreInfo();
		buyerInfo = new BuyerInfo();
		orderInfo = new OrderInfo();
		payInfo = new PayInfo();
	}

	public void parseJson(JSONObject j) {
		if (j != null) {
			JSONObject storeObject = j.optJSONObject("store");
			JSONObject buyerObject = j.optJSONObject("buyer");
			JSONObject orderObject = j.optJSONObject("orders");

			// A missing or non-object key makes optJSONObject return null, and each part ignores
			// null, so that part keeps its earlier values instead of being reset.
			storeInfo.parseJson(storeObject);
			buyerInfo.parseJson(buyerObject);
			// The order part is read from the plural key "orders".
			orderInfo.parseJson(orderObject);
			payInfo.parseJson(j.optJSONObject("payInfo"));
		}
	}

	/**
	 * The order's payment batch (the payUuid genOrderResult gave it).
	 */
	public static class PayInfo implements Serializable {
		/**
		 * Stays the empty string when payInfo or its payUuid key is absent.
		 */
		public String payUuid="";

		public void parseJson(JSONObject j) {
			if (j != null) {
				payUuid = j.optString("payUuid");
			}
		}
	}
}
