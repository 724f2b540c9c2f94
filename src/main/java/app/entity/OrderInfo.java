/*
 * Holds the header of one order: buyer, store and account numbers, shipping address and contact,
 * payment types, courier, state, and the amount, order count and postage. parseJson copies them
 * from a JSON object, and OrderDetail and StoreOrder both fill theirs from the JSON's "orders"
 * object.
 */
package app.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderInfo implements Serializable {
	public String createTime=""; // 订单创建时间
	public String optionalPayType=""; // 支付方式
	public String note1=""; // 备注1
	public String contacts=""; // 联系人
	public String city=""; // 收货人地址市
	public String storeNbr=""; // 店铺编号
	public String userNbr=""; // 买家编号
	public String accountNbr=""; // 账户编号
	public String factPayType=""; // 实际支付方式
	public String expressName=""; // 快递公司名称
	public String province=""; // 收货人地址省
	public String finalState=""; // 状态
	public String district=""; // 收货人地址区县
	public String operatorNbr=""; // 操作员编号
	public String nbr=""; // 订单编号
	public String updateTime=""; // 更新时间
	public String orderType=""; // 订单类型
	public String terminalType=""; // 终端类型
	public String postcode=""; // 邮编
	public String uniteOrderSn=""; // 联合订单流水
	public String phoneNo=""; // 联系电话
	public String address=""; // 收货人详细地址
	public String note3=""; // 备注3
	public String note2=""; // 备注2
	public String channel=""; // 渠道
	public String expressId=""; // 快递流水
	/**
	 * A double, unlike postage and orderNum, so it keeps decimal parts such as 25.5.
	 */
	public double amount;    //金额
	public int orderNum;    //订单数量
	public int postage;    //邮费

	public void parseJson(JSONObject j) {
		if (j != null) {
			createTime = j.optString("createTime");
			optionalPayType = j.optString("optionalPayType");
			note1 = j.optString("note1");
			contacts = j.optString("contacts");
			city = j.optString("city");
			storeNbr = j.optString("storeNbr");
			userNbr = j.optString("userNbr");
			accountNbr= j.optString("accountNbr");
			factPayType = j.optString("factPayType");
			expressName = j.optString("expressName");
			province = j.optString("province");
			finalState = j.optString("finalState");
			district= j.optString("district");
			operatorNbr = j.optString("operatorNbr");
			nbr = j.optString("nbr");
			updateTime = j.optString("updateTime");
			orderType = j.optString("orderType");
			terminalType = j.optString("terminalType");
			postcode= j.optString("postcode");
			uniteOrderSn = j.optString("uniteOrderSn");
			phoneNo = j.optString("phoneNo");
			address = j.optString("address");
			note3 = j.optString("note3");
			note2 = j.optString("note2");
			channel = j.optString("channel");
			expressId = j.optString("expressId");
			// postage and orderNum default to 0 when absent, and a postage of 6.5 truncates to 6.
			postage = j.optInt("postage");
			// amount defaults to NaN instead of 0 when the key is absent, so comparisons such as
			// amount > 0 are false for it.
			amount = j.optDouble("amount");
			orderNum = j.optInt("orderNum");
		}
	}

}
