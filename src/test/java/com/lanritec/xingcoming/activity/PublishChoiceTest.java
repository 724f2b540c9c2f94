/*
 * Covers the screen that chooses between publishing text, photos or a video, reached from the main
 * screen's publish button after logging in as U001. Each choice is checked through the intent it
 * starts. A gallery video goes through a dialog, a simulated pick result and the screen's checks
 * on length, size and format, which answer with an alert message. Only an accepted choice finishes
 * the screen and hands the video's path to the publishing screen.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config.StoragePaths;

/** Choose what to publish: text, photos, or a video from the gallery within its limits. */
@RunWith(RobolectricTestRunner.class)
public class PublishChoiceTest {

	@Before
	public void setUp() throws Exception {
		// Only the stub server is needed; nothing is stored on it here, so no tables are kept or
		// restored.
		TestSupport.server();
	}

	private PublishChoiceActivity openChoice() {
		TestSupport.login("U001", false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ivButton).performClick();
		// The choice screen is built from the intent the main screen started, as the system would.
		return PostsSupport.follow(main, PublishChoiceActivity.class);
	}

	@Test
	public void eachChoiceLeadsToItsScreen() {
		PublishChoiceActivity choice = openChoice();
		choice.findViewById(R.id.ivPublishImage).performClick();
		assertEquals(AlbumChoiceActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
		choice.findViewById(R.id.ivPublishVideo).performClick();
		// The video button opens a dialog whose record item starts video capture.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvVideoRecord).performClick();
		assertEquals(VideoCaptureActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
		choice.findViewById(R.id.ivPublishText).performClick();
		Intent text = shadowOf(choice).getNextStartedActivity();
		assertEquals(PublishActivity.class.getName(), text.getComponent().getClassName());
		// The text choice passes no extras, so the publishing screen starts empty, and the choice
		// screen finishes behind it.
		assertNull(text.getExtras());
		assertTrue(choice.isFinishing());
	}

	/** Picks a video in the gallery; the message the choice screen answers with, or null. */
	private String pick(PublishChoiceActivity choice, File video) {
		choice.findViewById(R.id.ivPublishVideo).performClick();
		AlertDialog videoChoice = ShadowAlertDialog.getLatestAlertDialog();
		// The gallery item closes the dialog and starts a pick intent on the external video store.
		videoChoice.findViewById(R.id.tvGallery).performClick();
		assertTrue(!videoChoice.isShowing());
		Intent gallery = shadowOf(choice).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gallery.getData());
		// Feeds the result back as if the gallery had returned the file's uri.
		shadowOf(choice).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		// An accepted video raises no new alert, so the latest alert is still the closed video
		// dialog and null is returned.
		return message == videoChoice ? null : shadowOf(message).getMessage().toString();
	}

	@Test
	public void galleryVideoIsRefusedBeyondItsLimits() throws Exception {
		PublishChoiceActivity choice = openChoice();
		File dir = new File(StoragePaths.videoDir);
		// Each of these breaks one limit: 61500 ms is too long, 15 MB plus one byte is too large,
		// and a .3gp file of fine size and length has the wrong format.
		assertEquals("您上传的视频时长超过60秒，请更换视频", pick(choice, PostsSupport.video(new File(dir, "long.mp4"), 1000, 61500)));
		assertEquals("视频大小应小于15M，请更换视频", pick(choice, PostsSupport.video(new File(dir, "large.mp4"), 15 * 1024 * 1024 + 1, 10000)));
		assertEquals("视频选择错误!", pick(choice, PostsSupport.video(new File(dir, "clip.3gp"), 1000, 10000)));
		assertTrue(!choice.isFinishing());

		// Exactly 15 × 1024 × 1024 bytes and 61000 ms are accepted, so the length check lets this
		// value through where 61500 failed.
		File ok = PostsSupport.video(new File(dir, "ok.mp4"), 15 * 1024 * 1024, 61000);
		assertNull(pick(choice, ok));
		Intent publish = shadowOf(choice).getNextStartedActivity();
		assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals(ok.getPath(), publish.getStringExtra("videoPath"));
		assertTrue(choice.isFinishing());
	}
}
