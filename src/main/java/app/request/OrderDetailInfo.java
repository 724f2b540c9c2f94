/*
 * Reads one order's detail response. parse fills orderDetail from ordersDetailVO and appends an
 * OrderStatusRecord for each entry of ordersStateRecordList. It takes only the first element of
 * commodityRecords as commodityRecord.
 */
package app.request;

import app.entity.CartItem;
import app.entity.OrderDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.OrderStatusRecord;

public class OrderDetailInfo {

	public ArrayList statusRecords = new ArrayList();
	
	public CartItem commodityRecord = new CartItem();
	public OrderDetail orderDetail = new OrderDetail();
	
	public OrderDetailInfo() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json).optJSONObject("D");
        	
        	JSONArray statusArray = D.optJSONArray("ordersStateRecordList");
        	JSONObject orderObject = D.optJSONObject("ordersDetailVO");
        	JSONArray commodityRecordArray = D.optJSONArray("commodityRecords");
            
        	// Called whether or not ordersDetailVO was present, before either optional array is
        	// checked.
        	orderDetail.parseJson(orderObject);
            
        	// Status records are appended in array order and never cleared, so reusing the
        	// instance accumulates them.
        	if (statusArray != null) {
        	    for (int i = 0; i < statusArray.length(); i++) {
            	    JSONObject obj = statusArray.optJSONObject(i);
            	    OrderStatusRecord item = new OrderStatusRecord();
            	    item.parseJson(obj);
            	    statusRecords.add(item);
            	}
        	}
        	
            if (commodityRecordArray != null) {
        	    // Later commodity records are ignored.
        	    JSONObject obj = commodityRecordArray.optJSONObject(0);
                commodityRecord.parseJson(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
