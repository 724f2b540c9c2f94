/*
 * Reads a page of orders. The paging fields come first, then each element of ordersDetailVOs
 * becomes a StoreOrder in orders. When the list map exists, the first commodity record filed under
 * that order's number becomes a CartItem in details. With the map present, details at index i
 * belongs to orders at index i.
 */
package app.request;

import app.entity.CartItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.StoreOrder;

public class OrderDetailList {

    public int totalPages;
    public int kind;
    public int pageNum;
	public ArrayList details = new ArrayList();
	public ArrayList orders = new ArrayList();
	
	public OrderDetailList() {
		super();
	}

    public void parse(String json) {
        try {
            JSONObject D = new JSONObject(json).optJSONObject("D");
            JSONArray array = D.optJSONArray("ordersDetailVOs");
            
            JSONObject object = D.optJSONObject("list");
            
            // Read before the array check, so totalPages, kind and pageNum are set (0 when absent)
            // even if the page has no orders.
            totalPages = D.optInt("totalPages");
            kind = D.optInt("kind");
            pageNum = D.optInt("pageNum");
            
            if (array == null) {
                return;
            }
            
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                
                StoreOrder item = new StoreOrder();
                
                item.parseJson(obj);

                orders.add(item);
                
                // Without the list map, orders still fills while details stays empty, so the two
                // lists differ in length.
                if (object == null) {
                    continue;
                }
                
                // Commodity records are keyed by the order number
                JSONArray commodityArray = object.optJSONArray(item.orderInfo.nbr);
                JSONObject commodityObj = commodityArray.optJSONObject(0);
                CartItem cartItem = new CartItem();
                cartItem.parseJson(commodityObj);
                details.add(cartItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
