/*
 * Holds one shopping-cart line: store, commodity and order identifiers plus its prices, postage
 * and quantity. parseJson refreshes every field from a JSON object. A null object leaves the item
 * untouched; otherwise each absent string key resets its field to the empty string.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class CartItem implements Serializable {
	public String storeName=""; // 店铺名称
	public String nbr=""; // 编号
	public String status=""; // 状态
	public String commodityFirstPic=""; // 商品图片
	public String optionalPayType=""; // 支付方式
	public String commodityParamName=""; // 商品参数
	public String note1=""; // 备注1
	public String cartNbr=""; // 购物车号
	public String commodityName=""; // 商品名称
	public String updateDate=""; // 更新时间
	public String commodityNbr=""; // 商品编号
	public String storeNbr=""; // 店铺编号
	public String note2=""; // 备注2
	public String commodityDesc=""; // 商品描述
	public String commodityInventoryNbr=""; // 商品库存编号
	public String createDate=""; // 创建时间
	public String orderNbr="";
	public String orderUuid="";
	public String serial="";

	public double oldPrice;
	public int postage;
	public double currPrice; // 现价
	public int quantity; // 商品数量
	public double sharerPrice;
	public double distributorPrice;

	public void parseJson(JSONObject j) {
		if (j != null) {
			storeName = j.optString("storeName");
			nbr = j.optString("nbr");
			status = j.optString("status");
			commodityFirstPic = j.optString("commodityFirstPic");
			optionalPayType = j.optString("optionalPayType");
			commodityParamName = j.optString("commodityParamName");
			note1 = j.optString("note1");
			cartNbr = j.optString("cartNbr");
			commodityName = j.optString("commodityName");
			updateDate = j.optString("updateDate");
			commodityNbr = j.optString("commodityNbr");
			storeNbr = j.optString("storeNbr");
			note2 = j.optString("note2");
			commodityDesc = j.optString("commodityDesc");
			commodityInventoryNbr = j.optString("commodityInventoryNbr");
			createDate = j.optString("createDate");
			orderNbr = j.optString("orderNbr");
			orderUuid = j.optString("orderUuid");
			serial = j.optString("serial");

			// optDouble gives NaN rather than 0 when a price key is missing or not numeric. A cart
			// line without oldPrice holds NaN, and any total computed from it is NaN as well.
			oldPrice = j.optDouble("oldPrice");
			// postage and quantity go through optInt, which gives 0 when the key is missing and
			// truncates decimals, so a postage of 8.5 becomes 8.
			postage=j.optInt("postage");
			currPrice = j.optDouble("currPrice");
			quantity = j.optInt("quantity");
			sharerPrice = j.optDouble("sharerPrice");
			distributorPrice = j.optDouble("distributorPrice");
		}
	}
}
