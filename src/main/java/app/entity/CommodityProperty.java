/*
 * Holds one property of a commodity, namely its name, value, picture path, price and status,
 * copied from a JSON object in parseJson.
 */
package app.entity;

import org.json.JSONObject;

public class CommodityProperty {
	public String propertyName = ""; // 名称
	public String picPath = ""; // 图片路径
	public String nbr = ""; // 编号
	public String fixedPrice = ""; // 价格
	public String status = ""; // 状态
	public String propertyValue = ""; // 内容
	public String commodityNbr = ""; // 商品编号


	public void parseJson(JSONObject j) {
		if (j != null) {
			propertyName = j.optString("propertyName");
			picPath = j.optString("picPath");
			nbr = j.optString("nbr");
			// The price stays text: a JSON number 12.5 is stored as the string "12.5", and a
			// missing key gives the empty string.
			fixedPrice = j.optString("fixedPrice");
			status = j.optString("status");
			propertyValue = j.optString("propertyValue");
			commodityNbr = j.optString("commodityNbr");
		}
	}
}
