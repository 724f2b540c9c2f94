package app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.MessageInfo;

public class MessageList {

	public ArrayList messageList = new ArrayList();
	
	public MessageList() {
		super();
	}

	/**
	 * Appends to messageList on each call. No "messageList" array means no change. Only
	 * JSONException is caught, so "D" must be present.
	 */
	public void parse(String json) {
        try {
        	JSONObject D = new JSONObject(json)
            .optJSONObject("D");
        	JSONArray array = D.optJSONArray("messageList");
        	if (array == null) {
        		return;
        	}
        	for (int i = 0; i < array.length(); i++) {
        	    JSONObject obj = array.optJSONObject(i);
        	    MessageInfo item = new MessageInfo();
        	    item.parseJson(obj);
        	    messageList.add(item);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
