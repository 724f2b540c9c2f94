// Stand-in for the WeChat Pay SDK (com.tencent.mm.opensdk), a billing service that can't be had here (no merchant
// account): a plain stand-in, see IWXAPI.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request: errCode 0 done, -2 cancelled by the user. */
public class BaseResp {
    public int errCode;
}
