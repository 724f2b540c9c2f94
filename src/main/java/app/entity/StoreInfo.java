/*
 * Holds a store's profile: name, number, owner, status, description, images, categories and agent,
 * filled from a JSON object. A separate sortLetter is kept apart from the JSON and is set only
 * through its setter.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class StoreInfo implements Serializable {
	public String createTime=""; // 创建时间
	public String storeName=""; // 店铺名称
	public String nbr=""; // 编号
	public String updateTime=""; // 更新时间
	public String status=""; // 状态
	public String ownerNbr=""; // 拥主编号
	public String categoriesNbr="";
	public String storeDesc=""; // 店铺描述
	public String storeBg=""; // 店铺背景
	public String storeLogo=""; // 店铺图片
	public String agent=""; // 代理

	/**
	 * Unlike the other fields it has no initializer, so getSortLetter returns null until
	 * setSortLetter is called.
	 */
	private String sortLetter;
	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	/**
	 * Missing keys overwrite fields with "". sortLetter is left untouched.
	 */
	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			storeName = j.optString("storeName");
			nbr = j.optString("nbr");
			updateTime = j.optString("updateTime");
			status = j.optString("status");
			ownerNbr = j.optString("ownerNbr");
			categoriesNbr = j.optString("categoriesNbr");
			storeDesc = j.optString("storeDesc");
			storeBg = j.optString("storeBg");
			storeLogo = j.optString("storeLogo");
			agent = j.optString("agent");
		}
	}

}
