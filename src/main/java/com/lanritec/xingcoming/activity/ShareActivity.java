/*
 * Shares a fixed title, text and link to WeChat, WeChat Moments, QQ, QZone or Sina Weibo through
 * ShareSDK, one platform per tapped button. onCreate binds the five buttons to onClick, which
 * builds a ShareParams for the chosen platform and calls share. For Weibo the activity also
 * listens for the result. onComplete, onError and onCancel each turn it into a numeric code in a
 * Message. UIHandler routes that Message back to handleMessage, which closes the waiting dialog
 * and may show a toast.
 */
package com.lanritec.xingcoming.activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.lanritec.xingcoming.R;

import app.config.StoragePaths;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.ImageUtils;

import java.util.HashMap;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    /**
     * Title, text and link used by every branch of onClick. Moments uses shareText as its title,
     * and Weibo appends shareUrl to shareText after a comma.
     */
    private String shareTitle = "明星来了";
    private String shareText = "我正在使用【明星来了】软件，我在这里等着你";
    private String shareUrl = "http://dwz.cn/2x5GDn";
    /**
     * Set only by the Weibo branch, and only when the Weibo app is missing. handleMessage
     * dismisses it on any of the three results; the other branches leave it untouched, so it may
     * still hold an earlier dialog.
     */
    private Dialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.moment).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.qzone).setOnClickListener(this);
        findViewById(R.id.weibo).setOnClickListener(this);
    }

    // 启动分享
    @Override
    public void onClick(View v) {
        // Each branch initialises ShareSDK before asking it for the platform, then builds a fresh
        // ShareParams and calls share. The WeChat and Moments branches first check that WeChat is
        // installed and otherwise only show a toast.
        switch (v.getId()) {
            case R.id.wechat :
                //微信分享
                if (CommonUtils.isWeChatInstalled()) {
                    ShareSDK.initSDK(context);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    sp.setTitle(shareTitle);
                    sp.setText(shareText);
                    sp.setUrl(shareUrl);
                    // WeChat receives the launcher icon as decoded bitmap data, whereas the QQ and
                    // QZone branches hand over a file path.
                    sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                    wechat.share(sp);
                } else {
                    DialogUtil.showToast(context, R.string.not_install_wechat_tip);
                }

                break;
            case R.id.moment :
                //朋友圈
                if (CommonUtils.isWeChatInstalled()) {
                    ShareSDK.initSDK(context);
                    Platform timeline = ShareSDK.getPlatform(WechatMoments.NAME);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    sp.setTitle(shareText);
                    sp.setUrl(shareUrl);
                    sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                    timeline.share(sp);
                } else {
                    DialogUtil.showToast(context, R.string.not_install_wechat_tip);
                }
                break;
            case R.id.qq :
                //qq
                ShareSDK.initSDK(context);
                Platform.ShareParams sp1 = new Platform.ShareParams();
                sp1.setShareType(4);
                sp1.setTitle(shareTitle);
                sp1.setTitleUrl(shareUrl);
                sp1.setText(shareText);
                Platform qq2 = ShareSDK.getPlatform(QQ.NAME);
                // The launcher icon is written to StoragePaths.tempImagePath first, so the path
                // set on the next line points at a freshly written file. QZone below writes to the
                // same path again.
                ImageUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher),
                        StoragePaths.tempImagePath);
                sp1.setImagePath(StoragePaths.tempImagePath);
                qq2.share(sp1);
                break;
            case R.id.qzone :
                //qq空间
                ShareSDK.initSDK(context);
                Platform.ShareParams sp2 = new Platform.ShareParams();
                sp2.setShareType(4);
                sp2.setTitle(shareTitle);
                sp2.setTitleUrl(shareUrl);
                sp2.setText(shareText);
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                ImageUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher),
                        StoragePaths.tempImagePath);
                sp2.setImagePath(StoragePaths.tempImagePath);
                qzone.share(sp2);
                break;
            case R.id.weibo :
                //微博
                ShareSDK.initSDK(context);
                Platform.ShareParams sp3 = new Platform.ShareParams();
                sp3.setShareType(2);
                // Weibo gets a single text with the link joined after a comma, and no title or
                // image.
                sp3.setText(shareText + "," + shareUrl);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                // The waiting dialog appears only when the Weibo app is absent, matching
                // handleMessage, which shows the success toast only in that case.
                if (!CommonUtils.isWeiboInstalled()) {
                    waitingDialog = DialogUtil.showWaitingDialog(context, getString(R.string.weibo_shareing));
                }
                // Only this branch registers the activity as PlatformActionListener, so the
                // callbacks below report Weibo shares.
                weibo.setPlatformActionListener(this);
                weibo.share(sp3);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 codes come from the listener callbacks: 1 from onComplete, 2 from onError and 3
        // from onCancel. Each case first dismisses waitingDialog if one was created, and any other
        // value does nothing.
        switch (msg.arg1) {
            case 1 : {
                // 成功
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                if (!CommonUtils.isWeiboInstalled()) {
                    DialogUtil.showToast(context, "分享成功");
                }

            }
                break;
            case 2 : {
                // 失败
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                DialogUtil.showToast(context, "分享失败");

            }
                break;
            case 3 : {
                // 取消
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
            }
                break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Each callback only packs its result code into a new Message and passes it with this
        // activity to UIHandler.sendMessage. The dialog and toast work then runs in handleMessage
        // rather than inside the ShareSDK callback.
        Message msg = new Message();
        msg.arg1 = 3;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap res) {
        Message msg = new Message();
        msg.arg1 = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Message msg = new Message();
        msg.arg1 = 2;
        UIHandler.sendMessage(msg, this);
    }

}
