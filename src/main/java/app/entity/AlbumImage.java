/*
 * Holds one album image record and fills it from a JSON object in parseJson. MomentPost builds one
 * of these for each entry of its albumImageList array.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class AlbumImage implements Serializable {
	public String partnerNbr=""; // 关联编号
	public String originalAddress=""; // 原图地址
	public String thumbnailAddress=""; // 缩略图地址
	public String createTime=""; // 创建时间
	public String nbr=""; // 编号
	public String updateTime=""; // 更新时间
	public String partnerType=""; // 关联类型
	public String note3=""; // 备注3
	public int orders; // 排序号
	public String note1=""; // 备注1
	public String note2=""; // 备注2

	public void parseJson(JSONObject j) {
		if (j != null) {
			// partnerNbr and partnerType are read from the keys spelled parterNbr and parterType.
			// A payload that uses the field names leaves both empty.
			partnerNbr = j.optString("parterNbr");
			originalAddress = j.optString("originalAddress");
			thumbnailAddress = j.optString("thumbnailAddress");
			createTime = j.optString("createTime");
			nbr = j.optString("nbr");
			updateTime = j.optString("updateTime");
			partnerType = j.optString("parterType");
			note3 = j.optString("note3");
			note1 = j.optString("note1");
			note2 = j.optString("note2");
			orders = j.optInt("orders");
		}
	}
}
