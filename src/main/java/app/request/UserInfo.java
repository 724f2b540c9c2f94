/*
 * Reads a user-profile response from the D object's user entry. The replenish text is cleaned and
 * parsed into replenish, and the plain string fields are copied. personalNews is parsed, and the
 * roleNames array is joined into one space-separated string. With no user entry, every field keeps
 * its default.
 */
package app.request;

import app.entity.UserProfile;

import app.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.NewsInfo;

public class UserInfo {

	public String nbr = "";
	public String nickName = "";
    public String userName = "";
    public String gender = "";
    public String headPic = "";
    public String descriptions = "";
    public String roleNames = "";
    
    public NewsInfo personalNews = new NewsInfo();
    public UserProfile replenish = new UserProfile();

    public UserInfo() {
        super();
    }

    public void parse(String json) {
        try {
            JSONObject D = new JSONObject(json)
            .optJSONObject("D");

            JSONObject userObj = D.optJSONObject("user");
            
            if (userObj == null) {
                return;
            }

            // optString gives an empty string when replenish is absent, which skips the
            // replacement below.
            String replenishStr = userObj.optString("replenish");
            // Strip escaped line-break markup before parsing
            if (!CommonUtils.isEmptyString(replenishStr)) {
                // Removes every escaped break marker before the text is parsed as a profile, so
                // "a&lt;br&gt;b" becomes "ab".
                replenishStr = replenishStr.replace("&lt;br&gt;", "");
            }

            replenish.parseJson(replenishStr);
            
            nbr = userObj.optString("nbr");
            nickName = userObj.optString("nickName");
            userName = userObj.optString("userName");
            gender = userObj.optString("gender");
            headPic = userObj.optString("headPic");
            descriptions = userObj.optString("descriptions");

            JSONObject personalNewsObj = userObj.optJSONObject("personalNews");

            personalNews.parseJson(personalNewsObj);
            
            JSONArray rolesArray = userObj.optJSONArray("roleNames");

			// Without a roles array roleNames stays as it was; the other fields are already set by
			// now.
			if (rolesArray == null) {
				return;
			}

			for (int i = 0; i < rolesArray.length(); i++) {
				// A space precedes every name but the first, so ["admin","seller"] gives "admin
				// seller". roleNames is appended to, not reset.
				if (i != 0) {
				    roleNames += " ";
				}
				roleNames += rolesArray.optString(i);
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
