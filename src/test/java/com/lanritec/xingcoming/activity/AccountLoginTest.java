/*
 * Drives LoginActivity, opened from a fresh MainActivity's centre row. It covers the local checks
 * made before any request, a wrong code the server refuses, a star's code login with its push
 * binding, and a QQ sign-in that creates an account on the server. ShareSDK.setAccountForTest
 * decides whether a third-party sign-in yields an account, and each test that sets one clears it
 * in finally so that later tests see none.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.UserSession;
import server.StubServer;
import user.prefs.UserPrefs;

/** Logging in: the checks of the phone and the code, a star's login, and signing in with QQ, Weibo or WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
	StubServer server;
	/**
	 * Set by openLogin; the star test reuses it to reach the settings after logging in.
	 */
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	private LoginActivity openLogin() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		return AccountJourneyTest.next(main, LoginActivity.class);
	}

	@Test
	public void emptyOrWrongPhoneAndCodeAreRefused() throws Exception {
		LoginActivity login = openLogin();
		login.validateButton.performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		login.phoneEdit.requestFocus();
		// Focus is given before the text is set, and the clear icon is checked only for a focused
		// field that has text.
		login.phoneEdit.setText("1391234");
		assertEquals(View.VISIBLE, login.phoneClearView.getVisibility());
		login.validateButton.performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		// The label still shows the request text, so a malformed number started no countdown.
		assertEquals("获取验证码", login.validateButton.getText().toString());

		login.phoneEdit.setText("13900000001");
		login.findViewById(R.id.btLogin).performClick();
		assertEquals("手机号码或验证码不能为空", ShadowToast.getTextOfLatestToast());

		login.validateButton.performClick();
		TestSupport.waitFor(() -> login.validateButton.getText().toString().endsWith("s"));
		String code = server.db.find("phoneCodes", "phoneNo", "13900000001").getString("code");
		// Sends a code that is sure to differ from the stored one: 111111 if the server holds
		// 000000, otherwise 000000.
		login.codeEdit.setText(code.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.btLogin).performClick();
		// The test waits for the toast because only the server's reply shows that the code is
		// wrong.
		TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(UserSession.getInstance().isLoggedIn());

		// the clear icon empties its field
		login.phoneClearView.performClick();
		assertEquals("", login.phoneEdit.getText().toString());
		assertEquals(View.GONE, login.phoneClearView.getVisibility());
	}

	@Test
	public void starLogsInWithoutTheGeneralRoleAndItsPushDeviceIsBoundUntilLogout() {
		LoginActivity login = openLogin();
		// the push service handed the device its client id when the app started
		String clientId = UserSession.getInstance().getPushClientId();
		// The client id must not be empty; otherwise the equipmentNum check below could pass
		// against an unbound, empty field.
		assertFalse(clientId.isEmpty());
		AccountJourneyTest.logInWithCode(server, login, "13800000001");
		// The binding is waited for instead of asserted at once, because it may reach the server
		// after the login itself.
		TestSupport.waitFor(() -> clientId.equals(server.db.find("users", "nbr", "U001").optString("equipmentNum")));
		assertEquals("U001", UserSession.getInstance().getUserData().nbr);
		assertFalse(UserSession.getInstance().isGeneralRole());
		assertFalse(UserPrefs.isGeneralRole());
		// the code is used up
		assertEquals(null, server.db.find("phoneCodes", "phoneNo", "13800000001"));

		main.findViewById(R.id.llCenter).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.llSetting).performClick();
		SettingActivity setting = AccountJourneyTest.next(main, SettingActivity.class);
		setting.findViewById(R.id.rlLogout).performClick();
		AccountJourneyTest.confirm();
		TestSupport.waitFor(setting::isFinishing);
		// Logging out sets equipmentNum in the server row back to an empty string.
		assertEquals("", server.db.find("users", "nbr", "U001").optString("equipmentNum"));
	}

	@Test
	public void qqSignInLogsInThroughTheServerOnlyWithAnAccount() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.btQQLogin).performClick();
		// With no test account, the QQ sign-in gets nothing, so the activity stays open and no one
		// is logged in.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(login.isFinishing());
		assertFalse(UserSession.getInstance().isLoggedIn());
		login.findViewById(R.id.btWechatLogin).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

		ShareSDK.setAccountForTest(new PlatformDb("qq-4711", "QQ星迷", "http://qq.example/4711.png", "f"));
		try {
			login.findViewById(R.id.btQQLogin).performClick();
			TestSupport.waitFor(login::isFinishing);
		} finally {
			// Reset in finally, so that a failed wait does not leave the account set for later
			// tests.
			ShareSDK.setAccountForTest(null);
		}
		// The sign-in id is looked up under wxOpenId even for QQ, and the account's gender "f"
		// must come out as FEMALE.
		JSONObject user = server.db.find("users", "wxOpenId", "qq-4711");
		assertEquals("QQ星迷", user.getString("nickName"));
		assertEquals("FEMALE", user.getString("gender"));
		assertEquals(user.getString("nbr"), UserSession.getInstance().getUserData().nbr);
		assertTrue(UserSession.getInstance().isGeneralRole());
		assertEquals(user.getString("nbr"), UserPrefs.getUserNbr());
		// and binds the device to the new account
		TestSupport.waitFor(() -> !user.optString("equipmentNum").isEmpty());
		// The bound id must be the same client id that the session holds.
		assertEquals(UserSession.getInstance().getPushClientId(), user.optString("equipmentNum"));
	}
}
