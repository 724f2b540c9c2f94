/*
 * Fills ranks with one UserStore per element of the D object's ranks array, so position in the
 * list matches position in the response.
 */
package app.request;

import app.entity.UserStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankList {

	public ArrayList ranks = new ArrayList();
	
	public RankList() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray array = D.optJSONArray("ranks");
        	// A missing ranks array leaves the list untouched.
        	if (array == null) {
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    UserStore item = new UserStore();
        	    item.parseJson(obj);
        	    ranks.add(item);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
