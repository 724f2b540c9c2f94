package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class BuyerInfo implements Serializable {
	public String buyerName=""; // 买家名称

	/**
	 * Null input keeps the old value.
	 */
	public void parseJson(JSONObject j) {
		if (j != null) {
			buyerName = j.optString("buyerName");
		}
	}
}
