/*
 * Fills roles with one UserRole per element of the D object's roles array, appending to whatever
 * the list already holds.
 */
package app.request;

import app.entity.UserRole;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoleList {

	public ArrayList roles = new ArrayList();
	
	public RoleList() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray array = D.optJSONArray("roles");
        	if (array == null) {
        		// An absent roles array ends the call without error.
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    UserRole item = new UserRole();
        	    item.parseJson(obj);
        	    roles.add(item);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
