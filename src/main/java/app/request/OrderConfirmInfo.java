/*
 * Reads an order-confirmation response: the delivery address, uuid and amount totals from the D
 * object, the first store in stores, and the first cart record filed under that store's number in
 * recordsMap. The store must be parsed before the lookup, because its nbr is the key.
 */
package app.request;

import app.entity.CartItem;
import app.entity.StoreInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmInfo {
    
    public String addressNbr = "";
    public String addressDetail = "";
    public String uuid = "";
    public int totalPostage;
    public double finalAmount;
    public double totalAmount;
    public StoreInfo store = new StoreInfo();
    public CartItem cartItem = new CartItem();
	
	public OrderConfirmInfo() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	
        	JSONArray array = D.optJSONArray("stores");
        	
        	JSONObject recordsMap = D.optJSONObject("recordsMap");
        	
        	addressNbr = D.optString("delievryAddressNbr");
        	addressDetail = D.optString("delievryAddressDetail");
        	uuid = D.optString("uuid");
        	// optInt yields 0 and optDouble yields NaN when the key is absent, so a missing amount
        	// shows up as NaN rather than zero.
        	totalPostage = D.optInt("totalPostage");
        	finalAmount = D.optDouble("finalAmount");
        	totalAmount = D.optDouble("totalAmount");
        	
        	if (array != null) {
        	    // Only element 0 is used; any further stores are ignored.
        	    JSONObject obj = array.optJSONObject(0);
        	    store.parseJson(obj);
        	}
        	
        	if (recordsMap != null) {
                // Cart records are keyed by the store number
                JSONArray records = recordsMap.optJSONArray(store.nbr);
                
                // Finding no records under the store's number leaves cartItem at its defaults.
                if (records != null) {
        	        JSONObject obj2 = records.optJSONObject(0);
        	        cartItem.parseJson(obj2);
                }
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
