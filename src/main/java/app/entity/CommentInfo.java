/*
 * Holds one user comment with the author's nickname, avatar and number, copied from a JSON object;
 * a null object leaves the defaults in place.
 */
package app.entity;

import org.json.JSONObject;

public class CommentInfo {
	public String createTime=""; // 创建时间
	public String nbr=""; // 编号
	public String content=""; // 评论内容
	public String nickName=""; // 昵称
	public String headPic=""; // 头像图片
	public String userNbr=""; // 用户编号


	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			nbr = j.optString("nbr");
			content = j.optString("content");
			nickName = j.optString("nickName");
			headPic = j.optString("headPic");
			userNbr = j.optString("userNbr");
		}
	}
}
