/*
 * Parses a JSON string whose keys are Chinese labels into profile fields. Malformed text is caught
 * and printed, and earlier values are left in place.
 */
package app.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
	public String constellation=""; // 星座
	public String birthDate=""; // 出生日期
	public String bloodType=""; // 血型
	public String location=""; // 所在地
	public String intro=""; // 简介
	public String experience=""; // 经历


	public void parseJson(String s) {
		JSONObject j = null;
		try {
			j = new JSONObject(s);
			if (j != null) {
				// Keys are the Chinese labels themselves, for example 星座 for constellation; a
				// missing label gives the empty string.
				constellation = j.optString("星座");
				birthDate = j.optString("出生日期");
				bloodType = j.optString("血型");
				location = j.optString("所在地");
				intro = j.optString("简介");
				experience = j.optString("经历");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
