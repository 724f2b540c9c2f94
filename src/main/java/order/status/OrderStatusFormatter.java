/*
 * Maps an order status code to its Chinese display label; codes not listed give an empty string,
 * and a null status throws because equals is called on it.
 */
package order.status;

public class OrderStatusFormatter {
	public static String getStatusText(String status){
		String statusName = "";
		if(status.equals("01_UNPAID")){
			statusName = "未付款";
		}else if (status.equals("03_CONTACT_TO_PAY")){
			statusName = "线下支付";
		}else if (status.equals("05_PAID")){
			statusName = "已付款";
		}else if (status.equals("051_OFFLINE_PAID")){
			statusName = "线下已付款";
		}else if (status.equals("06_SYS_COMFIRM")){
			statusName = "系统确认订单";
		}else if (status.equals("07_READY_SENDED")){
			statusName = "商品已发往平台";
		}else if (status.equals("09_SENDED")){
			statusName = "已发货";
		}else if (status.equals("10_APPEAL")){
			statusName = "商品提交申诉给平台";
		}else if (status.equals("13_SRUE_RECEIVED_PAID")){
			statusName = "已收货";
		}else if (status.equals("17_HAS_EVALUATION")){
			statusName = "已经评价";
		}else if (status.equals("21_REFUND_APPLY")){
			statusName = "退货申请";
		}else if (status.equals("25_REFUND_SUCCESS")){
			statusName = "退货成功";
		}else if (status.equals("90_HAS_CLOSED")){
			// 90_HAS_CLOSED and 94_HAS_SYS_CLOSED map to the same label, so the label alone can't
			// tell them apart.
			statusName = "已关闭";
		}else if (status.equals("94_HAS_SYS_CLOSED")){
			statusName = "已关闭";
		}
		return statusName;
	}
}
