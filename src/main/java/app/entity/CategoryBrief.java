/*
 * Holds a category's name, number, timestamps, notes and hint text, and parseJson fills them from
 * a JSON object. The constructor sets each string to empty, so an instance that has not been
 * parsed holds no null strings.
 */
package app.entity;

import org.json.JSONObject;

public class CategoryBrief {
	public boolean isUploadPic; // 是否上传图片
	public String createTime; // 创建时间
	public String categoryName; // 品类名称
	public String nbr; // 品类编号
	public String updateTime; // 更新时间
	public String note1; // 备注1
	public String note2; // 备注2
	public String hint; // 备注提示

	public CategoryBrief() {
		createTime = "";
		categoryName = "";
		nbr = "";
		updateTime = "";
		createTime = "";
		note1 = "";
		note2 = "";
		hint = "";
	}

	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			categoryName = j.optString("categoryName");
			nbr = j.optString("nbr");
			updateTime = j.optString("updateTime");
			note1 = j.optString("note1");
			note2 = j.optString("note2");
			hint = j.optString("hint");
			// Read from the lowercase key isuploadpic. Keys are case-sensitive, so a payload
			// spelling it isUploadPic leaves the flag false.
			isUploadPic = j.optBoolean("isuploadpic");
		}
	}
}
