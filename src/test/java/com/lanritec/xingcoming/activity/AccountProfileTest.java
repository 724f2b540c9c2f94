/*
 * Edits a logged-in user's profile in EditUserInfoActivity opened from the centre, and checks the
 * refusals of the registration form opened directly with a phone extra. The photo path plays the
 * camera and crop apps: it writes JPEGs to the Uris the app passes in EXTRA_OUTPUT and delivers
 * their results through Robolectric. The server's user row is then read to see what was saved.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.StoragePaths;
import app.config.UserSession;
import server.StubServer;

/** Editing my profile from the centre: nickname, gender and a photo from the camera; and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/**
	 * Waits for a non-empty name so that the centre has its profile before the user-info row is
	 * clicked; the edit screen is the activity that click started.
	 */
	private EditUserInfoActivity openFromCentre(String userNbr) {
		TestSupport.login(userNbr, true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView name = (TextView) main.findViewById(R.id.tvName);
		TestSupport.waitFor(() -> name.getText().length() > 0);
		main.findViewById(R.id.llUserInfo).performClick();
		return AccountJourneyTest.next(main, EditUserInfoActivity.class);
	}

	@Test
	public void editingMyProfileSavesAPhotoANicknameAndTheGender() throws Exception {
		String nbr = "U101";
		EditUserInfoActivity edit = openFromCentre(nbr);
		assertEquals("编辑个人资料", ((TextView) edit.findViewById(R.id.tvTopBarTitle)).getText().toString());
		EditText name = (EditText) edit.findViewById(R.id.etName);
		assertEquals(server.db.find("users", "nbr", nbr).getString("nickName"), name.getText().toString());

		// a photo from the camera, cropped, becomes the head picture at once
		edit.findViewById(R.id.ivLogo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
		IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		AccountJourneyTest.writeJpeg(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The camera returns no data Intent, so the app must read the picture from the output Uri
		// it chose itself.
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		AccountJourneyTest.writeJpeg(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// The head picture is saved as soon as the upload finishes, before any submit, and both
		// the server row and the session must show the uploaded path.
		TestSupport.waitFor(() -> server.db.find("users", "nbr", nbr).optString("headPic").startsWith("upload/"));
		TestSupport.waitFor(() -> UserSession.getInstance().getUserData().headPic.startsWith("upload/"));
		// The edit screen stays open after the photo is saved; only the submit closes it.
		assertFalse(edit.isFinishing());

		name.setText("新名字");
		edit.findViewById(R.id.tvFemale).performClick();
		edit.findViewById(R.id.tvSubmit).performClick();
		TestSupport.waitFor(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject user = server.db.find("users", "nbr", nbr);
		assertEquals("新名字", user.getString("nickName"));
		assertEquals("FEMALE", user.getString("gender"));
		assertEquals("新名字", UserSession.getInstance().getUserData().nickName);
	}

	@Test
	public void emptyNicknameAndCancelledPickersSendNothing() throws Exception {
		// registering: an empty nickname is refused with a message
		Intent register = new Intent(Robolectric.buildActivity(MainActivity.class).get(), EditUserInfoActivity.class)
				.putExtra("phoneNo", "13912340000");
		// A plain Intent that carries only phoneNo opens the form in registration mode, as the
		// title check shows. The MainActivity is built only to serve as the Intent's context and
		// is never set up.
		EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, register).setup().get();
		assertEquals("完善个人资料", ((TextView) edit.findViewById(R.id.tvTopBarTitle)).getText().toString());
		edit.findViewById(R.id.tvSubmit).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		// a cancelled gallery or crop goes no further
		edit.findViewById(R.id.ivLogo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
		IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// A cancelled pick must start no crop, and the avatar stays an empty string.
		assertNull(shadowOf(edit).getNextStartedActivityForResult());
		assertEquals("", edit.avatarUrl);

		// editing: an empty nickname does nothing
		String nbr = "U100";
		edit = openFromCentre(nbr);
		((EditText) edit.findViewById(R.id.etName)).setText("");
		edit.findViewById(R.id.tvSubmit).performClick();
		// Idles so that any queued request would have run; the stored nickname must stay unchanged
		// and the screen open.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(edit.isFinishing());
		assertEquals("小明", server.db.find("users", "nbr", nbr).getString("nickName"));
	}
}
