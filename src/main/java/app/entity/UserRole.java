/*
 * Holds a role's name, notes and creation time plus a tagged flag, copied from a JSON object by
 * parseJson.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class UserRole implements Serializable {
	public String createTime=""; // 创建时间
	public String nbr=""; // 编号
	public String note2=""; // 备注2
	public String roleName=""; // 角色名称
	public String note=""; // 备注
	public boolean isTagged;

	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			nbr = j.optString("nbr");
			note2 = j.optString("note2");
			roleName = j.optString("roleName");
			note = j.optString("note");
			// isTag is read as an int, so 1 or "1" sets the flag. "true", 0 or a missing key leave
			// it false.
			if(j.optInt("isTag")==1){
				isTagged=true;
			}else{
				isTagged=false;
			}
		}
	}
}
