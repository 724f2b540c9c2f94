// Stand-in for the WeChat Pay SDK (com.tencent.mm.opensdk), a billing service that can't be had here (no merchant
// account): a plain stand-in, see IWXAPI.
package com.tencent.mm.opensdk.modelpay;

/** A payment request for the prepay order prepayId, signed by the merchant. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
