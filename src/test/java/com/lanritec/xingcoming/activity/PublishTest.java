/*
 * Publishes posts end to end as U001: from the main screen's button through the choice screen, and
 * the album or gallery if needed, to the publishing screen, then checks the new post at the top of
 * the square and in the server's news table. setUp logs in, opens the square and snapshots the
 * tables; tearDown restores them. The photo and video tests also fetch the stored files back by
 * their addresses and compare their bytes with the files that were picked.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config.StoragePaths;
import app.entity.MomentPost;
import server.StubServer;

/** Publish a post: text, two photos or a video, from the main screen's button to the square. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	StubServer server;
	Runnable restore;
	MainActivity main;
	/**
	 * Kept for the whole test, so publish() can watch it for the new post.
	 */
	ListView square;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		restore = PostsSupport.keepTables(server);
		TestSupport.login("U001", false);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		square = PostsSupport.openSquare(main);
	}

	@After
	public void tearDown() {
		restore.run();
	}

	/** The choice screen, from the main screen's publish button. */
	private ActivityController<PublishChoiceActivity> choose(int what) {
		main.findViewById(R.id.ivButton).performClick();
		// start keeps the controller, so the choice screen stays alive and the publishing screen
		// can later be followed from it.
		ActivityController<PublishChoiceActivity> choice = PostsSupport.start(main, PublishChoiceActivity.class);
		choice.get().findViewById(what).performClick();
		return choice;
	}

	/** Publishes what the screen holds; the newest post of the square once it has reloaded. */
	private MomentPost publish(PublishActivity publish, String text) {
		((EditText) publish.findViewById(R.id.etContent)).setText(text);
		// The right title button sends the post; the screen finishes once the server has accepted
		// it.
		publish.findViewById(R.id.tvRight).performClick();
		TestSupport.waitFor(() -> publish.isFinishing());
		// The square reloads on its own; the wait ends when the post at index 0 carries the sent
		// text.
		TestSupport.waitFor(() -> PostsSupport.posts(square).get(0).content.equals(text));
		MomentPost post = PostsSupport.posts(square).get(0);
		assertEquals("U001", post.promulgator);
		assertNotNull(server.db.find("news", "nbr", post.nbr));
		return post;
	}

	@Test
	public void textPostShowsInTheSquareAndAnEmptyOneIsRefused() {
		// the square, left for the home tab and come back to, still follows new posts
		main.findViewById(R.id.llHomepage).performClick();
		main.findViewById(R.id.llSquare).performClick();
		// The stored posts before publishing, to show the refused empty post added nothing.
		int stored = server.db.where("news", "type", "PERSONAL_NEWS").size();
		ActivityController<PublishChoiceActivity> choice = choose(R.id.ivPublishText);
		PublishActivity publish = PostsSupport.follow(choice.get(), PublishActivity.class);

		// With no text and no media the screen refuses with an alert and stays open.
		publish.findViewById(R.id.tvRight).performClick();
		assertEquals("内容不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(!publish.isFinishing());
		assertEquals(stored, server.db.where("news", "type", "PERSONAL_NEWS").size());

		MomentPost post = publish(publish, "今天的第一条动态");
		assertEquals(0, post.albumImages.size());
		// The square still shows a single page of 10 posts after the new one.
		assertEquals(10, PostsSupport.posts(square).size());
		// a post without a video shows no video block, in its row or on its page
		assertEquals(View.GONE, PostsSupport.row(square, post.nbr).findViewById(R.id.rlVideo).getVisibility());
		assertEquals(View.GONE, PostsSupport.openPost(main, square, post.nbr).listView.findViewById(R.id.rlVideo).getVisibility());
	}

	@Test
	public void twoPhotoPostShowsWithItsPicturesServedByTheServer() throws Exception {
		// Three photos go into the device's store; AlbumChoiceTest.check with 1 and 3 leaves two
		// selected, matched below to the first and third files.
		List<File> photos = PostsSupport.albumPhotos(3);
		ActivityController<PublishChoiceActivity> choice = choose(R.id.ivPublishImage);
		AlbumChoiceActivity album = PostsSupport.follow(choice.get(), AlbumChoiceActivity.class);
		AlbumChoiceTest.check(album, 1, 3);
		// Finishing the album hands the selection back to the choice screen, which then starts the
		// publishing screen.
		album.findViewById(R.id.tvFinish).performClick();
		PublishActivity publish = PostsSupport.follow(choice.get(), PublishActivity.class);
		assertEquals(2, publish.photos.size());

		MomentPost post = publish(publish, "两张照片");
		assertEquals(2, post.albumImages.size());
		// Uploaded images are addressed under upload/, and fetching one through the app's address
		// resolver returns exactly the bytes picked.
		assertTrue(post.albumImages.get(0).originalAddress.startsWith("upload/"));
		assertArrayEquals(Files.readAllBytes(photos.get(0).toPath()), PostsSupport.served(post.albumImages.get(0).originalAddress));
		assertArrayEquals(Files.readAllBytes(photos.get(2).toPath()), PostsSupport.served(post.albumImages.get(1).originalAddress));
		assertEquals(View.VISIBLE, PostsSupport.row(square, post.nbr).findViewById(R.id.gv).getVisibility());
		assertEquals(View.GONE, PostsSupport.row(square, post.nbr).findViewById(R.id.rlVideo).getVisibility());
	}

	@Test
	public void videoPostShowsWithItsVideoAndCoverServedByTheServer() throws Exception {
		// A 64 KB, 8 s video, within the choice screen's limits.
		File video = PostsSupport.video(new File(StoragePaths.videoDir, "holiday.mp4"), 64 * 1024, 8000);
		ActivityController<PublishChoiceActivity> choice = choose(R.id.ivPublishVideo);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvGallery).performClick();
		Intent gallery = shadowOf(choice.get()).getNextStartedActivity();
		shadowOf(choice.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		PublishActivity publish = PostsSupport.follow(choice.get(), PublishActivity.class);
		// The publishing screen shows a cover taken from the video's frame before anything is
		// sent.
		assertNotNull(((ImageView) publish.findViewById(R.id.ivVideo)).getDrawable());

		MomentPost post = publish(publish, "一段视频");
		assertTrue(post.videoPath.endsWith(".mp4"));
		assertArrayEquals(Files.readAllBytes(video.toPath()), PostsSupport.served(post.videoPath));
		assertTrue(post.logo.endsWith(".jpg"));
		// The cover is uploaded from the temporary image path as a .jpg, and the server serves
		// those same bytes.
		assertArrayEquals(Files.readAllBytes(new File(StoragePaths.tempImagePath).toPath()), PostsSupport.served(post.logo));
		assertEquals(View.VISIBLE, PostsSupport.row(square, post.nbr).findViewById(R.id.rlVideo).getVisibility());
	}
}
