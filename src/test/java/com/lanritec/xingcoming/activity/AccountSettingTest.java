/*
 * Opens SettingActivity directly after logging in as U100 and follows its rows. It checks the
 * about page's four legal links into WebActivity, sharing with and without a ShareSDK test
 * account, and an empty feedback and cancelled dialogs, which must change nothing. The local
 * cancel helper mirrors AccountJourneyTest.confirm but presses the negative button.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.StoragePaths;
import app.config.UserSession;
import server.StubServer;

/** Settings: the legal pages, sharing the app, and what is refused or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	private SettingActivity openSettings() {
		// as the centre's llSetting row starts it
		TestSupport.login("U100", true);
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@Test
	public void aboutUsOpensTheLegalPages() {
		SettingActivity setting = openSettings();
		setting.findViewById(R.id.llAboutUs).performClick();
		AboutUsActivity about = AccountJourneyTest.next(setting, AboutUsActivity.class);
		// rows, pages and titles are parallel arrays in which index i of each belongs to the same
		// legal page, so a new page needs an entry in all three.
		int[] rows = { R.id.llSoftServiceProtocol, R.id.llRegistClause, R.id.llUseClause, R.id.llPrivacyPolicy };
		String[] pages = { "star", "reg", "user", "privacy" };
		String[] titles = { "软件服务协议", "注册条款", "使用条款", "隐私政策" };
		for (int i = 0; i < rows.length; i++) {
			about.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(about).getNextStartedActivity();
			// Only the end of the URL is checked, so the test does not depend on the stub server's
			// port in the base URL.
			assertTrue(intent.getStringExtra("url").endsWith("/agreemeet/" + pages[i]));
			// Each intent gets its own WebActivity so the title shown for that page can be
			// checked.
			WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
			assertEquals(titles[i], ((TextView) web.findViewById(R.id.tvTopBarTitle)).getText().toString());
		}
	}

	@Test
	public void sharingTheAppGoesThroughTheShareService() {
		SettingActivity setting = openSettings();
		setting.findViewById(R.id.llShare).performClick();
		ShareActivity share = AccountJourneyTest.next(setting, ShareActivity.class);

		share.findViewById(R.id.wechat).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.weibo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With no test account, sharing to Weibo must report failure.
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

		ShareSDK.setAccountForTest(new PlatformDb("wb-1", "微博用户", "", "m"));
		try {
			share.findViewById(R.id.weibo).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
			// The temp image is deleted first, so its presence after the QQ click shows that
			// sharing wrote it.
			new File(StoragePaths.tempImagePath).delete();
			share.findViewById(R.id.qq).performClick();
			assertTrue(new File(StoragePaths.tempImagePath).exists());
		} finally {
			ShareSDK.setAccountForTest(null);
		}
	}

	@Test
	public void emptyFeedbackIsRefusedAndCancelledChoicesChangeNothing() throws Exception {
		SettingActivity setting = openSettings();
		setting.findViewById(R.id.llFeedback).performClick();
		FeedbackActivity feedback = AccountJourneyTest.next(setting, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.etContent)).setText("");
		feedback.findViewById(R.id.tvSubmit).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		// find returns null when no row matches, so this proves no feedback reached the server.
		assertNull(server.db.find("feedbacks", "userNbr", "U100"));

		File cached = new File(StoragePaths.imageDir + "kept.jpg");
		// An empty file placed in the image directory to show whether cancelling the clear keeps
		// it.
		cached.createNewFile();
		setting.findViewById(R.id.llClearCache).performClick();
		cancel();
		assertTrue(cached.exists());
		setting.findViewById(R.id.rlLogout).performClick();
		cancel();
		assertTrue(UserSession.getInstance().isLoggedIn());
		assertFalse(setting.isFinishing());
	}

	private static void cancel() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles so that anything the cancel queued has run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
