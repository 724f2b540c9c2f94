/*
 * Holds a user's link to a store, with the store's name, logo and number, the role and type, the
 * order time, and an order count and rank, copied from a JSON object by parseJson.
 */
package app.entity;

import org.json.JSONObject;

public class UserStore {
	public String createTime=""; // 创建时间
	public String storeName=""; // 店铺名字
	public String nbr=""; // 编号
	public String note1=""; // 备注1
	public String roleName=""; // 角色名称
	public String orderTime="";
	public String type=""; // 类型
	public String storeLogo=""; // 店铺图标
	public String storeNbr=""; // 店铺编号
	public String userNbr="";
	public String note3=""; // 备注3
	public String note2=""; // 备注2

	public int orderValue; // 订单数量
	public int place; // 排名

	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			storeName = j.optString("storeName");
			nbr = j.optString("nbr");
			note1 = j.optString("note1");
			orderTime = j.optString("orderTime");
			roleName = j.optString("roleName");
			type = j.optString("type");
			storeLogo = j.optString("storeLogo");
			storeNbr = j.optString("storeNbr");
			userNbr = j.optString("userNbr");
			note3 = j.optString("note3");
			note2 = j.optString("note2");
			// Both counters come from optInt, which gives 0 when missing or not numeric and
			// truncates decimals, so a place of 2.0 is stored as 2.
			orderValue = j.optInt("orderValue");
			place = j.optInt("place");
		}
	}
}
