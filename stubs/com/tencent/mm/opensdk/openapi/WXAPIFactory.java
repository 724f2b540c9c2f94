// Stand-in for the WeChat Pay SDK (com.tencent.mm.opensdk), a billing service that can't be had here (no merchant
// account): no network, and every payment answers
// cancelled (errCode -2) unless a test has called answerPaidForTest(true).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static volatile boolean answerPaid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    /** For tests only: true makes every later payment answer paid (errCode 0); false restores the default. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Plays WeChat's part: answers each payment at once by starting the app's result activity. */
    private static final class StandInApi implements IWXAPI {
        private static final String EXTRA_ERR_CODE = "wxapi_stand_in_err_code";
        private static final int ERR_OK = 0;
        private static final int ERR_USER_CANCEL = -2;

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(PayReq req) {
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, answerPaid ? ERR_OK : ERR_USER_CANCEL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
