/*
 * Opens the image viewer two ways: from the second picture of post M001 in the square list, and
 * from the single picture on post M002's page. It checks the paths handed over and the position
 * counter the viewer keeps in step with its pager. PostsSupport supplies the navigation to the
 * square and to a post.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen image viewer, opened from a post's pictures. */
@RunWith(RobolectricTestRunner.class)
public class ImagesGalleyTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	@Test
	public void postsPicturesOpenFullScreenWithTheirCounter() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		GridView grid = (GridView) PostsSupport.row(square, "M001").findViewById(R.id.gv);
		// Position 1 is the second of two pictures, so the viewer starts on it and shows 2/2.
		grid.performItemClick(null, 1, 1);
		ImagesGalleyActivity gallery = PostsSupport.follow(main, ImagesGalleyActivity.class);
		assertEquals(Arrays.asList("seed/advert1.png", "seed/advert2.png"), gallery.photoUrls);
		TextView counter = (TextView) gallery.findViewById(R.id.tvAlbumNum);
		assertEquals("2/2", counter.getText().toString());
		((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(0);
		assertEquals("1/2", counter.getText().toString());
		// a tap on the picture closes the viewer
		gallery.findViewById(R.id.ivAlbum).performClick();
		assertTrue(gallery.isFinishing());

		// the single picture of a post's page
		PersonalNewsDetailActivity page = PostsSupport.openPost(main, square, "M002");
		page.listView.findViewById(R.id.ivOneImage).performClick();
		gallery = PostsSupport.follow(page, ImagesGalleyActivity.class);
		assertEquals("1/1", ((TextView) gallery.findViewById(R.id.tvAlbumNum)).getText().toString());
	}
}
