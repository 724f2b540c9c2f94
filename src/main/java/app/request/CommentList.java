/*
 * Fills comments with one CommentInfo per element of the D object's commodityCommentVOList array,
 * in array order.
 */
package app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.CommentInfo;

public class CommentList {

	public ArrayList<CommentInfo> comments = new ArrayList<CommentInfo>();
	
	public CommentList() {
		super();
	}

	/**
	 * Appends without clearing first, so parsing two responses into one instance yields their
	 * comments in sequence. A missing array adds nothing.
	 */
	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray array = D.optJSONArray("commodityCommentVOList");
        	if (array == null) {
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    CommentInfo item = new CommentInfo();
        	    item.parseJson(obj);
        	    comments.add(item);
        	}
        } catch (JSONException e) {
            // A JSONException from malformed text is printed and swallowed.
            e.printStackTrace();
        }
    }
}
