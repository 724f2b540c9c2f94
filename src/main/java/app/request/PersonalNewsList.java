/*
 * Fills newsList with one MomentPost per element of the D object's personalNewsVOList array, in
 * array order.
 */
package app.request;

import app.entity.MomentPost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalNewsList {

	public ArrayList newsList = new ArrayList();
	
	public PersonalNewsList() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray array = D.optJSONArray("personalNewsVOList");
        	// A missing array returns early with newsList unchanged.
        	if (array == null) {
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    MomentPost item = new MomentPost();
        	    item.parseJson(obj);
        	    newsList.add(item);
        	}
        } catch (JSONException e) {
            // Malformed text is only printed, so callers get no error signal.
            e.printStackTrace();
        }
    }
}
