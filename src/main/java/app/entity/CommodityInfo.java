/*
 * Holds a commodity's listing data, filled from a JSON object by parseJson. The data covers
 * category and store links, description and status, prices, sales count, postage, sort order and
 * the new and home flags. Absent string keys become empty strings and absent numbers become 0.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class CommodityInfo implements Serializable {
	public String updateTime=""; // 更新时间
	public String nbr=""; // 编号
	public String note1=""; // 备注1
	public String categorySubNbr=""; // 品类子编号
	public String storeNbr=""; // 店铺编号
	public String restriction=""; // 限制条件
	public String status=""; // 状态
	public String categoryNbr=""; // 品类编号
	public String commodityDesc=""; // 描述
	public String note2=""; // 备注2
	public boolean isNew; // 是否是新品
	public boolean isHome; // 是否首页推荐
	public int newPrice; // 现价
	public int salesNum; // 销售数量
	public int postage; // 邮费
	public int sharerPrice; // 分享价
	public int distributorPrice; // 分销价
	public int orders; // 排序号
	public int oldPrice; // 原价
	public String commodityLogo=""; // 商品图片
	public String commodityName=""; // 商品名称
	public String subCategoryName=""; // 子品类名称

	public void parseJson(JSONObject j) {
		if (j != null) {
			nbr = j.optString("nbr");
			updateTime = j.optString("updateTime");
			commodityLogo = j.optString("commodityLogo");
			commodityName = j.optString("commodityName");
			subCategoryName=j.optString("subCategoryName");
			status=j.optString("status");
			note1=j.optString("note1");
			categorySubNbr = j.optString("categorySubNbr");
			storeNbr = j.optString("storeNbr");
			restriction = j.optString("restriction");
			categoryNbr = j.optString("categoryNbr");
			commodityDesc = j.optString("commodityDesc");
			note2 = j.optString("note2");

			// Every price here goes through optInt, so decimal values are truncated: an oldPrice
			// of 19.9 is stored as 19. A missing or non-numeric value gives 0.
			oldPrice = j.optInt("oldPrice");
			newPrice = j.optInt("newPrice");
			salesNum = j.optInt("salesNum");
			postage = j.optInt("postage");
			sharerPrice = j.optInt("sharerPrice");
			distributorPrice = j.optInt("distributorPrice");
			orders = j.optInt("orders");

			// optBoolean accepts JSON booleans or the strings "true"/"false"; anything else,
			// including 1, gives false.
			isNew =j.optBoolean("isNew");
			isHome=j.optBoolean("isHome");
		}
	}

}
