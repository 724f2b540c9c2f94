/*
 * Holds one news item together with the paging data of the query that returned it. parseJson fills
 * the text fields and the numeric and boolean paging fields from a single JSON object, so both
 * kinds of data arrive in the same payload.
 */
package app.entity;

import org.json.JSONObject;

public class NewsInfo {
	/**
	 * These paging numbers come from optInt and default to 0, so an item parsed from a payload
	 * without paging data reports pageNum 0 and totalPages 0.
	 */
	public int totalRows;
	public int pageNum;
	public int start;
	public int numPerPage;
	public int totalPages;
	public int end;
	public boolean isLastPage;
	public boolean isFirstPage;
	public String createTime=""; // 创建时间
	public String logo=""; // 标题logo
	public String bgPic=""; // 背景图片
	public String nbr=""; // 编号
	public String status=""; // 状态
	public String orderField=""; // 排序字段
	public String note1=""; // 备注1
	public String type=""; // 类别
	public String promulgator=""; // 发布者
	public String newsName=""; // 名称
	public String descriptions=""; // 描述
	public String content=""; // 正文
	public String orderDirection=""; // 排序方向
	public String sord="";
	public String note2=""; // 备注2

	/**
	 * Reassigns the empty strings the field initializers already set, so a NewsInfo that is never
	 * parsed still holds no null text.
	 */
	public NewsInfo() {
		createTime = "";
		logo = "";
		bgPic = "";
		nbr = "";
		status = "";
		orderField = "";
		note1 = "";
		type = "";
		promulgator = "";
		newsName = "";
		descriptions = "";
		content = "";
		orderDirection = "";
		sord = "";
		note2 = "";
	}

	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			logo = j.optString("logo");
			bgPic = j.optString("bgPic");
			nbr = j.optString("nbr");
			status = j.optString("status");
			orderField = j.optString("orderField");
			note1 = j.optString("note1");
			type = j.optString("type");
			promulgator = j.optString("promulgator");
			newsName = j.optString("newsName");
			descriptions = j.optString("descriptions");
			content = j.optString("content");
			orderDirection = j.optString("orderDirection");
			// sord is read from its own key, separate from orderDirection; the two are not linked
			// here.
			sord = j.optString("sord");
			note2 = j.optString("note2");

			totalRows = j.optInt("totalRows");
			pageNum = j.optInt("pageNum");
			start = j.optInt("start");
			numPerPage = j.optInt("numPerPage");
			totalPages = j.optInt("totalPages");
			end = j.optInt("end");
			// The booleans come from the keys lastPage and firstPage, without the "is" prefix;
			// missing or non-boolean values give false.
			isLastPage = j.optBoolean("lastPage");
			isFirstPage = j.optBoolean("firstPage");
		}
	}
}
