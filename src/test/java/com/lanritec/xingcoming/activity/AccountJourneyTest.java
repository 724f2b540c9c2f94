/*
 * One long test takes a single phone number through registration, profile display, messages,
 * settings, logout and a second login, reading codes and checking writes in the stub server's
 * database. The helpers are static so that the other account tests reuse them: next follows
 * started activities, logInWithCode does the code login, confirm presses dialog buttons and
 * writeJpeg makes the files a camera or crop app would. Order matters: later stages rely on the
 * user row and the session that registration created.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.StoragePaths;
import app.config.UserSession;
import app.entity.MessageInfo;
import server.MessageCalls;
import user.prefs.UserPrefs;
import server.StubServer;

/**
 * The account's whole way from the app's start: a new user logs in with the code the server
 * printed, registers with a nickname and avatar, sees them in the centre, reads a message, sends
 * feedback, clears the cache and logs out; then logs in again as a returning user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJourneyTest {
	/**
	 * Assigned in setUp from TestSupport.server(), which keeps one instance for the whole run, so
	 * its database still holds what earlier tests stored.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/** Starts the activity the given one started last, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Robolectric records started intents instead of launching them. This takes the next
		// recorded one, and throws a NullPointerException if nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Asks for a code for the phone and logs in with the one the server sent. */
	static void logInWithCode(StubServer server, LoginActivity login, String phone) {
		login.phoneEdit.setText(phone);
		login.validateButton.performClick();
		// The test treats a label ending in "s" as the countdown, meaning the code request went
		// out, and only then reads the code from the server.
		TestSupport.waitFor(() -> login.validateButton.getText().toString().endsWith("s"));
		// The code comes straight from the server's phoneCodes table, so no SMS is needed.
		login.codeEdit.setText(server.db.find("phoneCodes", "phoneNo", phone).optString("code"));
		login.findViewById(R.id.btLogin).performClick();
		// LoginActivity finishing marks the end of the login call, both for a new phone that goes
		// on to register and for a returning one.
		TestSupport.waitFor(login::isFinishing);
	}

	static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicking the positive button runs the dialog's listener. Idling afterwards lets whatever
		// it queued on the main looper run before the assertions.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes a small JPEG where a camera or crop app would. */
	static void writeJpeg(String path) throws Exception {
		File file = new File(path);
		// Creates the parent directories first, because ImageIO cannot write into a directory that
		// does not exist.
		file.getParentFile().mkdirs();
		// A blank 40×40 RGB image is enough to make a valid JPEG for the app to upload and load.
		ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	@Test
	public void newUserRegistersUsesTheCentreAndLogsOutThenReturns() throws Exception {
		ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainController.get();
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(R.id.tabHost);

		// log in with the printed code: a new phone goes on to register
		main.findViewById(R.id.llCenter).performClick();
		LoginActivity login = next(main, LoginActivity.class);
		logInWithCode(server, login, "13912345678");
		EditUserInfoActivity edit = next(login, EditUserInfoActivity.class);
		assertEquals("13912345678", edit.phoneNo);
		// A new phone has no session yet. The user is logged in only after submitting the
		// registration form, as the check on the session's number shows further down.
		assertFalse(UserSession.getInstance().isLoggedIn());

		// register with a nickname, a gender and an avatar from the gallery, cropped
		edit.findViewById(R.id.ivLogo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
		// The gallery pick and the crop are both started for a result. The test plays the outside
		// app by writing the file and delivering RESULT_OK itself.
		IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		writeJpeg(StoragePaths.imageDir + "picked.jpg");
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(StoragePaths.imageDir + "picked.jpg"))));
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop intent names its own output Uri, so the JPEG is written where the app will read
		// the cropped picture.
		writeJpeg(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// avatarUrl takes the server's upload path once the upload reply arrives. Waiting here
		// makes the upload finish before the submit that saves it.
		TestSupport.waitFor(() -> edit.avatarUrl.startsWith("upload/"));
		((EditText) edit.findViewById(R.id.etName)).setText("星迷小林");
		edit.findViewById(R.id.tvFemale).performClick();
		edit.findViewById(R.id.tvSubmit).performClick();
		TestSupport.waitFor(edit::isFinishing);
		JSONObject user = server.db.find("users", "phoneNo", "13912345678");
		assertEquals("星迷小林", user.getString("nickName"));
		assertEquals("FEMALE", user.getString("gender"));
		assertEquals(edit.avatarUrl, user.getString("headPic"));
		// A session user number that matches the stored row shows that registering also logged the
		// user in.
		assertEquals(user.getString("nbr"), UserSession.getInstance().getUserData().nbr);

		// the centre shows them
		main.findViewById(R.id.llCenter).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 3 is the tab index the centre row selects; the same check is repeated after the restart.
		assertEquals(3, tabs.getCurrentTab());
		TextView name = (TextView) main.findViewById(R.id.tvName);
		TestSupport.waitFor(() -> name.getText().toString().equals("星迷小林"));
		android.widget.ImageView avatar = (android.widget.ImageView) main.findViewById(R.id.ivLogo);
		TestSupport.waitFor(() -> avatar.getDrawable() != null);

		// read a message
		MessageCalls.notify(server.db, user.getString("nbr"), "U001", "订单状态变更", "您预约的视频已确认", "COMFIRMORDER", "O9001");
		main.findViewById(R.id.llMessage).performClick();
		MessageActivity messages = next(main, MessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.lv);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// Robolectric's ListView lays out no children by itself; populateItems creates them so
		// that getChildAt(0) is not null.
		shadowOf(list).populateItems();
		assertEquals("您预约的视频已确认", ((TextView) list.getChildAt(0).findViewById(R.id.tvMessage)).getText().toString());
		shadowOf(list).performItemClick(0);
		Intent order = shadowOf(messages).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("O9001", order.getStringExtra("orderNbr"));
		// The default of true makes this fail when the extra is missing, so it proves the message
		// was passed on as unread.
		assertFalse(order.getBooleanExtra("isRead", true));
		Robolectric.buildActivity(OrderDetailActivity.class, order).setup();
		// The message becomes read only after the detail screen is built, as this wait and the
		// server row below check.
		TestSupport.waitFor(() -> ((MessageInfo) messages.adapter.getItem(0)).isRead);
		assertEquals("1", server.db.find("messages", "receiverNbr", user.getString("nbr")).getString("isRead"));

		// settings: feedback, clear the cache, log out
		main.findViewById(R.id.llSetting).performClick();
		SettingActivity setting = next(main, SettingActivity.class);
		setting.findViewById(R.id.llFeedback).performClick();
		FeedbackActivity feedback = next(setting, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.etContent)).setText("希望能多一些歌手");
		feedback.findViewById(R.id.tvSubmit).performClick();
		TestSupport.waitFor(feedback::isFinishing);
		assertEquals("发送成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertEquals("希望能多一些歌手", server.db.find("feedbacks", "userNbr", user.getString("nbr")).getString("info"));

		// Cache clearing is tested with the avatar picked earlier, which is still in the image
		// directory.
		assertTrue(new File(StoragePaths.imageDir + "picked.jpg").exists());
		setting.findViewById(R.id.llClearCache).performClick();
		confirm();
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(StoragePaths.imageDir + "picked.jpg").exists());
		// Clearing removes the files but keeps the directory itself for later writes.
		assertTrue(new File(StoragePaths.imageDir).isDirectory());

		setting.findViewById(R.id.rlLogout).performClick();
		confirm();
		TestSupport.waitFor(setting::isFinishing);
		assertFalse(UserSession.getInstance().isLoggedIn());
		// Pausing and resuming main lets it react to the logout; after a short idle it is expected
		// back on tab 0.
		mainController.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals(0, tabs.getCurrentTab());

		// a returning user logs in again and lands logged in, also after a restart
		main.findViewById(R.id.llCenter).performClick();
		login = next(main, LoginActivity.class);
		// Drops the intents recorded so far, so the null check below sees only what the returning
		// login starts.
		shadowOf(login).clearNextStartedActivities();
		logInWithCode(server, login, "13912345678");
		assertEquals(user.getString("nbr"), UserSession.getInstance().getUserData().nbr);
		// A returning phone starts no registration screen.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertEquals(user.getString("nbr"), UserPrefs.getUserNbr());
		// A new MainActivity stands for a restart: the stored user number alone lets the centre
		// open directly, with no login screen.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		assertEquals(3, ((FragmentTabHost) main.findViewById(R.id.tabHost)).getCurrentTab());
	}
}
