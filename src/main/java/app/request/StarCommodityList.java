/*
 * Reads a store together with its listed commodities. The D object's store fills store, and each
 * element of commodityVOForStarList becomes a CommodityInfo in starCommodities.
 */
package app.request;

import app.entity.StoreInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.CommodityInfo;

public class StarCommodityList implements Serializable {

    public StoreInfo store = new StoreInfo();
	public ArrayList starCommodities = new ArrayList();
	
	public StarCommodityList() {
        super();
    }

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONObject storeObj = D.optJSONObject("store");
        	JSONArray array = D.optJSONArray("commodityVOForStarList");
        	
        	// The store is parsed before the array check, so a response with a store but no
        	// commodity list still fills store.
        	if (storeObj != null) {
        	    store.parseJson(storeObj);
        	}
        	
        	// A missing list leaves starCommodities as it was.
        	if (array == null) {
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    CommodityInfo item = new CommodityInfo();
        	    item.parseJson(obj);
        	    starCommodities.add(item);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
