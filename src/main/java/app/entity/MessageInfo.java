package app.entity;

import org.json.JSONObject;

public class MessageInfo {
	public boolean isRead; // 是否已读 "1":已读
	public String createTime=""; // 创建时间
	public String title=""; // 标题
	public String readTime=""; // 读时间
	public String nbr=""; // 编号
	public String note1=""; // 备注1
	public String senderNbr=""; // 发件人编号

	/**
	 * Created in the constructor so parseJson can fill it without a null check.
	 */
	public ParamInfo contentDetail;

	public MessageInfo() {
		contentDetail=new ParamInfo();
	}

	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			title = j.optString("title");
			readTime = j.optString("readTime");
			nbr = j.optString("nbr");
			note1 = j.optString("note1");
			senderNbr = j.optString("senderNbr");
			// Only the text "1" (string or number 1) marks the message read. JSON true reads as
			// unread.
			if(j.optString("isRead").equals("1")){
				isRead=true;
			}else{
				isRead=false;
			}
			// "content" 本身是一段 JSON 字符串
			// optString never returns null here. A missing key passes "", which fails to parse and
			// leaves contentDetail as it was.
			contentDetail.parseJson(j.optString("content"));
		}
	}
}
