// Stand-in for the WeChat Pay SDK (com.tencent.mm.opensdk), a billing service that can't be had here (no merchant
// account): a plain stand-in, see IWXAPI.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Receives the answers that IWXAPI.handleIntent reads. */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
