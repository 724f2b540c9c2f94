/*
 * Holds a payment outcome copied from a JSON object. Every value, including isSuccess and the
 * orderNbrs list, is kept as raw text.
 */
package app.entity;

import org.json.JSONObject;

public class PayResult {
	public String transDate="";
	public String transMsg="";
	public String payNo="";
	public String isSuccess="";
	public String orderNbrs="";

	public void parseJson(JSONObject j) {
		if (j != null) {
			transDate = j.optString("transDate");
			transMsg = j.optString("transMsg");
			payNo = j.optString("payNo");
			isSuccess = j.optString("isSuccess");
			orderNbrs=j.optString("orderNbrs");
		}
	}
}
