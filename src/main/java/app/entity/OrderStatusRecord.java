package app.entity;

import org.json.JSONObject;

/**
 * One entry of an order's state history ("ordersStateRecordList").
 */
public class OrderStatusRecord {
	public String status=""; // 状态
	public String time=""; // 时间

	public void parseJson(JSONObject j) {
		if (j != null) {
			status = j.optString("status");
			time = j.optString("time");
		}
	}
}
