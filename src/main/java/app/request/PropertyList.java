/*
 * Fills properties with one CommodityProperty per element of the D object's commodityPropertyList
 * array.
 */
package app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.CommodityProperty;

public class PropertyList {

	public ArrayList properties = new ArrayList();
	
	public PropertyList() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray array = D.optJSONArray("commodityPropertyList");
        	// A missing array is not an error; properties keeps what it held.
        	if (array == null) {
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    CommodityProperty item = new CommodityProperty();
        	    item.parseJson(obj);
        	    properties.add(item);
        	}
        } catch (JSONException e) {
            // Malformed text is printed and swallowed here.
            e.printStackTrace();
        }
    }
}
