/*
 * Drives the photo-picking flow under Robolectric. openAlbum logs in, taps the main screen's post
 * button, follows the publish-choice screen to the album screen and returns it. The tests then
 * tick grid cells, press finish and read the photos the publish screen received. handedOn belongs
 * after the album has finished, because it checks that the choice screen is finishing and then
 * tears down its controller. The choice field is overwritten by each openAlbum call, so it holds
 * the last choice screen opened.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.view.draggridview.DragGrid;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.media.PhotoItem;

/** Pick photos: the album's limit, the camera cell, and reordering and removing them before publishing. */
@RunWith(RobolectricTestRunner.class)
public class AlbumChoiceTest {
	/**
	 * Kept so handedOn can reach the same choice screen after the album returns, and can then
	 * drive it through pause, stop and destroy.
	 */
	ActivityController<PublishChoiceActivity> choice;

	@Before
	public void setUp() throws Exception {
		// Started before each test so the screens' requests have a server to answer them; the
		// returned handle is not needed here.
		TestSupport.server();
	}

	private AlbumChoiceActivity openAlbum() {
		TestSupport.login("U001", false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ivButton).performClick();
		// The choice screen's image button then opens the album picker, which follow returns as a
		// running activity.
		choice = PostsSupport.start(main, PublishChoiceActivity.class);
		choice.get().findViewById(R.id.ivPublishImage).performClick();
		return PostsSupport.follow(choice.get(), AlbumChoiceActivity.class);
	}

	/** Taps the check box of the album's photos at these cells (cell 0 is the camera). */
	static void check(AlbumChoiceActivity album, int... cells) {
		GridView grid = (GridView) album.findViewById(R.id.gv);
		for (int cell : cells) {
			// Each call builds a fresh cell view from the adapter, so the click reaches that
			// position's own listener. Photo cells start at 1 because position 0 holds the camera.
			grid.getAdapter().getView(cell, null, grid).findViewById(R.id.ivCheckBox).performClick();
		}
	}

	/** The publish screen that the picked photos were handed to; the choice screen has ended. */
	private PublishActivity handedOn() {
		// The choice screen finishes once the album hands back its photos, and only then has it
		// started the publish screen that follow picks up.
		assertTrue(choice.get().isFinishing());
		PublishActivity publish = PostsSupport.follow(choice.get(), PublishActivity.class);
		// Runs the finishing choice screen through the rest of its lifecycle, so it ends as a
		// finished activity would, while the publish screen stays live.
		choice.pause().stop().destroy();
		return publish;
	}

	private static List<String> paths(PublishActivity publish) {
		List<String> paths = new ArrayList<String>();
		// photos holds untyped objects, so each one is cast to PhotoItem to read its path. List
		// order is kept, which the reorder test depends on.
		for (Object photo : publish.photos) {
			paths.add(((PhotoItem) photo).getImagePath());
		}
		return paths;
	}

	@Test
	public void photosArePickedUpToTheLimit() throws Exception {
		// Ten album photos plus the camera cell give the 11 grid cells checked below.
		PostsSupport.albumPhotos(10);
		AlbumChoiceActivity album = openAlbum();
		assertEquals(11, ((GridView) album.findViewById(R.id.gv)).getAdapter().getCount());
		// Ticking all ten passes the nine-photo limit: the tenth tick is refused with a toast, and
		// the preview count stops at 9.
		check(album, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
		assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("预览(9)", ((TextView) album.findViewById(R.id.tvPreview)).getText().toString());

		album.findViewById(R.id.tvPreview).performClick();
		ImagesGalleyActivity preview = PostsSupport.follow(album, ImagesGalleyActivity.class);
		// The preview opens on the first of the nine picked photos.
		assertEquals("1/9", ((TextView) preview.findViewById(R.id.tvAlbumNum)).getText().toString());

		// Finish ends the album, and the picks travel back through the choice screen to the
		// publish screen.
		album.findViewById(R.id.tvFinish).performClick();
		assertTrue(album.isFinishing());
		PublishActivity publish = handedOn();
		assertEquals(9, publish.photos.size());
		// nine photos fill the grid: no add cell
		assertEquals(9, ((DragGrid) publish.findViewById(R.id.dgPhotos)).getAdapter().getCount());
	}

	/** In the graphics mode of the app's start command, where the platform decodes the file itself. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraCellTakesAPhoto() throws Exception {
		PostsSupport.albumPhotos(2);
		AlbumChoiceActivity album = openAlbum();
		((GridView) album.findViewById(R.id.gv)).performItemClick(null, 0, 0);
		// Cell 0 starts the capture intent for a result. Its output uri names the file the camera
		// would fill, so the test writes a 1600 by 1200 JPEG there itself.
		Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// The result carries no data intent, so the album reads the photo from the output path it
		// chose, then finishes and passes on just that one photo.
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(album.isFinishing());
		assertEquals(Arrays.asList(photo.getPath()), paths(handedOn()));
		// the photo is posted scaled down, its longer side about 400 pixels
		BufferedImage posted = ImageIO.read(photo);
		// 1600 by 1200 divided by 4 gives 400 by 300, which keeps the 4:3 ratio.
		assertEquals(400, posted.getWidth());
		assertEquals(300, posted.getHeight());
	}

	/**
	 * Sends one single-pointer event of the given action at the centre of the view at. Child left
	 * and top are relative to the grid, which matches the grid's own touch coordinates. The event
	 * is recycled after dispatch, as MotionEvent.obtain expects.
	 */
	private static void touch(View grid, int action, View at) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void photosAreReorderedAndRemovedBeforePublishing() throws Exception {
		List<File> album = PostsSupport.albumPhotos(4);
		AlbumChoiceActivity first = openAlbum();
		check(first, 1, 2, 3);
		first.findViewById(R.id.tvFinish).performClick();
		PublishActivity publish = handedOn();
		DragGrid grid = (DragGrid) publish.findViewById(R.id.dgPhotos);
		// Lets the grid lay out its children, so getChildAt returns placed views with real bounds
		// for the touches.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Three photos plus the add cell make four children.
		assertEquals(4, grid.getChildCount());

		// press the first photo until it lifts, drag it onto the third, let go
		touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
		// Idling a second on the main looper runs past the long-press delay, so the first photo is
		// lifted before the move.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(2));
		touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(2));
		// Dropping photo 0 onto slot 2 shifts the other two up, giving album order 1, 2, 0.
		assertEquals(Arrays.asList(album.get(1).getPath(), album.get(2).getPath(), album.get(0).getPath()), paths(publish));

		ListAdapter cells = grid.getAdapter();
		// Cell 0 now holds album photo 1, so deleting it leaves photos 2 and 0.
		cells.getView(0, null, grid).findViewById(R.id.ivDelete).performClick();
		assertEquals(Arrays.asList(album.get(2).getPath(), album.get(0).getPath()), paths(publish));

		// the add cell opens the album for the photos still allowed
		grid.performItemClick(null, 2, 0);
		Intent more = shadowOf(publish).peekNextStartedActivity();
		// Nine allowed minus the two photos kept gives the 7 passed on.
		assertEquals(7, more.getIntExtra("limitNum", 0));
		AlbumChoiceActivity second = PostsSupport.follow(publish, AlbumChoiceActivity.class);
		// Cell 4 is album photo 3, because cell 0 is the camera.
		check(second, 4);
		second.findViewById(R.id.tvFinish).performClick();
		assertEquals(Arrays.asList(album.get(2).getPath(), album.get(0).getPath(), album.get(3).getPath()), paths(publish));
		// Three photos and the add cell make 4. The adapter object taken before the delete
		// reflects the change.
		assertEquals(4, cells.getCount());
	}
}
