/*
 * Walks a logged-in star from the publish button through the choice screen and its video dialog to
 * VideoCaptureActivity, then records by clicking the record button twice. Between the two clicks a
 * fake recording is written to StoragePaths.tempVideoPath. The test checks that the choice screen
 * starts PublishActivity with that path and a portrait flag, and that both the capture screen and
 * the choice screen close.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** Record a video (the record choice of what to publish): the recording is handed on to the publish screen ("videoRecorded"). */
@RunWith(RobolectricTestRunner.class)
public class VideoCaptureTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	@Test
	public void recordedVideoIsHandedToPublish() throws Exception {
		// U001 with false is the account that is shown the publish button, as StartTest checks.
		TestSupport.login("U001", false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ivButton).performClick();
		PublishChoiceActivity choice = PostsSupport.follow(main, PublishChoiceActivity.class);
		choice.findViewById(R.id.ivPublishVideo).performClick();
		// The record choice sits in an alert dialog, reached here through the latest dialog
		// Robolectric recorded.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvVideoRecord).performClick();
		VideoCaptureActivity capture = PostsSupport.follow(choice, VideoCaptureActivity.class);

		View record = capture.findViewById(R.id.videocapture_recordbtn_iv);
		record.performClick();
		// The button's selected state marks that recording is under way.
		assertTrue(record.isSelected());
		// what the camera records
		PostsSupport.video(new File(StoragePaths.tempVideoPath), 4096, 5000);
		// The second click stops recording and closes the capture screen.
		record.performClick();
		assertTrue(capture.isFinishing());

		// The publish intent is read from the choice screen, which is the one that starts
		// PublishActivity.
		Intent publish = shadowOf(choice).getNextStartedActivity();
		assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals(StoragePaths.tempVideoPath, publish.getStringExtra("videoPath"));
		assertTrue(publish.getBooleanExtra("isVideoPortrait", false));
		assertTrue(choice.isFinishing());
	}
}
