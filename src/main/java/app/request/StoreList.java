/*
 * Holds store categories and brand stores read from responses. parse fills storeSorts with
 * CategoryInfo items from storeSorts and fills brandStores with StoreInfo items from brandStores.
 * parseBrandStores reads stores kept under list and appends them to the same brandStores. Calling
 * both on one instance therefore combines their stores in call order.
 */
package app.request;

import app.entity.CategoryInfo;
import app.entity.StoreInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreList {

	public ArrayList storeSorts = new ArrayList();
	public ArrayList brandStores = new ArrayList();
	
	public StoreList() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray sortArray = D.optJSONArray("storeSorts");
        	JSONArray storeArray = D.optJSONArray("brandStores");
            
        	// Categories are read on their own, so they are kept even when the response has no
        	// brandStores array.
        	if (sortArray != null) {
        	    for (int i = 0; i < sortArray.length(); i++) {
        	        JSONObject obj = sortArray.optJSONObject(i);
        	        CategoryInfo item = new CategoryInfo();
        	        item.parseJson(obj);
        	        storeSorts.add(item);
        	    }
        	}
        	
        	// Returning here skips only the store loop; storeSorts is already filled.
        	if (storeArray == null) {
        		return;
        	}
        	for (int i = 0; i < storeArray.length(); i++) {
        	    JSONObject obj = storeArray.optJSONObject(i);
        	    StoreInfo item = new StoreInfo();
        	    item.parseJson(obj);
        	    brandStores.add(item);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseBrandStores(String json) {
        try {
            JSONObject D = new JSONObject(json)
                    .optJSONObject("D");
            // Here the stores sit under the key list, not brandStores; a missing array adds
            // nothing.
            JSONArray array = D.optJSONArray("list");
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                StoreInfo item = new StoreInfo();
                item.parseJson(obj);
                brandStores.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
