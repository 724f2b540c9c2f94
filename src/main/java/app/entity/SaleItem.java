/*
 * Holds one sales line of a commodity with its parameter name, pay type, status, prices and count,
 * copied from a JSON object by parseJson.
 */
package app.entity;

import org.json.JSONObject;

public class SaleItem {
	public String nbr=""; // 编号
	public double oldPrice; // 原价
	public String status =""; // 状态
	public String optionalPayType=""; // 支付方式
	public String commodityParamName=""; // 商品参数名
	public double newPrice; // 现价
	public int saleNum; // 销售数量
	public String commodityName=""; // 商品名
	public String commodityNbr=""; // 商品编号


	public void parseJson(JSONObject j) {
		if (j != null) {
			nbr = j.optString("nbr");
			status=j.optString("status");
			optionalPayType=j.optString("optionalPayType");
			commodityParamName = j.optString("commodityParamName");
			commodityName = j.optString("commodityName");
			commodityNbr = j.optString("commodityNbr");
			// Both prices fall back to NaN when absent or not numeric; saleNum falls back to 0,
			// and a count of 3.7 is stored as 3.
			oldPrice = j.optDouble("oldPrice");
			newPrice = j.optDouble("newPrice");
			saleNum = j.optInt("saleNum");
		}
	}

}
