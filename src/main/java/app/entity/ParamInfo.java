/*
 * Parses a JSON string into its content, param and key values; MessageInfo feeds it the text of
 * its "content" field.
 */
package app.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamInfo {
	public String content=""; // 内容
	public String param=""; // 参数
	public String key=""; // 键
	public void parseJson(String content) {
		JSONObject j;
		try {
			j = new JSONObject(content);
			// The parameter shadows the field, so this.content is needed to store into the field.
			// Malformed text throws before any field is touched, leaving all three unchanged.
			this.content=j.optString("content");
			param=j.optString("param");
			key=j.optString("key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
