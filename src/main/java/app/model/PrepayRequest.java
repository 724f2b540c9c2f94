/*
 * Prepay fields: tradeType starts as APP, attach as STAR, the rest empty.
 */
package app.model;

public class PrepayRequest {
	public String body = "";
	public String totalFee = "";
	public String outTradeNo = "";
	public String tradeType = "APP";
	public String attach = "STAR";
	public String deviceInfo = "";
	public String spbillCreateIp = "";
}
