// Stand-in for the WeChat Pay SDK (com.tencent.mm.opensdk), a billing service that can't be had here (no merchant
// account): no network, and every payment answers
// cancelled (errCode -2) unless a test has called WXAPIFactory.answerPaidForTest(true).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The app's link to WeChat. WeChat answers a request by starting the app's own activity
 * &lt;package&gt;.wxapi.WXPayEntryActivity, which hands its intent to handleIntent.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);

    /** Reads WeChat's answer from intent and passes it to handler.onResp; false when intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
