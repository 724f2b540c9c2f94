package com.lanritec.xingcoming.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

import app.util.DialogUtil;
import app.util.WechatPayUtils;

/**
 * 微信支付结果：WeChat starts this activity with its answer; the errCode goes out under
 * "wechatPay" (0 paid, -2 cancelled), an unpaid answer shows a not-paid toast as Alipay's does,
 * and the activity closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatPayUtils.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(resp.errCode, "wechatPay");
        if (resp.errCode != 0) {
            DialogUtil.showToast(getApplicationContext(), "支付未完成");
        }
        finish();
    }
}
