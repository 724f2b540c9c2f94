/*
 * Fills news with one NewsInfo per element of the D object's newsList array, keeping the array's
 * order.
 */
package app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.NewsInfo;

public class NewsList {

	public ArrayList news = new ArrayList();
	
	public NewsList() {
		super();
	}

	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray array = D.optJSONArray("newsList");
        	// An absent newsList leaves news as it was, and no exception is raised.
        	if (array == null) {
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    NewsInfo item = new NewsInfo();
        	    item.parseJson(obj);
        	    news.add(item);
        	}
        } catch (JSONException e) {
            // Parse errors are only printed, so callers get no error signal.
            e.printStackTrace();
        }
    }
}
