/*
 * Login screen offering phone-plus-verification-code login and third-party login through ShareSDK
 * platforms. onClick validates the input, shows the loading dialog, and hands the work to separate
 * runnable classes built with this activity. Third-party login goes through
 * ShareUtils.showPlatformUser with this activity as the PlatformActionListener. onComplete then
 * moves the result onto the UI thread with ShareLoginRunnable, while onCancel and onError only
 * close the loading dialog.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lanritec.xingcoming.R;

import java.util.HashMap;

import app.model.ThirdPartyUser;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.ShareUtils;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    EditText phoneEdit;
    EditText codeEdit;
    TextView validateButton;
    View phoneClearView;
    View codeClearView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        setTitleRes(R.string.login);
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        codeEdit = (EditText) findViewById(R.id.etValidateCode);
        validateButton = (TextView) findViewById(R.id.tvValidate);
        phoneClearView = findViewById(R.id.ivPhoneClear);
        codeClearView = findViewById(R.id.ivValidateClear);
        validateButton.setOnClickListener(this);
        codeClearView.setOnClickListener(this);
        phoneClearView.setOnClickListener(this);
        findViewById(R.id.btLogin).setOnClickListener(this);
        findViewById(R.id.btQQLogin).setOnClickListener(this);
        findViewById(R.id.btWeiboLogin).setOnClickListener(this);
        findViewById(R.id.btWechatLogin).setOnClickListener(this);
        findViewById(R.id.tvLook).setOnClickListener(this);
        findViewById(R.id.tvRegistProtocol).setOnClickListener(this);
        addTextListeners();
    }

    private void addTextListeners() {
        // The watchers and focus listeners are separate classes that receive this activity, so
        // they are added only after initViews has assigned phoneEdit and codeEdit.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));
    }

    private void sendValidateCode(final String phone) {
        // run() executes directly on the calling thread, so any threading has to live inside
        // SendValidateCodeTask; onClick has already shown the loading dialog.
        new SendValidateCodeTask(this, phone).run();
    }

    private void loginWithPhone(String phone, String validateCode) {
        // Same direct run() as sendValidateCode; onClick has already checked that both fields are
        // non-empty and opened the loading dialog.
        new LoginRunnable(this, phone, validateCode).run();
    }

    void onPlatformUserLoaded(final ThirdPartyUser user) {
        // Package-visible and runs ThirdPartyLoginRunnable directly with the given user.
        new ThirdPartyLoginRunnable(this, user).run();
    }

    /**
     * Runs DeviceBindRunnable with the user number and the push client id.
     */
    final void bindDevice(String userNbr, String clientId) {
        new DeviceBindRunnable(this, userNbr, clientId).run();
    }

    @Override
    public void onClick(View v) {
        String phone;
        String validateCode;
        switch (v.getId()) {
            case R.id.btLogin:
                phone = phoneEdit.getText().toString();
                validateCode = codeEdit.getText().toString();
                // Phone login checks only for empty fields, not the phone format. Either field
                // being empty shows a single toast and returns before the dialog appears.
                if (CommonUtils.isEmptyString(phone) || CommonUtils.isEmptyString(validateCode)) {
                    DialogUtil.showToast(context, R.string.phone_or_validate_code_can_not_empty);
                    return;
                }
                DialogUtil.showLoadingDialog(context);
                loginWithPhone(phone, validateCode);
                break;
            case R.id.btQQLogin:
                // This activity is passed as the listener, so the outcome arrives in onComplete,
                // onCancel or onError below.
                ShareUtils.showPlatformUser(context, ShareUtils.SharePlatform.QQ, this);
                break;
            case R.id.btWeiboLogin:
                ShareUtils.showPlatformUser(context, ShareUtils.SharePlatform.Weibo, this);
                break;
            case R.id.btWechatLogin:
                // Only WeChat is checked for installation first; the QQ and Weibo buttons go
                // straight to ShareUtils.
                if (CommonUtils.isWeChatInstalled()) {
                    ShareUtils.showPlatformUser(context, ShareUtils.SharePlatform.Wechat, this);
                } else {
                    DialogUtil.showToast(context, R.string.not_install_wechat_tip);
                }
                break;
            case R.id.tvLook:
                // Closes the screen without logging in, returning to whatever screen opened it.
                finish();
                break;
            case R.id.tvRegistProtocol:
                Intent intent = new Intent(context, WebActivity.class);
                // Opens the registration agreement in WebActivity, passing the page address and
                // the clause title as extras.
                intent.putExtra("url", "http://www.appvendor.example/micro/agreemeet/reg");
                intent.putExtra("title", getString(R.string.regist_clause));
                startActivity(intent);
                break;
            case R.id.tvValidate:
                phone = phoneEdit.getText().toString();
                if (CommonUtils.isEmptyString(phone)) {
                    DialogUtil.showToast(context, R.string.phone_can_not_empty);
                    return;
                }
                // The empty check runs first so an empty field gets its own message instead of the
                // format error.
                if (!CommonUtils.isValidPhone(phone)) {
                    DialogUtil.showToast(context, R.string.error_phone);
                    return;
                }
                // The code is requested only while the button's label equals the R.string.validate
                // text. With any other label the tap does nothing, even after the phone checks
                // pass.
                if (validateButton.getText().toString().equals(getString(R.string.validate))) {
                    DialogUtil.showLoadingDialog(context);
                    sendValidateCode(phone);
                }
                break;
            case R.id.ivValidateClear:
                // Clearing the field also hides its clear icon immediately.
                codeEdit.setText("");
                codeClearView.setVisibility(View.GONE);
                break;
            case R.id.ivPhoneClear:
                phoneEdit.setText("");
                phoneClearView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        System.out.println("LoginActivity.onCancel()");
        // Cancel only closes the loading dialog; no message is shown.
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap res) {
        System.out.println("LoginActivity.onComplete()");
        // runOnUiThread runs ShareLoginRunnable immediately if already on the UI thread and posts
        // it otherwise; the runnable receives the platform that completed.
        runOnUiThread(new ShareLoginRunnable(this, platform));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        System.out.println("LoginActivity.onError()");
        // Like onCancel, an error only closes the loading dialog; the throwable is not shown to
        // the user.
        DialogUtil.dismissLoadingDialog();
    }

}
