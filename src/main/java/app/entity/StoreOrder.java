/*
 * Pairs a store with one of its orders. parseJson passes the JSON's "store" and "orders" objects
 * to StoreInfo and OrderInfo, which the constructor has already created.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class StoreOrder implements Serializable{
public StoreInfo storeInfo;
public OrderInfo orderInfo;


	public StoreOrder() {
		storeInfo=new StoreInfo();
		orderInfo=new OrderInfo();
	}

	public void parseJson(JSONObject j) {
		if (j != null) {
			JSONObject storeObject = j.optJSONObject("store");
			JSONObject orderObject= j.optJSONObject("orders");
			storeInfo.parseJson(storeObject);
			orderInfo.parseJson(orderObject);
		}
	}
}
